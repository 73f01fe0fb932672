/*
 * Ad listener that stores the created ad on the splash activity, so the activity holds it.
 */
package com.teldatix.mockmap.ui.splash

import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd

class SplashActivityShowAdAndAutoLoginAdListenerClosure(private val mSplashActivity: SplashActivity) : SimpleAdListener() {
    override fun onCreate(ad: IAd) {
        mSplashActivity.splashAd = ad
    }
}
