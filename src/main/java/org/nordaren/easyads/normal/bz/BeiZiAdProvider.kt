/*
 * Adapts the BeiZi fusion SDK to the AdnAdProvider contract. init checks that the SDK is present
 * and logs any version mismatch. It then polls config.oaid for up to one second on
 * EasyAds.executor. Through AsyncRunner it initializes BeiZis with a privacy controller and
 * personalisation flags, and sets isInit before reporting success. Feed, interstitial and splash
 * requests build an ad object, set its timeout and loadListener, and call load(); a wrapper around
 * option.listener reports the load outcome to the caller's listener. Banner, full video and reward
 * report failure at once, as does every show method until init has succeeded.
 */
package org.nordaren.easyads.normal.bz

import android.app.Application
import android.view.ViewGroup

import androidx.activity.ComponentActivity

import com.beizi.fusion.BeiZiCustomController
import com.beizi.fusion.BeiZis

import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InternalSimpleAdListener
import org.nordaren.easyads.SplashListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.AdnAdProvider
import org.nordaren.easyads.normal.AdnInitCallback
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.utils.AsyncRunner

internal class BeiZiAdProvider(
    application: Application,
    config: EasyAdsConfig,
    app: NormalAdApp
) : AdnAdProvider(application, config, app) {

    /**
     * Written inside the AsyncRunner block and read by the show methods. It stays false if init
     * fails, so later requests report failure without building an ad.
     */
    private var isInit = false

    override fun init(callback: AdnInitCallback) {
        // When the SDK is absent, init reports failure here, before any BeiZis call.
        val exists = EasyAds.isADNSdkExists(adnName())
        if (!exists) {
            EasyAds.logger.w("倍孜SDK未接入")
            callback.onInitComplete(this, false)
            return
        }
        // A mismatch between the build-time field and the runtime version only logs a warning;
        // init goes on either way.
        val editSdkVersion = EasyAds.getBuildFieldValue("BEIZI_FUSION_SDK_VERSION")
        val sdkVersion = BeiZis.getSdkVersion()
        if (sdkVersion != editSdkVersion)
            EasyAds.logger.w("倍孜SDK当前版本与编译版本不一致，当前 = $sdkVersion，编译 = $editSdkVersion")
        else
            EasyAds.logger.d("倍孜SDK版本：$sdkVersion")
        // The polling below sleeps, so it runs on the executor rather than on the caller's thread.
        EasyAds.executor.execute {
            // Wait up to one second for the OAID to become available
            var oaid: String? = null
            val startTime = System.currentTimeMillis()
            // Reads config.oaid about every 50 ms. For example, a value that becomes ready at 120
            // ms is picked up on the read near 150 ms. If none appears, the loop stops after
            // roughly 20 reads.
            while (System.currentTimeMillis() - startTime < 1000) {
                oaid = config.oaid
                if (!oaid.isNullOrBlank()) break
                Thread.sleep(50)
            }
            // This failure is reported from the executor thread, while the success callback comes
            // through AsyncRunner.
            if (oaid.isNullOrBlank()) {
                EasyAds.logger.e("OAID获取失败，无法初始化倍孜SDK")
                callback.onInitComplete(this, false)
                return@execute
            }
            AsyncRunner.post {
                BeiZis.init(
                    application, app.appId,
                    object : BeiZiCustomController() {
                        // Phone state and the SDK's own OAID reading are denied; the OAID found
                        // above is passed in directly as the last argument. Location and app-list
                        // access follow config.
                        override fun isCanUsePhoneState(): Boolean = false
                        override fun isCanUseOaid(): Boolean = false
                        override fun isCanUseLocation(): Boolean = config.canReadLocation()
                        override fun isCanUseAppList(): Boolean = config.canReadAppList()
                    },
                    null,
                    oaid
                )
                // Personal ads are limited whenever programmatic ads are disabled, which is the
                // inverse of that flag.
                BeiZis.setLimitPersonalAds(!config.isProgrammaticAdsEnabled)
                BeiZis.setSupportPersonalized(config.isPersonalAdsEnabled)
                // Shake ads are closed only when config forbids them; otherwise the SDK keeps its
                // own setting.
                if (!config.shakable()) {
                    BeiZis.closeShakeAd()
                }
                EasyAds.logger.d("倍孜初始化成功，appId = ${app.appId}，oaid = $oaid")
                // isInit is set before the callback, so a show call made inside onInitComplete
                // already loads.
                isInit = true
                callback.onInitComplete(this, true)
            }
        }
    }

    override fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption,
        listener: AdLoadListener
    ) {
        // Unsupported formats report a null, failed result at once so the caller can move on.
        EasyAds.logger.e("倍孜不支持横幅")
        listener.onLoadResult(null, false)
    }

    override fun showFeed(
        activity: ComponentActivity,
        container: ViewGroup,
        option: FeedAdOption,
        listener: AdLoadListener
    ) {
        if (!isInit) {
            listener.onLoadResult(null, false)
            return
        }
        // The wrapper reports a successful load to the caller before passing it on to super. A
        // failed load goes only to the caller, because onLoadFail does not call super.
        val ad = BieZiFeedAd(
            activity, container, option,
            app,
            object : InternalSimpleAdListener(option.listener) {
                override fun onLoad(ad: IAd) {
                    listener.onLoadResult(ad, true)
                    super.onLoad(ad)
                }

                override fun onLoadFail(ad: IAd?) {
                    listener.onLoadResult(ad, false)
                }
            }
        )
        // The timeout and loadListener are assigned before load() so they are in place when
        // loading starts.
        ad.loadTimeoutMillis = option.loadTimeoutMillis
        ad.loadListener = listener
        ad.load()
    }

    override fun showFullVideo(
        activity: ComponentActivity,
        option: FullVideoAdOption,
        listener: AdLoadListener
    ) {
        EasyAds.logger.e("倍孜不支持全屏视频")
        listener.onLoadResult(null, false)
    }

    override fun showInterstitial(
        activity: ComponentActivity,
        option: InterstitialAdOption,
        listener: AdLoadListener
    ) {
        if (!isInit) {
            listener.onLoadResult(null, false)
            return
        }
        val ad = BeiZiInterstitialAd(
            activity, option,
            app,
            object : InternalSimpleAdListener(option.listener) {
                override fun onLoad(ad: IAd) {
                    listener.onLoadResult(ad, true)
                    super.onLoad(ad)
                }

                override fun onLoadFail(ad: IAd?) {
                    listener.onLoadResult(ad, false)
                }
            }
        )
        ad.loadTimeoutMillis = option.loadTimeoutMillis
        ad.loadListener = listener
        ad.load()
    }

    override fun showReward(
        activity: ComponentActivity,
        option: RewardAdOption,
        listener: AdLoadListener
    ) {
        EasyAds.logger.e("倍孜不支持激励视频")
        listener.onLoadResult(null, false)
    }

    override fun showSplash(
        activity: ComponentActivity,
        container: ViewGroup,
        option: SplashAdOption,
        listener: SplashListener
    ) {
        if (!isInit) {
            listener.onLoadResult(null, false)
            return
        }
        val ad = BeiZiSplashAd(
            activity, container, option,
            app,
            object : InternalSimpleAdListener(option.listener) {
                // For splash, the base onCreate handling is replaced with a no-op; the load
                // callbacks match the other formats.
                override fun onCreate(ad: IAd) = Unit

                override fun onLoad(ad: IAd) {
                    listener.onLoadResult(ad, true)
                    super.onLoad(ad)
                }

                override fun onLoadFail(ad: IAd?) {
                    listener.onLoadResult(ad, false)
                }
            }
        )
        ad.loadTimeoutMillis = option.loadTimeoutMillis
        ad.loadListener = listener
        ad.load()
    }

}
