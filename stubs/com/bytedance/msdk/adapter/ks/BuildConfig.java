// Stand-in for the GroMore ks adapter (an AAR of the Pangle mediation SDK, not served here):
// its build constants, of which the ad layer reads the adapter version.
package com.bytedance.msdk.adapter.ks;

public final class BuildConfig {
    public static final String ADAPTER_VERSION = "3.3.71.3.0";
}
