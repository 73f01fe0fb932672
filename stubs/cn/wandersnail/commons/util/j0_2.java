package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the wandersnail commons screen/UI helpers under the short name j0_2. */
public final class j0_2 {
    private j0_2() {
    }

    /** dp to px, rounded. */
    public static int a(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    /** dp to px. */
    public static float b(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Screen width in px. */
    public static int g() {
        return ScreenUtils.getScreenWidth();
    }

    /** Screen height in px. */
    public static int f() {
        return ScreenUtils.getScreenHeight();
    }

    /** Status bar height in px. */
    public static int k() {
        return ScreenUtils.getStatusBarHeight();
    }

    /** The display's real size {width, height} in px. */
    public static int[] i(Activity activity) {
        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(p);
        return new int[]{p.x, p.y};
    }

    /** The activity a context wraps, null if none. */
    public static Activity d(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Goes to the home screen, leaving the app running. */
    public static void v(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void m(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
