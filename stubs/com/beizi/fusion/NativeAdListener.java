// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// the events of a feed (native express) ad.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClosed();

    void onAdClosed(View view);

    void onAdClick();
}
