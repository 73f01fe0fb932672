// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// loads plain ads: once the SDK has started and the slot names a code id, every load fills, with
// its callbacks posted to the main thread as the real loader posts them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

import adstandin.PlainAd;

final class PlainAdNative implements TTAdNative {
    private final Context context;

    PlainAdNative(Context context) {
        this.context = context;
    }

    /** The error code and text the real loader gives, or null when the slot can be filled. */
    private static String refusal(AdSlot slot) {
        if (!TTAdSdk.isStarted()) return "sdk not started";
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) return "code id empty";
        return null;
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        PlainAd.post(() -> {
            String refusal = refusal(adSlot);
            if (refusal != null) listener.onError(40000, refusal);
            else listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, adSlot)));
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        PlainAd.post(() -> {
            String refusal = refusal(adSlot);
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
            listener.onFullScreenVideoAdLoad(ad);
            PlainAd.post(() -> listener.onFullScreenVideoCached(ad));
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        PlainAd.post(() -> {
            String refusal = refusal(adSlot);
            if (refusal != null) {
                listener.onError(40000, refusal);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            PlainAd.post(() -> listener.onRewardVideoCached(ad));
        });
    }

    @Override
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        PlainAd.post(() -> {
            String refusal = refusal(adSlot);
            if (refusal != null) {
                listener.onSplashLoadFail(new CSJAdError(40000, refusal));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, adSlot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
