// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the mediation privacy switches.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();

    boolean isCanUseOaid();
}
