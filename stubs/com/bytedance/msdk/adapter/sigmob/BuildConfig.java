// Stand-in for the GroMore sigmob adapter (an AAR of the Pangle mediation SDK, not served here):
// its build constants, of which the ad layer reads the adapter version.
package com.bytedance.msdk.adapter.sigmob;

public final class BuildConfig {
    public static final String ADAPTER_VERSION = "4.19.5.1";
}
