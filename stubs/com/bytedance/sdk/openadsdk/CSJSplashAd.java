// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// a plain splash ad: shown in a container, it counts down PlainAd.RUN_MILLIS and closes (close
// type 2), or closes at once when skipped (close type 1); a tap on it is a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.PlainAd;

public class CSJSplashAd {
    private final Context context;
    private final MediationBaseManager manager;
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.manager = new MediationBaseManager(slot.getCodeId(), "splash");
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        PlainAd.removeFromParent(splashView);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }

    public View getSplashView() {
        if (splashView == null) {
            final Runnable countDown = () -> close(2);
            splashView = PlainAd.view(context, "开屏广告", () -> {
                PlainAd.cancel(countDown);
                close(1);
            });
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClick(this);
            });
            PlainAd.onFirstAttach(splashView, () -> {
                if (manager.isDestroyed()) return;
                manager.markShown();
                if (listener != null) listener.onSplashAdShow(this);
                PlainAd.postDelayed(countDown, PlainAd.RUN_MILLIS);
            });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        PlainAd.removeFromParent(view);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
