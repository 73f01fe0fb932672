package com.tencent.mm.opensdk.utils;

/** Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.utils.Log): the SDK's logger, written to android.util.Log. */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
