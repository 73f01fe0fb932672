// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the mediation privacy switches with the SDK's defaults.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public boolean isCanUseOaid() {
        return true;
    }
}
