// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served here:
// initWithoutStart keeps the app id; start reports success on the main thread when one was given.
package com.qq.e.comm.managers;

import android.content.Context;

import adstandin.PlainAd;

public final class GDTAdSdk {
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        final String id = appId;
        PlainAd.post(() -> {
            if (id == null || id.isEmpty()) listener.onStartFailed(new IllegalStateException("app id empty"));
            else listener.onStartSuccess();
        });
    }
}
