// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's full-screen video loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderState;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomFullVideoLoader extends MediationCustomLoaderState {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    /**
     * These call methods only add to the event list here, while in the SDK they pass the event to
     * the mediation layer, which tells the app's listeners.
     */
    public final void callFullVideoAdShow() {
        record("show");
    }

    public final void callFullVideoAdClick() {
        record("click");
    }

    public final void callFullVideoAdClosed() {
        record("close");
    }

    public final void callFullVideoSkippedVideo() {
        record("skip");
    }

    public final void callFullVideoComplete() {
        record("complete");
    }

    public final void callFullVideoError() {
        record("error");
    }
}
