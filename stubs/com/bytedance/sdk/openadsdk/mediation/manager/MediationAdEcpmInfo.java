// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the shown ad's source; a plain ad has no price, segment, test group or channel.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ritType;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ritType) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ritType = ritType;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getRitType() {
        return ritType;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }
}
