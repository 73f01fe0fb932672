// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// a plain interstitial: covers the activity until closed.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import adstandin.PlainAd;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public int getECPM() {
        // Always 0 here; the Kuaishou SDK gives the ad's eCPM in fen.
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) return;
        shown = true;
        PlainAd.showFullScreen(activity, "插屏广告", 0, new PlainAd.Listener() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClose(boolean complete) {
                if (listener == null) return;
                listener.onAdClosed();
                listener.onPageDismiss();
            }

            @Override
            public void onError() {
                if (listener != null) listener.onVideoPlayError(-1, 0);
            }
        });
    }

    /** The stand-in runs no auction: the bidding outcome is taken and dropped. */
    public void setBidEcpm(long ecpm, long secondEcpm) {
    }

    /** The stand-in runs no auction: the bidding outcome is taken and dropped. */
    public void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason) {
    }
}
