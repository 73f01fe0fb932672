// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// one feed ad of a custom ADN; it keeps what the ADN set and the events it reported.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class MediationCustomNativeAd {
    private boolean expressAd;
    private double biddingPrice;
    private int adImageMode;
    private String title;
    private String description;
    private int interactionType;
    private boolean rendered;
    private final StringBuilder events = new StringBuilder();

    private void record(String event) {
        if (events.length() > 0) events.append(',');
        events.append(event);
    }

    /** The events reported, comma separated, in order. */
    public String getEvents() {
        return events.toString();
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public boolean isRendered() {
        return rendered;
    }

    /**
     * This stub ignores width and height and only marks the ad rendered, while the SDK passes the
     * size on with the render success.
     */
    public final void callRenderSuccess(float width, float height) {
        rendered = true;
        record("render");
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(double price) {
        this.biddingPrice = price;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setAdImageMode(int mode) {
        this.adImageMode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int type) {
        this.interactionType = type;
    }

    public final void callAdClick() {
        record("click");
    }

    public final void callAdShow() {
        record("show");
    }

    public final void callVideoStart() {
        record("video_start");
    }

    public final void callVideoPause() {
        record("video_pause");
    }

    public final void callVideoCompleted() {
        record("video_complete");
    }

    /**
     * This stub drops the code and message, while the SDK passes them on with the error.
     */
    public final void callVideoError(int code, String msg) {
        record("video_error");
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.ADN_NO_READY_API;
    }

    public void onDestroy() {
    }
}
