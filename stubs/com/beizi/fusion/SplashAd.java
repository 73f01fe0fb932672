// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not served here:
// a plain splash ad: loads once the SDK is inited (else error 10000), shown in a container it
// ticks each second for PlainAd.RUN_MILLIS and closes, or closes at once when skipped.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.PlainAd;

public class SplashAd {
    private final Context context;
    private final String codeId;
    private AdListener listener;
    private boolean loaded;
    private boolean closed;
    private View view;
    private long left = PlainAd.RUN_MILLIS;

    public SplashAd(Context context, View skipView, String codeId, AdListener listener, long timeout) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        PlainAd.post(() -> {
            if (listener == null) return;
            if (!BeiZis.isInited()) listener.onAdFailedToLoad(10000);
            else if (codeId == null || codeId.isEmpty()) listener.onAdFailedToLoad(10150);
            else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public int getECPM() {
        return loaded ? 0 : -1;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= 1000;
            if (left <= 0) {
                close();
                return;
            }
            if (listener != null) listener.onAdTick(left);
            PlainAd.postDelayed(this, 1000);
        }
    };

    private void close() {
        if (closed) return;
        closed = true;
        PlainAd.cancel(tick);
        PlainAd.removeFromParent(view);
        if (listener != null) listener.onAdClosed();
    }

    public void show(ViewGroup container) {
        if (!loaded || view != null || listener == null) return;
        view = PlainAd.view(context, "开屏广告", this::close);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        PlainAd.onFirstAttach(view, () -> {
            if (listener == null) return;
            listener.onAdShown();
            listener.onAdTick(left);
            PlainAd.postDelayed(tick, 1000);
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    /** Tells the SDK a loaded ad will not be shown; it is then dropped. */
    public void reportNotShow() {
        loaded = false;
    }

    public void cancel(Context ctx) {
        PlainAd.cancel(tick);
        PlainAd.removeFromParent(view);
        listener = null;
    }
}
