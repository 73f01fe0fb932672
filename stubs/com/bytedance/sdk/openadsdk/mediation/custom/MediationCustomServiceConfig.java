// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the console settings of one custom ADN code.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final String customAdapterJson;

    public MediationCustomServiceConfig(String adnNetworkSlotId, String customAdapterJson) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.customAdapterJson = customAdapterJson;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public String getCustomAdapterJson() {
        return customAdapterJson;
    }
}
