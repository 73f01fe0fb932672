/*
 * Ad-finish callback that marks the ad step done and rechecks whether navigation can proceed.
 */
package com.teldatix.mockmap.ui.splash

internal class SplashActivityShowAdAndAutoLoginCustomSplashFinishClosure(private val activity: SplashActivity): () -> Unit {
    override fun invoke() {
        activity.adShown = true
        activity.checkAndNavigate()
    }
}
