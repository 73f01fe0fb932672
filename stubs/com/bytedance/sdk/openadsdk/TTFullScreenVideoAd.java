// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a plain full-screen video: shown over the activity, it runs PlainAd.RUN_MILLIS, then waits to
// be closed; closing it earlier skips it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.PlainAd;

public class TTFullScreenVideoAd {
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(slot.getCodeId(), "fullscreen_video");
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * This stub shows a timed view rather than a video, and it never calls onAdVideoBarClick,
     * while the SDK reports taps on the video's bar through that method.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        if (shown || manager.isDestroyed()) return;
        shown = true;
        PlainAd.showFullScreen(activity, scenesName == null ? "全屏视频广告" : scenesName, PlainAd.RUN_MILLIS,
                new PlainAd.Listener() {
                    @Override
                    public void onShow() {
                        manager.markShown();
                        if (listener != null) listener.onAdShow();
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) listener.onVideoComplete();
                    }

                    @Override
                    public void onClose(boolean complete) {
                        if (listener == null) return;
                        if (!complete) listener.onSkippedVideo();
                        listener.onAdClose();
                    }

                    @Override
                    public void onError() {
                        shown = false;
                    }
                });
    }
}
