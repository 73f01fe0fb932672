/*
 * Adapts the beizi SplashAd SDK to GroMore's custom splash loader. load needs an Activity context,
 * then on the main thread it builds the SplashAd, starts the base class timeout and requests an ad
 * sized from the slot. The listener passes load results, show, click and close events to the base
 * class callbacks. Under client bidding it also passes a price. receiveBidResult acts on the first
 * bid result only, showAd puts the splash into a container, and onDestroy cancels the SDK ad.
 */
package org.nordaren.easyads.gm.custom.bz

import android.app.Activity
import android.view.ViewGroup
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.gm.custom.BaseAdnSplashLoader
import org.nordaren.easyads.utils.AsyncRunner
import org.nordaren.easyads.utils.UiUtils

class BzSplashLoader : BaseAdnSplashLoader() {

    /**
     * Set on the main thread in load and read by the listener, showAd, receiveBidResult and
     * onDestroy. It is null before load and after onDestroy.
     */
    private var splashAd: SplashAd? = null

    /**
     * Returns the first ADN entry named beizi from the provider's media config. A null anywhere in
     * the chain, or no match, gives null.
     */
    override fun adn(): GroMoreADN? {
        return adProvider?.data?.media?.adnList?.firstOrNull {
            it.name == "beizi"
        }
    }

    override fun load(adSlot: AdSlot, config: MediationCustomServiceConfig) {

        val context = context
        // SplashAd is built with an Activity here, so any other context fails the load with 1002
        // before an SDK object is made.
        if (context !is Activity) {
            callSuperLoadFail(1002, "context not activity")
            return
        }

        val loader = this@BzSplashLoader
        // Construction, timeout start and loadAd run in this order inside one main-thread block,
        // so the timeout starts just before the request.
        AsyncRunner.runOnMainThread {
            splashAd = SplashAd(
                context, null,
                config.adnNetworkSlotId,
                object : AdListener {
                    override fun onAdShown() {
                        logD("onAdShown")
                        callSplashAdShow()
                    }

                    override fun onAdFailedToLoad(code: Int) {
                        // Known SDK codes get a fixed message, and any other code falls back to
                        // the generic failure message. The original code is passed on unchanged.
                        val message = when (code) {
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
                        logE("onAdFailedToLoad，code = $code，msg = $message")
                        // Both load outcomes cancel the timeout started in load before they report
                        // to the base class.
                        cancelTimeoutRunnable()
                        callSuperLoadFail(code, message)
                    }

                    override fun onAdLoaded() {
                        logD("onAdLoaded，ecpm = ${splashAd?.getECPM()}")
                        cancelTimeoutRunnable()
                        // Only client bidding passes a price with the success; otherwise success
                        // is reported with no price.
                        if (isClientBidding()) {
                            // a failing or negative eCPM is reported as 0
                            val eCpm = try {
                                splashAd!!.getECPM().toDouble().coerceAtLeast(0.0)
                            } catch (e: Throwable) {
                                0.0
                            }
                            callSuperLoadSuccess(eCpm)
                        } else {
                            callSuperLoadSuccess()
                        }
                    }

                    override fun onAdClosed() {
                        logD("onAdClosed")
                        callSplashAdDismiss()
                    }

                    override fun onAdClicked() {
                        logD("onAdClicked")
                        callSplashAdClicked()
                    }

                    override fun onAdTick(millisUntilFinished: Long) {
                    }
                },
                4000L
            )

            loader.startTimeoutRunnable()
            // Width and height come from the slot's accepted pixel sizes, converted with
            // UiUtils.px2dp.
            splashAd!!.loadAd(
                UiUtils.px2dp(context, adSlot.imgAcceptedWidth),
                UiUtils.px2dp(context, adSlot.imgAcceptedHeight)
            )
        }
    }

    /**
     * Cancels the SDK ad and drops the reference, so a later showAd or a losing bid result finds
     * null and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        splashAd?.cancel(null)
        splashAd = null
    }

    override fun receiveBidResult(
        win: Boolean, // true-竞价胜利，false-竞价失败
        winnerPrice: Double,// 竞胜价格
        loseReason: Int,// 竞败原因
        extra: Map<String, Any?>?// 扩大信息
    ) {
        // The flag is checked and set under the loader's lock, so only the first bid result is
        // handled and later calls return at once.
        synchronized(this@BzSplashLoader) {
            if (biddingResultNotified) return
            biddingResultNotified = true
        }
        if (win) {
            logD("竞价获胜，价格 = $winnerPrice")
            // A win goes to gmSplashAd with codeId and the price, and only when codeId is set. A
            // loss asks the SDK to report that the ad was not shown.
            if (codeId != null) gmSplashAd?.setWinner(codeId!!, "beizi", winnerPrice)
        } else {
            logD("竞价失败，原因 = $loseReason")
            splashAd?.reportNotShow()
        }
    }

    /**
     * A null container does nothing. Otherwise the container is cleared of its views before the
     * splash is shown in it.
     */
    override fun showAd(group: ViewGroup?) {
        val loader = this@BzSplashLoader
        AsyncRunner.runOnMainThread {
            if (group == null) return@runOnMainThread
            group.removeAllViews()
            loader.splashAd?.show(group)
        }
    }
}
