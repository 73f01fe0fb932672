// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the mediation settings handed to TTAdConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
    private String opensdkVer;
    private String wxAppId;
    private Boolean wxInstalled;
    private JSONObject customLocalConfig;

    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static final class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setOpensdkVer(String ver) {
            config.opensdkVer = ver;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxInstalled(boolean installed) {
            config.wxInstalled = installed;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject localConfig) {
            config.customLocalConfig = localConfig;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
