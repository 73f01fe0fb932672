package cn.wandersnail.commons.util;

import android.content.Context;

/** Stand-in for the wandersnail commons PackageUtils: the manifest meta-data value the app reads. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The application's meta-data value under {@code key} as text, null if absent. */
    public static String getMetaValue(Context context, String key) {
        return SystemUtils.d(context, key);
    }
}
