/*
 * Wraps a BeiZi SDK splash ad in the NormalSplashAd contract. doLoad drops any earlier ad, then,
 * once getCodeInfo supplies an activity and code id, builds a SplashAd whose listener forwards SDK
 * events to the AdListener, starts the load timeout, registers for lifecycle events and requests
 * the ad in dp. A loaded ad is shown at once, or with loadOnly is only marked ready for a later
 * show(). The canJump flag links the close callback with onPause/onResume, so callFinish runs only
 * while the host is resumed.
 */
package org.nordaren.easyads.normal.bz

import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import com.beizi.fusion.SplashAd

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalSplashAd
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.utils.UiUtils

/**
 * 倍孜开屏广告
 */
class BeiZiSplashAd(
    activity: ComponentActivity,
    container: ViewGroup,
    option: SplashAdOption,
    app: NormalAdApp,
    listener: AdListener
) :
    NormalSplashAd(activity, container, option, app, listener) {

    /**
     * 开屏广告对象
     */
    private var splashAd: SplashAd? = null

    /**
     * 是否可以跳过开屏
     */
    private var canJump: Boolean? = null

    /**
     * Only the loadOnly path ever sets adReady to true; without loadOnly, showAd runs straight
     * after loading and clears the flag, so this stays false.
     */
    override fun isReady(): Boolean {
        return adReady && splashAd != null && !loadFailed
    }

    override fun doLoad() {

        // Cancels the ad from an earlier load, so its callbacks cannot fire once the new ad
        // replaces it.
        splashAd?.cancel(null)

        getCodeInfo(option.renderType ?: 0) { activity, codeId ->

            splashAd = SplashAd(activity, null, codeId, object : com.beizi.fusion.AdListener {

                override fun onAdShown() {
                    EasyAds.logger.d("${logPrefix()} onAdShown")
                    listener?.onShow(this@BeiZiSplashAd)
                    saveDisplayTime()

                    // Once shown, the ad is no longer ready, so a later show() call returns early.
                    adReady = false
                }

                override fun onAdTick(l: Long) {
                }

                override fun onAdFailedToLoad(errorCode: Int) {

                    // Unknown codes fall back to the generic message; the mapping only affects the
                    // log line.
                    val msg = when (errorCode) {
                        3 -> "广告未填充"
                        9999 -> "广告请求超时"

                        10000 -> "广告未初始化或初始化失败"
                        10001 -> "配置文件错误"
                        10100 -> "未发现此广告位"
                        10110 -> "广告类型不匹配"
                        10120 -> "广告请求时间过短"
                        10150 -> "没有广告位信息"
                        else -> "加载失败"
                    }

                    EasyAds.logger.e("${logPrefix()} onAdFailedToLoad，code = $errorCode，msg = $msg")
                    callLoadFail()
                }

                override fun onAdLoaded() {

                    EasyAds.logger.d("${logPrefix()} onAdLoaded，codeId = $codeId，ecpm = ${splashAd?.ecpm}")
                    // Stops the timeout started after construction, so a successful load is not
                    // also reported as failed.
                    cancelLoadTimeoutRunnable()

                    if (option.loadOnly) {
                        adReady = true
                    } else {
                        showAd()
                    }

                    listener?.onLoad(this@BeiZiSplashAd)
                    listener?.onRenderSuccess(this@BeiZiSplashAd)
                }

                override fun onAdClicked() {
                    EasyAds.logger.d("${logPrefix()} onAdClicked")
                    listener?.onClicked(this@BeiZiSplashAd)
                }

                override fun onAdClosed() {
                    EasyAds.logger.d("${logPrefix()} onAdClosed")
                    listener?.onClose(this@BeiZiSplashAd)

                    jumpWhenCanClick()
                }
            }, 5000L)

            startLoadTimeoutRunnable()

            registerLifecycleObserver()

            // A height of 0 or less falls back to the full screen height; both sizes are converted
            // from px to dp before loadAd.
            val height = if (option.height > 0) option.height else UiUtils.getDisplayScreenHeight(activity)
            splashAd!!.loadAd(UiUtils.px2dp(activity, UiUtils.getDisplayScreenWidth(activity)), UiUtils.px2dp(activity,
                height))
        }
    }

    override fun show() {

        if (!isReady()) {
            return
        }

        showAd()
    }

    private fun showAd() {

        if (loadFailed) {
            return
        }

        container.removeAllViews()

        splashAd?.show(container)

        adReady = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Only a value of true runs the close logic: null means no resume has happened yet and
        // false means a pause came first. If the ad closed while paused, jumpWhenCanClick has
        // already set true, so this resume finishes the splash.
        if (canJump == true) {
            jumpWhenCanClick()
        }

        // Marks the host as resumed, so a later close finishes the splash at once.
        canJump = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // While paused, a close only arms canJump instead of finishing.
        canJump = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        destroy()
    }

    /**
     * 销毁广告
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")

        unregisterLifecycleObserver()

        splashAd?.cancel(null)
        splashAd = null

        adReady = false
        listener = null
    }

    /**
     * 广告可点击时跳过开屏
     */
    private fun jumpWhenCanClick() {

        // For example, if the ad closes while resumed (true), the splash finishes now. Otherwise
        // the flag is set so the next onResume finishes it.
        if (canJump == true) {
            jump()
        } else {
            canJump = true
        }
    }

    /**
     * 结束开屏
     */
    private fun jump() {

        if (canJump == true) {
            callFinish()
        }
    }
}
