// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which is not served here:
// the init result.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
