/*
 * Wraps the system WindowManager so floating overlay views can be added, moved and removed through
 * one shared instance. The companion builds that instance from a Context, and each call reports
 * success as a Boolean instead of throwing.
 */
package com.teldatix.mockmap.ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.teldatix.mockmap.utis.SingletonHolder

class FloatingManager private constructor(context: Context) {
    companion object: SingletonHolder<FloatingManager, Context>(::FloatingManager)
    private var mWindowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Any exception from the window manager is printed and turned into false, so callers must
     * check the result rather than catch errors; removeView and updateView follow the same
     * pattern.
     */
    fun addView(view: View, params: WindowManager.LayoutParams): Boolean {
        try {
            mWindowManager.addView(view, params)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun removeView(view: View): Boolean {
        try {
            mWindowManager.removeView(view)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun updateView(view: View, params: WindowManager.LayoutParams): Boolean {
        try {
            mWindowManager.updateViewLayout(view, params)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
