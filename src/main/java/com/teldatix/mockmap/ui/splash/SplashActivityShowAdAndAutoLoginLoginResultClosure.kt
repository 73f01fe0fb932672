/*
 * Login callback that marks login as over, records whether login is still needed, then lets the
 * activity try navigating.
 */
package com.teldatix.mockmap.ui.splash

internal class SplashActivityShowAdAndAutoLoginLoginResultClosure(private val activity: SplashActivity) :
    (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        activity.loginOver = true
        activity.needLogin = !loggedIn
        activity.checkAndNavigate()
    }
}
