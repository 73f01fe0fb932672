// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's splash loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderState;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomSplashLoader extends MediationCustomLoaderState {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        record("show");
    }

    public final void callSplashAdClicked() {
        record("click");
    }

    public final void callSplashAdDismiss() {
        record("dismiss");
    }
}
