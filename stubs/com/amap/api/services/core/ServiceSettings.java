// Stand-in for the AMap (高德) search SDK class com.amap.api.services.core.ServiceSettings: keeps the privacy consent.
package com.amap.api.services.core;

import android.content.Context;

/**
 * check fails unless shown, contained and agreed are all true; the Context is ignored.
 */
public final class ServiceSettings {
    private static boolean shown, contained, agreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        contained = isContains;
        shown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    static void check() throws AMapException {
        if (!(shown && contained && agreed)) throw new AMapException("隐私合规校验失败");
    }
}
