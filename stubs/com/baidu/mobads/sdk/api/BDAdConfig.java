// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), which is not served here:
// init reports success on the main thread when an app sid was given.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.PlainAd;

/**
 * Most settings are only stored; init posts success when the app sid is non-empty and fail
 * otherwise, does nothing without a listener, and build ignores the Context and returns the same
 * config.
 */
public final class BDAdConfig {
    private String appsid;
    private BDDialogParams dialogParams;
    private boolean debug;
    private boolean lpMultiProcess;
    private boolean closeShake;
    private String wxAppid;
    private BDAdInitListener initListener;

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public void init() {
        final BDAdInitListener listener = initListener;
        final boolean ok = appsid != null && !appsid.isEmpty();
        if (listener == null) return;
        PlainAd.post(() -> {
            if (ok) listener.success();
            else listener.fail();
        });
    }

    public static final class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            config.dialogParams = params;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setLpMultiProcess(boolean multi) {
            config.lpMultiProcess = multi;
            return this;
        }

        public Builder setCloseShake(boolean close) {
            config.closeShake = close;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            config.wxAppid = wxAppid;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
