// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// the events of an interstitial ad.
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailed(int errorCode);

    void onAdClosed();

    void onAdClick();
}
