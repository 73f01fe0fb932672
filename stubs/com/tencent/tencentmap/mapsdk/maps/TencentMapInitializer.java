// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer: keeps the privacy consent.
package com.tencent.tencentmap.mapsdk.maps;

public final class TencentMapInitializer {
    private static boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }
}
