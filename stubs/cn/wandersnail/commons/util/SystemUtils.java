package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the wandersnail commons SystemUtils: installed apps and manifest meta-data. */
public final class SystemUtils {
    private SystemUtils() {
    }

    /** Whether the package is installed. */
    public static boolean v(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens this app's notification settings page. */
    public static void u(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /** Whether the app is a debuggable build. */
    public static boolean A(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The application's meta-data value under {@code key} as text, null if absent. */
    public static String d(Context context, String key) {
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
