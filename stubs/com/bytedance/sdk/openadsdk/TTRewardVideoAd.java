// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a plain rewarded video: shown over the activity, it runs PlainAd.RUN_MILLIS and then grants
// the reward; closing it earlier skips it, and with no live activity the video fails and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.PlainAd;

public class TTRewardVideoAd {
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        manager = new MediationBaseManager(slot.getCodeId(), "reward_video");
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        /**
         * This stub never calls onRewardVerify.
         */
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || manager.isDestroyed()) return;
        shown = true;
        PlainAd.showFullScreen(activity, "激励视频广告", PlainAd.RUN_MILLIS, new PlainAd.Listener() {
            @Override
            public void onShow() {
                manager.markShown();
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onComplete() {
                if (listener == null) return;
                listener.onVideoComplete();
                // This stub always reports a valid reward of type 0 with an empty Bundle, while
                // the SDK passes on the reward result and details it received.
                listener.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            public void onClose(boolean complete) {
                if (listener == null) return;
                if (!complete) listener.onSkippedVideo();
                listener.onAdClose();
            }

            @Override
            public void onError() {
                if (listener == null) return;
                listener.onVideoError();
                listener.onAdClose();
            }
        });
    }
}
