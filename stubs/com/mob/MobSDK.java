package com.mob;

import android.content.Context;

/** Stand-in for MobTech's MobSDK: holds the app key and secret and the user's privacy grant. */
public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static boolean policyGranted;
    private static MobCustomController controller;

    public static void init(Context ctx, String key, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }

    /** The app key given to init; null until init ran. */
    public static String getAppkey() {
        return appKey;
    }

    public static void submitPolicyGrantResult(MobCustomController customController, boolean granted) {
        controller = customController;
        policyGranted = granted;
    }
}
