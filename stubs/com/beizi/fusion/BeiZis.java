// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// init keeps the app id and switches; ads load only after init with an app id.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private static volatile String appId;
    private static BeiZiCustomController controller;
    private static String oaid;
    private static boolean limitPersonalAds;
    private static boolean supportPersonalized = true;
    private static boolean shakeClosed;

    private BeiZis() {
    }

    public static String getSdkVersion() {
        return "4.90.4.12";
    }

    public static void init(Context context, String id, BeiZiCustomController customController, String config,
                            String deviceOaid) {
        controller = customController;
        oaid = deviceOaid;
        appId = id;
    }

    static boolean isInited() {
        return appId != null && !appId.isEmpty();
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }

    public static void closeShakeAd() {
        shakeClosed = true;
    }
}
