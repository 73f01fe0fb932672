// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// one ADN's part in a load.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdLoadInfo {
    private final String adnName;
    private final String adType;
    private final String mediationRit;
    private final int errCode;
    private final String errMsg;

    public MediationAdLoadInfo(String adnName, String adType, String mediationRit, int errCode, String errMsg) {
        this.adnName = adnName;
        this.adType = adType;
        this.mediationRit = mediationRit;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getAdType() {
        return adType;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
