// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), which is not served here:
// the privacy switches, kept as set.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static boolean appList = true;
    private static boolean location = true;
    private static boolean readDeviceId = true;
    private static boolean storage = true;
    private static boolean limitPersonalAds;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
