// Stand-in for the GroMore gdt adapter (an AAR of the Pangle mediation SDK, not served here):
// its build constants, of which the ad layer reads the adapter version.
package com.bytedance.msdk.adapter.gdt;

public final class BuildConfig {
    public static final String ADAPTER_VERSION = "4.611.1481.0";
}
