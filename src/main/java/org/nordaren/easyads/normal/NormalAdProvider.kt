/*
 * Runs the normal mode. initialize builds one network provider per enabled app, sorted, and starts
 * each init; the networks that succeed are kept in that order. Each show call first checks init,
 * the app's ad switch, and the per-type interval and daily cap. It then asks networks one after
 * another through showInOrder, moving on only after a failed load. Splash uses its own chain so
 * that onFinish runs once.
 */
package org.nordaren.easyads.normal

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.AdLoadListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InitCallback
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.SplashListener
import org.nordaren.easyads.base.BaseAdProvider
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.bz.BeiZiAdProvider
import org.nordaren.easyads.option.AdOption
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 普通模式：每个ADN一个提供类。ADN按优先级从小到大排列，每次展示依次尝试，前一个加载失败才请求下一个。
 */
class NormalAdProvider : BaseAdProvider() {
    companion object {
        /** ShowHistory key of the normal mode's shows. */
        const val HISTORY_KEY = "Normal"
    }

    /**
     * Must be set by initialize before any show call, since canShow reads it.
     */
    lateinit var config: EasyAdsConfig

    /** The ADNs whose init succeeded, in priority order. */
    private var adnProviders: List<AdnAdProvider> = emptyList()

    private fun createProvider(application: Application, config: EasyAdsConfig, app: NormalAdApp): AdnAdProvider? {
        // Only the one name matched below maps to a provider; any other name is logged and
        // skipped, so it never takes part in init.
        return when (app.adnName) {
            "beizi" -> BeiZiAdProvider(application, config, app)
            else -> {
                EasyAds.logger.w("不支持的ADN：${app.adnName}")
                null
            }
        }
    }

    override fun initialize(
        application: Application,
        config: EasyAdsConfig,
        data: EasyAdsData,
        callback: InitCallback,
    ) {
        this.config = config
        // Apps whose enabled flag is false or null are dropped; sorted() uses NormalAdApp's own
        // ordering.
        val providers = data.normalAdAppList.filter { it.enabled == true }.sorted()
            .mapNotNull { createProvider(application, config, it) }
        // With nothing to init, the state becomes failed and the callback gets false at once.
        if (providers.isEmpty()) {
            EasyAds.logger.e("初始化未完成，没有可用的ADN")
            finalInitState = INIT_STATE_FAILED
            callback.onInitComplete(false)
            return
        }
        val results = HashMap<AdnAdProvider, Boolean>()
        // Each network is first marked -1 in initResultMap, then 1 or 0 as its result arrives.
        providers.forEach { initResultMap[it.adnName()] = -1 }
        providers.forEach { adn ->
            adn.init(object : AdnInitCallback {
                override fun onInitComplete(provider: AdnAdProvider, success: Boolean) {
                    synchronized(results) {
                        // A second report from the same network is ignored, so each network counts
                        // once.
                        if (results.containsKey(provider)) return
                        results[provider] = success
                        initResultMap[provider.adnName()] = if (success) 1 else 0
                        // Nothing is decided until every network has answered; with three
                        // networks, the third answer builds adnProviders.
                        if (results.size < providers.size) return
                        // Filtering providers rather than results keeps the priority order.
                        adnProviders = providers.filter { results[it] == true }
                        finalInitState = if (adnProviders.isEmpty()) INIT_STATE_FAILED else INIT_STATE_SUCCESS
                    }
                    // Runs outside the lock and only for the last answer, with true when at least
                    // one network is usable.
                    callback.onInitComplete(adnProviders.isNotEmpty())
                }
            })
        }
    }

    /**
     * Same rules as the GroMore mode: init must have succeeded, the app must allow ads (or
     * forceShow), and unless ignoreLimit the interval and daily cap of the type must allow it.
     */
    private fun canShow(adType: String, option: AdOption<*>): Boolean {
        // Each refusal below calls onLoadFail(null) on the option listener before returning false.
        if (!isInitSuccess()) {
            EasyAds.logger.w("未初始化或初始化失败，无法请求广告")
            option.listener?.onLoadFail(null)
            return false
        }
        if (!config.canShowAd() && !option.forceShow) {
            EasyAds.logger.w("[$adType]广告未请求，不支持显示")
            option.listener?.onLoadFail(null)
            return false
        }
        if (!option.ignoreLimit) {
            val lastShowTime = ShowHistory.getDisplayTime(HISTORY_KEY, adType)
            val minInterval = EasyAds.getShowInterval(adType)
            val maxDailyViews = EasyAds.getDailyMaxTimes(adType)
            val showTimeToday = ShowHistory.getDailyDisplayTimes(HISTORY_KEY, adType)
            // A cap in 0..showTimeToday is already reached, so a negative cap means no daily
            // limit, while a negative interval blocks the type. For example, cap 3 with 3 shows
            // today fails.
            if ((maxDailyViews in 0..showTimeToday) ||
                (System.currentTimeMillis() - lastShowTime < minInterval) || minInterval < 0
            ) {
                EasyAds.logger.i("[$adType]未达显示要求。今日已展示：$showTimeToday，最大展示：$maxDailyViews")
                option.listener?.onLoadFail(null)
                return false
            }
        }
        return true
    }

    /**
     * Asks the ADNs in turn, from [index] on, until one loads; when none does, fail runs.
     */
    private fun showInOrder(index: Int, fail: () -> Unit, show: (AdnAdProvider, AdLoadListener) -> Unit) {
        // Running past the last network takes the fail branch.
        val provider = adnProviders.getOrNull(index)
        if (provider == null) {
            fail()
            return
        }
        // A success ends the chain, and a failure asks index + 1. With two networks where the
        // first fails, the second is asked, and its failure runs fail.
        show(provider, AdLoadListener { _, success ->
            if (!success) showInOrder(index + 1, fail, show)
        })
    }

    override fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption) {
        if (!canShow("banner", option)) return
        showInOrder(0, { option.listener?.onLoadFail(null) }) { adn, l -> adn.showBanner(activity, container, option, l) }
    }

    override fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        if (!canShow("feed", option)) return
        showInOrder(0, { option.listener?.onLoadFail(null) }) { adn, l -> adn.showFeed(activity, container, option, l) }
    }

    override fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        // Vertical and landscape are checked as separate types, each with its own interval and
        // cap.
        if (!canShow(if (option.vertical) "full_video_vertical" else "full_video_landscape", option)) return
        showInOrder(0, { option.listener?.onLoadFail(null) }) { adn, l -> adn.showFullVideo(activity, option, l) }
    }

    override fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        if (!canShow(if (option.vertical) "interstitial_vertical" else "interstitial_landscape", option)) return
        showInOrder(0, { option.listener?.onLoadFail(null) }) { adn, l -> adn.showInterstitial(activity, option, l) }
    }

    override fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        if (!canShow(if (option.vertical) "reward_vertical" else "reward_landscape", option)) return
        showInOrder(0, { option.listener?.onLoadFail(null) }) { adn, l -> adn.showReward(activity, option, l) }
    }

    /**
     * onFinish runs once: true when an ADN's splash ended after showing, false when none loaded.
     */
    override fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        // A refused splash also ends with onFinish(false), after canShow's onLoadFail.
        if (!canShow("splash", option)) {
            option.onFinish(false)
            return
        }
        // Keeps onFinish to a single call, for example when a network's onFinish arrives after the
        // chain has already failed.
        var finished = false
        val finish = { shown: Boolean ->
            if (!finished) {
                finished = true
                option.onFinish(shown)
            }
        }
        fun next(index: Int) {
            val provider = adnProviders.getOrNull(index)
            if (provider == null) {
                // When no network loads, the listener hears one onLoadFail and onFinish gets
                // false.
                option.listener?.onLoadFail(null)
                finish(false)
                return
            }
            provider.showSplash(activity, container, option, object : SplashListener {
                override fun onLoadResult(iAd: IAd?, mIsLoadSuccess: Boolean) {
                    // A failed splash load tries the next network; a success waits for that
                    // network's onFinish.
                    if (!mIsLoadSuccess) next(index + 1)
                }

                override fun onFinish() {
                    finish(true)
                }
            })
        }
        next(0)
    }
}
