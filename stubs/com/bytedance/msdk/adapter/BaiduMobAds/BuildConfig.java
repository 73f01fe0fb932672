// Stand-in for the GroMore BaiduMobAds adapter (an AAR of the Pangle mediation SDK, not served here):
// its build constants, of which the ad layer reads the adapter version.
package com.bytedance.msdk.adapter.BaiduMobAds;

public final class BuildConfig {
    public static final String ADAPTER_VERSION = "9.37.3";
}
