/*
 * Contract for one ad network in the normal mode. NormalAdProvider creates it from a NormalAdApp,
 * calls init, and keeps it only when init reports success. It then calls the show methods in
 * priority order. Each show must report a success or failure to its listener, since a failure
 * makes the caller try the next network.
 */
package org.nordaren.easyads.normal

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.SplashListener
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * One ADN of the normal mode: inits its SDK and shows its ads, reporting each load to the
 * given listener.
 */
abstract class AdnAdProvider(
    val application: Application,
    val config: EasyAdsConfig,
    val app: NormalAdApp,
) {
    /**
     * A missing adnName gives an empty string, and this value is also the network's key in the
     * init result map.
     */
    fun adnName(): String = app.adnName.orEmpty()

    abstract fun init(callback: AdnInitCallback)

    abstract fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption, listener: AdLoadListener)

    abstract fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption, listener: AdLoadListener)

    abstract fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption, listener: AdLoadListener)

    abstract fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption, listener: AdLoadListener)

    abstract fun showReward(activity: ComponentActivity, option: RewardAdOption, listener: AdLoadListener)

    /**
     * Splash reports its load result through onLoadResult and its end through onFinish, instead of
     * an AdLoadListener.
     */
    abstract fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption, listener: SplashListener)
}
