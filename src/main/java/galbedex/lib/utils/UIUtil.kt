/*
 * Switches a window to immersive full screen, hiding the status and navigation bars and letting
 * content draw behind them and into display cutouts. On API 30 and up it uses the WindowInsets
 * controller, and the bars reappear briefly on swipe. Below API 30, or when no controller is
 * returned, it sets the older system UI visibility flags instead. Cutout handling is applied
 * separately on API 28 and up.
 */
package galbedex.lib.utils

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object UIUtil {
    fun applyFullScreen(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // API 33 and up obtain the controller from WindowCompat. API 30 to 32 use ViewCompat,
            // whose result is nullable and then leads to the legacy flags.
            val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                WindowCompat.getInsetsController(window, window.decorView)
            } else {
                ViewCompat.getWindowInsetsController(window.decorView)
            }
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                applyLegacyFullScreen(window)
            }
        } else {
            applyLegacyFullScreen(window)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            // Short-edges mode lets content extend into the cutout area. The attributes are
            // assigned back to the window so the change takes effect.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    fun applyLegacyFullScreen(window: Window) {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The LAYOUT_ flags
        // lay content out as if the bars were absent, so the content does not shift when the bars
        // appear.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
