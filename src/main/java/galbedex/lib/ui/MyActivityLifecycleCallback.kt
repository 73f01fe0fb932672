/*
 * Watches activity lifecycle callbacks to tell when the whole app leaves and re-enters the
 * foreground, and posts plain string events through EventBus for each change. onActivityStopped
 * marks the app as in the background and stamps the time. The next onActivityResumed then
 * announces the return to the foreground. It also asks for a splash ad when mkmp allows ads and
 * the app was away long enough. Both fields are shared only between these two callbacks.
 */
package galbedex.lib.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

import cn.wandersnail.commons.base.AppHolder

import galbedex.lib.MKMP

import org.greenrobot.eventbus.EventBus

internal class MyActivityLifecycleCallback(private val mkmp: MKMP) : Application.ActivityLifecycleCallbacks {
    // 上次离开前台的时间
    private var leftForegroundTime = 0L
    // 上次是否处于前台
    private var isLateStateForeground = true
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        if (!isLateStateForeground) {
            if (mkmp.canShowAd()) {
                // 离开前台已超过5分钟再显示开屏广告
                if (System.currentTimeMillis() - leftForegroundTime > 300000) {
                    EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")
                }
            }
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_ENTER_FOREGROUND")
        }
        // Also stamped on every resume, but it only matters after onActivityStopped restamps it on
        // the way out.
        leftForegroundTime = System.currentTimeMillis()
        isLateStateForeground = true
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // Stopping one activity while another of the app is still visible changes nothing; only a
        // stop that leaves AppHolder reporting background flips the state.
        if (!AppHolder.getInstance().isAppOnForeground) {
            isLateStateForeground = false
            leftForegroundTime = System.currentTimeMillis()
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
