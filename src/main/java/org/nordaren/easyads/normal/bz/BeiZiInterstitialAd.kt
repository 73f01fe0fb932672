/*
 * Wraps a BeiZi InterstitialAd as a NormalInterstitialAd. doLoad destroys any earlier SDK ad,
 * resolves an activity and code id through getCodeInfo, builds a new ad with callbacks, starts the
 * load timeout and requests the ad. On load, the timeout is cancelled. With loadOnly the ad is
 * marked ready for a later show(); otherwise it is shown at once. adReady is cleared when the ad
 * is shown or destroyed, so each loaded ad is shown at most once.
 */
package org.nordaren.easyads.normal.bz

import androidx.activity.ComponentActivity

import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalInterstitialAd
import org.nordaren.easyads.option.InterstitialAdOption

internal class BeiZiInterstitialAd(
    activity: ComponentActivity,
    option: InterstitialAdOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalInterstitialAd(activity, option, app, listener) {

    private var interstitialAd: InterstitialAd? = null

    /**
     * Ready needs all three conditions: the local flag, the SDK reporting the ad as loaded, and no
     * recorded failure.
     */
    override fun isReady(): Boolean = adReady && interstitialAd?.isLoaded == true && !loadFailed

    override fun show() {
        // When the ad is not ready, or the activity is gone, nothing happens and no callback
        // fires.
        if (isReady()) activity?.let { showAd(it) }
    }

    /**
     * Clearing listener means any later SDK callback is dropped by the null-safe calls.
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        interstitialAd?.destroy()
        interstitialAd = null
        adReady = false
        listener = null
    }

    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) return
        interstitialAd?.showAd(activity)
        // adReady is cleared right after showAd is called, before onAdShown arrives, so a second
        // show() is ignored.
        adReady = false
    }

    override fun doLoad() {
        // Only one SDK instance is kept; the previous one is destroyed before it is replaced.
        interstitialAd?.destroy()
        // A missing renderType falls back to 0.
        val renderType = option.renderType ?: 0
        getCodeInfo(renderType) { activity, codeId ->
            interstitialAd =
                InterstitialAd(
                    activity, codeId,
                    object : InterstitialAdListener {
                        override fun onAdClick() {
                            EasyAds.logger.d("${logPrefix()} onAdClicked")
                            listener?.onClicked(this@BeiZiInterstitialAd)
                        }

                        override fun onAdClosed() {
                            EasyAds.logger.d("${logPrefix()} onAdClosed")
                            listener?.onClose(this@BeiZiInterstitialAd)
                        }

                        // The codes select only a log message; every failure, known or not, goes
                        // to callLoadFail.
                        override fun onAdFailed(code: Int) {
                            val msg = when (code) {
                                9999 -> "广告请求超时"
                                3 -> "广告未填充"
                                10000 -> "广告未初始化或初始化失败"
                                10001 -> "配置文件错误"
                                10100 -> "未发现此广告位"
                                10110 -> "广告类型不匹配"
                                10120 -> "广告请求时间过短"
                                10150 -> "没有广告位信息"
                                else -> "加载失败"
                            }
                            EasyAds.logger.e("${logPrefix()} onAdFailed，code = $code，msg = $msg")
                            callLoadFail()
                        }

                        override fun onAdLoaded() {
                            EasyAds.logger.d("${logPrefix()} onAdLoaded，codeId = $codeId，ecpm = ${interstitialAd?.ecpm}")
                            cancelLoadTimeoutRunnable()
                            // onLoad and onRenderSuccess fire in both branches. When the ad is not
                            // loadOnly, they fire after showAd has been called.
                            if (option.loadOnly) adReady = true
                            else showAd(activity)
                            listener?.onLoad(this@BeiZiInterstitialAd)
                            listener?.onRenderSuccess(this@BeiZiInterstitialAd)
                        }

                        override fun onAdShown() {
                            EasyAds.logger.d("${logPrefix()} onAdShown")
                            listener?.onShow(this@BeiZiInterstitialAd)
                            saveDisplayTime()
                            adReady = false
                        }
                    },
                    5000,
                    0
                )
            // The !! holds because interstitialAd was assigned just above inside the same lambda.
            interstitialAd!!.setAdVersion(1)
            // The timeout starts before loadAd, so a cancel from onAdLoaded always comes after the
            // start.
            startLoadTimeoutRunnable()
            interstitialAd!!.loadAd()
        }
    }

}
