// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// a plain full-screen video: covers the activity, plays PlainAd.RUN_MILLIS, and is dismissed
// when closed (skipped if closed earlier); bid results are kept.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import adstandin.PlainAd;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;
    private long bidEcpm = -1;
    private long secondEcpm = -1;
    private AdExposureFailedReason exposureFailedReason;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public int getECPM() {
        // Fixed at 0 in this stub, whereas the Kuaishou SDK reports the loaded ad's price.
        return 0;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, while the Kuaishou SDK applies its orientation and sound
     * settings.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) return;
        shown = true;
        PlainAd.showFullScreen(activity, "全屏视频广告", PlainAd.RUN_MILLIS, new PlainAd.Listener() {
            @Override
            public void onShow() {
                if (listener != null) listener.onVideoPlayStart();
            }

            @Override
            public void onComplete() {
                if (listener != null) listener.onVideoPlayEnd();
            }

            @Override
            public void onClose(boolean complete) {
                if (listener == null) return;
                if (!complete) listener.onSkippedVideo();
                listener.onPageDismiss();
            }

            @Override
            public void onError() {
                if (listener != null) listener.onVideoPlayError(-1, 0);
            }
        });
    }

    public void setBidEcpm(long ecpm, long secondEcpm) {
        this.bidEcpm = ecpm;
        this.secondEcpm = secondEcpm;
    }

    public long getBidEcpm() {
        return bidEcpm;
    }

    public void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason) {
        this.exposureFailedReason = failedReason;
    }

    public AdExposureFailedReason getExposureFailedReason() {
        return exposureFailedReason;
    }
}
