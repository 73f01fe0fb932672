// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// the events of a splash ad.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
