/*
 * Splash-ad base over NormalAd: it keeps the container the ad is drawn into, and callFinish ends
 * the splash by passing onFinish to the load listener.
 */
package org.nordaren.easyads.normal

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.SplashListener
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.option.SplashAdOption

/**
 * 普通模式开屏广告，结束时通过loadListener通知
 */
abstract class NormalSplashAd(
    activity: ComponentActivity,
    protected val container: ViewGroup,
    option: SplashAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalAd<SplashAdOption, SplashListener>(activity, option, app, listener, "splash") {

    /** The splash is over; the listener hears it once. */
    fun callFinish() {
        val l = loadListener
        // The field is cleared before the call, so a repeat callFinish finds null and does
        // nothing.
        loadListener = null
        l?.onFinish()
    }
}
