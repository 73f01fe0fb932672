// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// what the mediation layer tells about one ad: the load of the plain ad and, once shown, its show.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

public class MediationBaseManager {
    private final String codeId;
    private final String adType;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String codeId, String adType) {
        this.codeId = codeId;
        this.adType = adType;
    }

    /** Marks the ad shown, so showEcpm describes it. */
    public void markShown() {
        shown = true;
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return Collections.singletonList(new MediationAdLoadInfo("pangle", adType, codeId, 0, ""));
    }

    /** Null until shown; the plain ad carries no price. */
    public MediationAdEcpmInfo getShowEcpm() {
        return shown && !destroyed ? new MediationAdEcpmInfo("pangle", codeId, adType) : null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
