package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the wandersnail commons PackageUtils: the manifest meta-data value the app reads. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The application's meta-data value under {@code key} as text, null if absent. */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return null;
            Object value = info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
