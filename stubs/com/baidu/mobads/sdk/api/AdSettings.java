// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api), which is not served here:
// the SDK version.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {
    }

    public static String getSDKVersion() {
        return "9.37";
    }
}
