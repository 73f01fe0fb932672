// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's rewarded video loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderState;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoaderState {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);
}
