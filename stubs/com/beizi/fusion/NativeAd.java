// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// a plain feed ad: loads once the SDK is inited (else error 10000) and hands over a labelled view;
// its show counts when the view reaches a window, its close mark closes it.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import adstandin.PlainAd;

public class NativeAd {
    private final Context context;
    private final String codeId;
    private NativeAdListener listener;
    private View view;

    public NativeAd(Context context, String codeId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (!BeiZis.isInited()) {
                listener.onAdFailed(10000);
                return;
            }
            if (codeId == null || codeId.isEmpty()) {
                listener.onAdFailed(10150);
                return;
            }
            final View[] holder = new View[1];
            holder[0] = PlainAd.view(context, "信息流广告", () -> {
                PlainAd.removeFromParent(holder[0]);
                if (listener == null) return;
                listener.onAdClosed();
                listener.onAdClosed(holder[0]);
            });
            view = holder[0];
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            PlainAd.onFirstAttach(view, () -> {
                if (listener != null) listener.onAdShown();
            });
            listener.onAdLoaded(view);
        });
    }

    public int getECPM() {
        return view != null ? 0 : -1;
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
