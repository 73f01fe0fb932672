// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// a plain interstitial: loads once the SDK is inited (else error 10000); shown, it covers the
// activity until closed.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

import adstandin.PlainAd;

/**
 * loadAd fails with 10000 before init and 10150 without a code id; each load allows one show,
 * getECPM gives 0 or -1, timeout and type are ignored, and clicks are never reported.
 */
public class InterstitialAd {
    private final String codeId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private int adVersion;

    public InterstitialAd(Context context, String codeId, InterstitialAdListener listener, long timeout, int type) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setAdVersion(int version) {
        this.adVersion = version;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (!BeiZis.isInited()) listener.onAdFailed(10000);
            else if (codeId == null || codeId.isEmpty()) listener.onAdFailed(10150);
            else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getECPM() {
        return loaded ? 0 : -1;
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        loaded = false;
        PlainAd.showFullScreen(activity, "插屏广告", 0, new PlainAd.Listener() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShown();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClose(boolean complete) {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
