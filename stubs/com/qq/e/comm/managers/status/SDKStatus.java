// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served here:
// the SDK version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "4.611.1481";
    }
}
