// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's init; it keeps whether the ADN reported itself ready.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    private volatile boolean initSuccess;

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public final void callInitSuccess() {
        initSuccess = true;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }
}
