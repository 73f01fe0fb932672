// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// init keeps the config, start reports success on the main thread once an app id was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.PlainAd;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static volatile boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        PlainAd.post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4000, "TTAdSdk not initialized or app id empty");
            } else {
                started = true;
                callback.success();
            }
        });
    }

    static boolean isStarted() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
