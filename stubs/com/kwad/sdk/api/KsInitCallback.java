// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served here:
// the result of init or start.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
