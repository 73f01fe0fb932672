// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// fills each request with one plain ad once the SDK has started (else error 40003).
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import adstandin.PlainAd;

public class KsLoadManager {
    KsLoadManager() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    /**
     * The scene is ignored in this stub, which always returns one plain ad, unlike the Kuaishou
     * SDK, which requests ads for the scene's position id.
     */
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlainAd.post(() -> {
            if (!KsAdSDK.isStarted()) {
                listener.onError(40003, "sdk not started");
                return;
            }
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            list.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlainAd.post(() -> {
            if (!KsAdSDK.isStarted()) {
                listener.onError(40003, "sdk not started");
                return;
            }
            List<KsInterstitialAd> list = new ArrayList<>();
            list.add(new KsInterstitialAd());
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(list);
        });
    }
}
