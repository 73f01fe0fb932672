/*
 * Small view and screen helpers: they detach a view from its parent, convert px to dp using the
 * display density, and read the screen size in pixels.
 */
package org.nordaren.easyads.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

object UiUtils {
    /** Takes the view out of its parent, if it has one. */
    fun removeFromContainer(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Adding 0.5 before truncating rounds half up for positive values: at density 2.0, 45 px gives
     * 22.5 + 0.5, which is 23 dp.
     */
    fun px2dp(context: Context, px: Int): Int = (px2dpF(context, px) + 0.5f).toInt()

    fun px2dpF(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun px2dpF(context: Context, px: Int): Float = px2dpF(context, px.toFloat())

    fun getDisplayScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    fun getDisplayScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
