package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the wandersnail commons UiUtils: the UI helpers the code calls beside ScreenUtils. */
public final class UiUtils {
    private UiUtils() {
    }

    /** dp to px. */
    public static float dp2pxF(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The display's real size {width, height} in px. */
    public static int[] getRealScreenSize(Activity activity) {
        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(p);
        return new int[]{p.x, p.y};
    }

    /** The activity a context wraps, null if none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Goes to the home screen, leaving the app running. */
    public static void backToDesktop(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
