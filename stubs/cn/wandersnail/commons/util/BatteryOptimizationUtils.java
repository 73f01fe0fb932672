// Stand-in for the battery-optimisation helper of wandersnail commons: isIgnoringBatteryOptimizations(activity)
// tells whether the app is exempt from battery optimisation, requestIgnoreBatteryOptimizations(activity) asks the
// system for the exemption.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

public final class BatteryOptimizationUtils {
    private BatteryOptimizationUtils() {
    }

    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
