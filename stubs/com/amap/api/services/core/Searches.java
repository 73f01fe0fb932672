// Stand-in for the AMap (高德) search SDK class services (helper): checks consent for the search classes of other packages.
package com.amap.api.services.core;

public final class Searches {
    private Searches() {
    }

    public static void checkPrivacy() throws AMapException {
        ServiceSettings.check();
    }
}
