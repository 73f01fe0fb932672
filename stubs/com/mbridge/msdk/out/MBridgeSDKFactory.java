// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which is not served here:
// hands out the one SDK object.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public final class MBridgeSDKFactory {
    private static final MBridgeSDKImpl SDK = new MBridgeSDKImpl();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDKImpl getMBridgeSDK() {
        return SDK;
    }
}
