/*
 * Shows a Snackbar on the given view from any thread. Calls made on the main looper show it at
 * once. Calls from other threads post the same show to a main-thread Handler, so the method
 * returns before the Snackbar appears.
 */
package galbedex.lib.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar工具
 */
object SnackbarUtil {
    /**
     * 展示长时间的Snackbar
     * @param view View
     * @param text CharSequence
     * @return Unit
     */
    fun showLong(view: View, text: CharSequence) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * 显示短时间的Snackbar
     * @param view View
     * @param text CharSequence
     * @return Unit
     */
    fun showShort(view: View, text: CharSequence) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
