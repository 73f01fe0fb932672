/*
 * Gates every ad request behind two checks before handing it to EasyAds: a configured no-ad period
 * counted from the app's first run, and either a code id existing for the ad type (the has*
 * methods) or EasyAds being ready (the show* methods). The has* methods let callers ask ahead
 * whether an ad can appear. The show* methods repeat the period check and then either forward to
 * EasyAds or report failure, through the option's listener for most types and through onFinish for
 * splash. When EasyAds is not ready they also call MKMP.instance.initEasyAds(). The object keeps
 * no state of its own; everything comes from the app config and MKMP.
 */
package galbedex.lib.helper

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import galbedex.lib.MKMP
import galbedex.lib.entity.AdCtrl
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * 广告帮助类
 */
@Keep
object AdHelper {
    /**
     * 是否经过了广告控制配置中指定的免广告时长
     *
     * @param type 广告类型
     * @param ctrl 广告控制配置
     */
    fun isNoAdTimePassed(
        type: String,
        ctrl: AdCtrl?
    ): Boolean {
        // A first-run timestamp of zero or less, or no ad control config, means no restriction
        // applies, so the check passes at once.
        val firstRunTime = MKMP.instance.appFirstRunTimestamp()
        if (firstRunTime <= 0 || ctrl == null) {
            return true
        }
        // Shut durations are in minutes and are converted to milliseconds; for example,
        // instlShutDuration = 30 gives 60 * 1000 * 30 = 1,800,000 ms. A null duration or an
        // unknown type gives 0, which passes below as long as the clock is not earlier than the
        // first-run time. Interstitial and full-video types share instlShutDuration, and both
        // reward orientations share rewardShutDuration.
        val ms = 60 * 1000L * when (type) {
            "banner" -> ctrl.bannerShutDuration ?: 0
            "feed" -> ctrl.nativeShutDuration ?: 0
            "splash" -> ctrl.splashShutDuration ?: 0
            "interstitial_vertical", "interstitial_landscape", "full_video_vertical", "full_video_landscape" ->
                ctrl.instlShutDuration ?: 0
            "reward_vertical", "reward_landscape" -> ctrl.rewardShutDuration ?: 0
            else -> 0
        }
        // For example, 10 minutes after first run, run = 600,000, and against ms = 1,800,000 that
        // leaves remain = 1,200,000, so the ad is blocked.
        val run = System.currentTimeMillis() - firstRunTime
        val remain = ms - run
        if (remain <= 0) {
            return true
        }
        EasyAds.logger.e("广告不支持显示：距离首次安装未过免显时长，时长 = ${ms}毫秒，剩余 = ${remain}毫秒")
        // In debug mode the block is still logged, but the method returns true, so ads are shown
        // anyway.
        if (MKMP.instance.isDebugMode()) {
            EasyAds.logger.d("当前为调试模式，绕过限制")
            return true
        }
        return false
    }

    /**
     * 是否有横幅广告
     */
    fun hasBanner(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        // A missing app config gives a null ctrl, which passes the period check, so only the code
        // id decides.
        return isNoAdTimePassed("banner", ctrl) && EasyAds.isCodeIdExists("banner")
    }

    /**
     * 是否有信息流广告
     */
    fun hasFeed(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        return isNoAdTimePassed("feed", ctrl) && EasyAds.isCodeIdExists("feed")
    }

    /**
     * 是否有插屏视频广告
     */
    fun hasFullVideo(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        // The period is checked with the vertical key only, which reads the same instlShutDuration
        // as the landscape key; a code id for either orientation is enough.
        return isNoAdTimePassed("full_video_vertical", ctrl) &&
                (EasyAds.isCodeIdExists("full_video_vertical") || EasyAds.isCodeIdExists("full_video_landscape"))
    }

    /**
     * 是否有插屏广告
     */
    fun hasInterstitial(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        // Same shape as hasFullVideo: one shared duration, and either orientation's code id
        // suffices.
        return isNoAdTimePassed("interstitial_vertical", ctrl) &&
                (EasyAds.isCodeIdExists("interstitial_vertical") || EasyAds.isCodeIdExists("interstitial_landscape"))
    }

    /**
     * 是否有激励视频广告
     */
    fun hasReward(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        // Both reward orientations read rewardShutDuration, so checking the vertical key covers
        // landscape too.
        return isNoAdTimePassed("reward_vertical", ctrl) &&
                (EasyAds.isCodeIdExists("reward_vertical") || EasyAds.isCodeIdExists("reward_landscape"))
    }

    /**
     * 是否有开屏广告
     */
    fun hasSplash(): Boolean {
        val ctrl = AppUtils.getAppConfig()?.adCtrl
        return isNoAdTimePassed("splash", ctrl) && EasyAds.isCodeIdExists("splash")
    }

    /**
     * 请求展示横幅广告
     * @param activity Activity
     * @param container [ViewGroup]，广告视图将添加进此容器内
     * @param option 可选的配置项
     */
    fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption) {
        // Failures are reported as onLoadFail(null), so listeners get no error object. Unlike
        // hasBanner, no code id check is made here before calling EasyAds.
        if (!isNoAdTimePassed("banner", AppUtils.getAppConfig()?.adCtrl)) {
            option.listener?.onLoadFail(null)
            return
        }
        // When EasyAds is not ready, the request fails at once and initialization is started only
        // for later calls; this request is not retried.
        if (!EasyAds.isReady()) {
            option.listener?.onLoadFail(null)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("横幅不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showBanner(activity, container, option)
    }

    /**
     * 请求展示信息流广告
     * @param activity 用于托管生命周期
     * @param container [ViewGroup]，广告视图将添加进此容器内
     * @param option 可选的配置项
     */
    fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        if (!isNoAdTimePassed("feed", AppUtils.getAppConfig()?.adCtrl)) {
            option.listener?.onLoadFail(null)
            return
        }
        if (!EasyAds.isReady()) {
            option.listener?.onLoadFail(null)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("信息流不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showFeed(activity, container, option)
    }

    /**
     * 展示插屏视频广告
     * @param activity Activity
     * @param option 可选的配置项
     */
    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        // The period key is always full_video_vertical, whatever orientation the option asks for.
        if (!isNoAdTimePassed("full_video_vertical", AppUtils.getAppConfig()?.adCtrl)) {
            option.listener?.onLoadFail(null)
            return
        }
        if (!EasyAds.isReady()) {
            option.listener?.onLoadFail(null)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("插屏不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showFullVideo(activity, option)
    }

    /**
     * 展示插屏广告
     * @param activity Activity
     * @param option 可选的配置项
     */
    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        if (!isNoAdTimePassed("interstitial_vertical", AppUtils.getAppConfig()?.adCtrl)) {
            option.listener?.onLoadFail(null)
            return
        }
        if (!EasyAds.isReady()) {
            option.listener?.onLoadFail(null)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("插屏不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showInterstitial(activity, option)
    }

    /**
     * 展示激励视频广告
     * @param activity Activity
     * @param option 可选的配置项
     */
    fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        if (!isNoAdTimePassed("reward_vertical", AppUtils.getAppConfig()?.adCtrl)) {
            option.listener?.onLoadFail(null)
            return
        }
        if (!EasyAds.isReady()) {
            option.listener?.onLoadFail(null)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("激励视频不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showReward(activity, option)
    }

    /**
     * 展示开屏广告
     * @param activity Activity
     * @param container [ViewGroup]，广告视图将添加进此容器内
     * @param option 可选配置项
     */
    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        // Splash has no listener failure path here. In both the blocked and not-ready cases,
        // onFinish(false) is invoked instead.
        if (!isNoAdTimePassed("splash", AppUtils.getAppConfig()?.adCtrl)) {
            option.onFinish.invoke(false)
            return
        }
        if (!EasyAds.isReady()) {
            option.onFinish.invoke(false)
            MKMP.instance.initEasyAds()
            EasyAds.logger.e("开屏不支持显示，EasyAds未初始化")
            return
        }
        EasyAds.showSplash(activity, container, option)
    }
}
