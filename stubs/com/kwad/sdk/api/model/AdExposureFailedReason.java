// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// why an ad lost its bid: the winner's price and network.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public String adnName;
    public int adnType;
}
