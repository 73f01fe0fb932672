// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which is not served here:
// startWithOptions succeeds when app id and key were given; the switches are kept.
package com.sigmob.windad;

import android.content.Context;

public final class WindAds {
    private static final WindAds SHARED = new WindAds();
    private boolean adult;
    private boolean personalized = true;
    private boolean debug;
    private WindAdOptions options;

    private WindAds() {
    }

    public static String getVersion() {
        return "4.19.5";
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setAdult(boolean isAdult) {
        adult = isAdult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalized = on;
    }

    public boolean startWithOptions(Context context, WindAdOptions windAdOptions) {
        boolean ok = windAdOptions != null && windAdOptions.appId != null && !windAdOptions.appId.isEmpty()
                && windAdOptions.appKey != null && !windAdOptions.appKey.isEmpty();
        if (ok) options = windAdOptions;
        return ok;
    }

    public void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
