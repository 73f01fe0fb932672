// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// init keeps the config; start reports to its callbacks on the main thread; once started the
// load manager fills every request with a plain ad.
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.PlainAd;

public final class KsAdSDK {
    private static SdkConfig config;
    private static volatile boolean started;
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "3.3.71.3";
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        boolean ok = sdkConfig != null && sdkConfig.appId != null && !sdkConfig.appId.isEmpty();
        if (sdkConfig != null && sdkConfig.initCallback != null) {
            KsInitCallback cb = sdkConfig.initCallback;
            PlainAd.post(() -> {
                if (ok) cb.onSuccess();
                else cb.onFail(-1, "app id empty");
            });
        }
        return ok;
    }

    public static void start() {
        final SdkConfig c = config;
        PlainAd.post(() -> {
            boolean ok = c != null && c.appId != null && !c.appId.isEmpty();
            started = ok;
            if (c == null || c.startCallback == null) return;
            if (ok) c.startCallback.onSuccess();
            else c.startCallback.onFail(-1, "sdk not initialized");
        });
    }

    static boolean isStarted() {
        return started;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        programmaticRecommend = enable;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
