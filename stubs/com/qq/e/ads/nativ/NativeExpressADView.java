// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served here:
// a plain express ad view: render puts its label in; a video ad reports start when rendered and
// completes after PlainAd.RUN_MILLIS; destroyed, it is no longer valid.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import adstandin.PlainAd;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;
    private NativeExpressMediaListener mediaListener;
    private boolean destroyed;
    private boolean rendered;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void preloadVideo() {
        if (mediaListener != null) mediaListener.onVideoCached(this);
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void render() {
        if (destroyed || rendered) return;
        rendered = true;
        addView(PlainAd.view(getContext(), boundData.getTitle() == null ? "广告" : boundData.getTitle(), null));
        if (boundData.getAdPatternType() == 2 && mediaListener != null) {
            mediaListener.onVideoStart(this);
            PlainAd.postDelayed(() -> {
                if (!destroyed && mediaListener != null) mediaListener.onVideoComplete(this);
            }, PlainAd.RUN_MILLIS);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
