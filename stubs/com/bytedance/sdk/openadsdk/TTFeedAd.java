// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a plain feed ad: render builds a labelled view (its close mark is the dislike choice); the show
// counts when the view reaches a window, a tap on it is a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import adstandin.PlainAd;

public class TTFeedAd {
    private final Context context;
    private final AdSlot slot;
    private final MediationNativeManager manager;
    private View adView;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.manager = new MediationNativeManager(slot.getCodeId());
    }

    public View getAdView() {
        return adView;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        PlainAd.onMain(() -> {
            if (manager.isDestroyed()) return;
            final View view = PlainAd.view(context, "信息流广告", () -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            view.setOnClickListener(v -> {
                if (renderListener != null) renderListener.onAdClick();
            });
            PlainAd.onFirstAttach(view, () -> {
                if (manager.isDestroyed()) return;
                manager.markShown();
                if (renderListener != null) renderListener.onAdShow();
            });
            adView = view;
            if (renderListener != null) {
                renderListener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
            }
        });
    }

    public void destroy() {
        manager.destroy();
        adView = null;
    }
}
