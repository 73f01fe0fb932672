// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// the base of a custom ADN's feed loader; it keeps the ads the loader handed over.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoaderState;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoaderState {
    private final List<MediationCustomNativeAd> ads = new ArrayList<>();

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> loaded) {
        ads.clear();
        ads.addAll(loaded);
        callLoadSuccess();
    }

    public List<MediationCustomNativeAd> getAds() {
        return ads;
    }
}
