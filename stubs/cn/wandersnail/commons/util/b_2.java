// Stand-in for the battery-optimisation helper of wandersnail commons (shipped under the short name
// commons.util.b_2): h(activity) tells whether the app is exempt from battery optimisation, j(activity)
// asks the system for the exemption.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

public final class b_2 {
    private b_2() {
    }

    public static boolean h(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    public static void j(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
