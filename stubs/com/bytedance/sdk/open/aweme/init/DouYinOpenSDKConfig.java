package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.OpenLogService;

/** Stand-in for the Douyin Open SDK (com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig): the SDK's setup. */
public class DouYinOpenSDKConfig {
    public final Context context;
    public final String clientKey;
    public final OpenLogService logService;
    public final boolean autoStartTracker;

    private DouYinOpenSDKConfig(Builder b) {
        context = b.context;
        clientKey = b.clientKey;
        logService = b.logService;
        autoStartTracker = b.autoStartTracker;
    }

    public static class Builder {
        private Context context;
        private String clientKey;
        private OpenLogService logService;
        private boolean autoStartTracker;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder logService(OpenLogService logService) {
            this.logService = logService;
            return this;
        }

        public Builder autoStartTracker(boolean autoStartTracker) {
            this.autoStartTracker = autoStartTracker;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            if (context == null || clientKey == null || clientKey.isEmpty()) {
                throw new IllegalArgumentException("context and clientKey are required");
            }
            return new DouYinOpenSDKConfig(this);
        }
    }
}
