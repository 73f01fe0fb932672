// Stand-in for the Pangle/GroMore ad SDK (com.pangle.cn mediation SDK), which is not served here:
// what every custom ADN loader base shares: its bidding type and the load result it reported.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import java.util.Map;

public abstract class MediationCustomLoaderState {
    /** 0 = plain waterfall, 1 = client bidding, 2 = server bidding; set by the mediation layer. */
    private int biddingType;
    private Boolean loadSuccess;
    private double loadPrice;
    private int loadErrorCode;
    private final StringBuilder events = new StringBuilder();

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    /** Null until the loader reported, then whether it loaded. */
    public Boolean getLoadSuccess() {
        return loadSuccess;
    }

    public double getLoadPrice() {
        return loadPrice;
    }

    public int getLoadErrorCode() {
        return loadErrorCode;
    }

    /** The ad events the loader reported, comma separated, in order. */
    public String getEvents() {
        return events.toString();
    }

    protected final void record(String event) {
        if (events.length() > 0) events.append(',');
        events.append(event);
    }

    public final void callLoadSuccess() {
        loadSuccess = true;
    }

    public final void callLoadSuccess(double price) {
        loadSuccess = true;
        loadPrice = price;
    }

    public final void callLoadFail(int code, String msg) {
        loadSuccess = false;
        loadErrorCode = code;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
