// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the manager of a feed ad; the plain feed ad is an express (template) ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(String codeId) {
        super(codeId, "feed");
    }

    public boolean isExpress() {
        return true;
    }
}
