/*
 * Handles the end of the splash ad: if it was shown, it records that and the display time, marks
 * the activity and lets it navigate; otherwise it shows the custom splash fragment with its own
 * completion callback.
 */
package com.teldatix.mockmap.ui.splash

import com.teldatix.mockmap.MyApplication

internal class SplashActivityShowAdAndAutoLoginAdFinishClosure(private val activity: SplashActivity) :
    (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (shown) {
            MyApplication.getInstance().enterSplashAdShown = true
            MyApplication.mmkv()
                .encode("main_splash_ad_showing_millis", System.currentTimeMillis())
            activity.adShown = true
            activity.checkAndNavigate()
        } else {
            activity.customSplashFragment.show(
                SplashActivityShowAdAndAutoLoginCustomSplashFinishClosure(
                    activity
                )
            )
        }
    }
}
