/*
 * Opens screens through a debounced start. It ignores a second launch of the same activity class
 * within 600 ms, or while that activity is already open. Login and main launches add
 * FLAG_ACTIVITY_NEW_TASK for a non-activity context, and login also closes the other activities.
 * The splash ad screen is skipped while the normal splash activity is alive.
 */
package com.teldatix.mockmap.utis

import android.app.Activity
import android.content.Context
import android.content.Intent

import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.UiUtils

import com.teldatix.mockmap.ui.WebViewActivity
import com.teldatix.mockmap.ui.login.LoginActivity
import com.teldatix.mockmap.ui.main.MainActivity
import com.teldatix.mockmap.ui.pay.OpenVipActivity
import com.teldatix.mockmap.ui.splash.SplashActivity
import com.teldatix.mockmap.ui.splash.SplashAdActivity

object JumpUtils {

    /**
     * Maps each activity class name to its last launch time in ms, shared by every start method;
     * entries are overwritten, never removed.
     */
    private val startActivityTimeMap = HashMap<String, Long>()

    fun goLogin(context: Context, forcedToLogout: Boolean = false) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("forced_to_logout", forcedToLogout)
        val isActivity = context is Activity
        var activity: Context? = if (!isActivity) AppHolder.getInstance().topActivity else context
        if (!isActivity) {
            activity = UiUtils.getActivity(context)
        }
        var launchContext: Context? = context
        if (!isActivity) {
            //不是activity就没有任务栈，需要新建任务栈才能startActivity
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            //如果有activity，就有栈，可以直接启动
            launchContext = activity
        }
        startActivity(launchContext!!, intent)
        // This runs whether or not the debounced launch was skipped, closing every tracked
        // activity except LoginActivity.
        AppHolder.getInstance().finishAllWithout(LoginActivity::class.java.name)
    }

    fun goMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        val isActivity = context is Activity
        var activity: Context? = if (!isActivity) AppHolder.getInstance().topActivity else context
        if (!isActivity) {
            activity = UiUtils.getActivity(context)
        }
        var launchContext: Context? = context
        if (!isActivity) {
            //不是activity就没有任务栈，需要新建任务栈才能startActivity
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            //如果有activity，就有栈，可以直接启动
            launchContext = activity
        }
        startActivity(launchContext!!, intent)
    }

    /**
     * Uses the class overload, so no extras are passed.
     */
    fun goPay(context: Context) {
        startActivity(context, OpenVipActivity::class.java)
    }

    fun goSplashAd(context: Context, customSplashOnly: Boolean = false) {
        if (AppHolder.getInstance()
                .getActivity(SplashActivity::class.java.name) != null
        ) {
            // SplashActivity 已存在, 不唤起广告页
            return
        }
        startActivity(
            context,
            Intent(context, SplashAdActivity::class.java).apply {
                // SplashAdActivity reads this extra to skip the ad and show only its custom
                // fragment.
                putExtra(
                    "show_custom_splash_only",
                    customSplashOnly
                )
            }
        )
    }

    fun goWebView(
        context: Context,
        url: String,
        title: String,
        canOpenInBrowser: Boolean = false
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("can_open_in_browser", canOpenInBrowser)
        startActivity(context, intent)
    }

    /**
     * 避免快速启动同一个Activity
     */
    fun startActivity(context: Context, intent: Intent) {
        // An intent without an explicit component has a null class name, so the let block is
        // skipped and nothing is launched.
        intent.component?.className?.let {
            val lastClickTime = startActivityTimeMap[it] ?: 0L
            // For example, after a launch at t=1000, a call at t=1500 is dropped (500 < 600) and
            // one at t=1600 proceeds; a class never launched defaults to 0 and passes.
            if (System.currentTimeMillis() - lastClickTime < 600) {
                return
            }
            val activity = AppHolder.getInstance().getActivity(it)
            // An open activity of this class blocks the launch, and the timestamp is updated only
            // when a launch happens.
            if (activity == null) {
                context.startActivity(intent)
                startActivityTimeMap[it] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Same debounce and already-open check as the intent overload, keyed by cls.name, starting a
     * plain intent for the class.
     */
    fun startActivity(context: Context, cls: Class<*>) {
        val lastClickTime = startActivityTimeMap[cls.name] ?: 0L
        if (System.currentTimeMillis() - lastClickTime < 600) {
            return
        }
        val activity = AppHolder.getInstance().getActivity(cls.name)
        if (activity == null) {
            context.startActivity(Intent(context, cls))
            startActivityTimeMap[cls.name] = System.currentTimeMillis()
        }
    }

    /**
     * Same 600 ms and already-open checks, after which the result comes back to the given
     * activity's onActivityResult under requestCode.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        intent.component?.className?.let {
            val lastClickTime = startActivityTimeMap[it] ?: 0L
            if (System.currentTimeMillis() - lastClickTime < 600) {
                return
            }
            if (AppHolder.getInstance().getActivity(it) == null) {
                activity.startActivityForResult(intent, requestCode)
                startActivityTimeMap[it] = System.currentTimeMillis()
            }
        }
    }

}
