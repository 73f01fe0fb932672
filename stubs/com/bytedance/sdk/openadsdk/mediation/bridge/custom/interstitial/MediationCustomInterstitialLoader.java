// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's interstitial loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderState;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoaderState {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callInterstitialShow() {
        record("show");
    }

    public final void callInterstitialAdClick() {
        record("click");
    }

    public final void callInterstitialClosed() {
        record("close");
    }
}
