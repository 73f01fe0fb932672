/*
 * Loads and shows a beizi interstitial ad for the mediation layer. load builds an InterstitialAd
 * on a background task. Its listener turns the network's load, click, show, close and failure
 * callbacks into the matching base-loader calls. With client bidding, the load success carries the
 * ecpm as a non-negative price. showAd acts on the stored ad, so it does nothing before load
 * assigns it or after onDestroy clears it.
 */
package org.nordaren.easyads.gm.custom.bz

import android.app.Activity
import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.gm.custom.BaseAdnInterstitialLoader
import org.nordaren.easyads.utils.AsyncRunner

class BzInterstitialLoader : BaseAdnInterstitialLoader() {

    /**
     * Set in load, read by the listener and showAd, and cleared by onDestroy.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun adn(): GroMoreADN? {
        return adProvider?.data?.media?.adnList?.firstOrNull { it.name == "beizi" }
    }

    override fun load(adSlot: AdSlot, serviceConfig: MediationCustomServiceConfig) {
        // Any context that is not an Activity fails at once with code 111.
        if (context is Activity) {
            AsyncRunner.runTask {
                // The field is assigned before setAdVersion and loadAd run, so onAdLoaded can read
                // ecpm from it.
                interstitialAd =
                    InterstitialAd(context, serviceConfig.adnNetworkSlotId, object : InterstitialAdListener {
                        /**
                         * 在此可获取广告的实际价格（是否为竞价广告）
                         */
                        override fun onAdLoaded() {
                            logD("onAdLoaded，ecpm = ${interstitialAd?.ecpm}")
                            // The qualified this is needed because a plain this inside the
                            // listener object refers to the listener, not the loader.
                            if (this@BzInterstitialLoader.isClientBidding()) {
                                // 如果是竞价的情况，需要在加载成功回调设置价格信息
                                val ecpm = try {
                                    // A null ad or a throwing ecpm read falls to the catch and
                                    // gives 0.0. Otherwise negatives are clamped, so -3 becomes
                                    // 0.0 and 80 becomes 80.0.
                                    interstitialAd!!.ecpm.toDouble().let {
                                        if (it < 0) 0.0
                                        else it
                                    }
                                } catch (e: Throwable) {
                                    0.0
                                }
                                callSuperLoadSuccess(ecpm)
                            } else {
                                // Without client bidding, success is reported with no price.
                                callSuperLoadSuccess()
                            }
                        }

                        override fun onAdClick() {
                            logD("onAdClicked")
                            callInterstitialAdClick()
                        }

                        override fun onAdClosed() {
                            logD("onAdClosed")
                            callInterstitialClosed()
                        }

                        /**
                         * 广告加载失败原因
                         */
                        override fun onAdFailed(errorCode: Int) {
                            // Known error codes get a specific message and all others get a
                            // generic one. The raw code is passed on unchanged.
                            val msg = when (errorCode) {
                                3 -> "广告未填充"
                                10100 -> "未发现此广告位"
                                10110 -> "广告类型不匹配"
                                10120 -> "广告请求时间过短"
                                10150 -> "没有广告位信息"
                                9999 -> "广告请求超时"
                                10000 -> "广告未初始化或初始化失败"
                                10001 -> "配置文件错误"
                                else -> "加载失败"
                            }
                            logE("onAdFailed，code = $errorCode，msg = $msg")
                            // Failure here goes through callLoadFail. The context check above uses
                            // callSuperLoadFail instead.
                            callLoadFail(errorCode, msg)
                        }

                        override fun onAdShown() {
                            logD("onAdShown")
                            callInterstitialShow()
                        }
                    }, 5000, 0)
                interstitialAd!!.setAdVersion(1)
                interstitialAd!!.loadAd()
            }
        } else {
            logE("context is not Activity")
            callSuperLoadFail(111, "context is not Activity")
        }
    }

    override fun showAd(activity: Activity) {
        AsyncRunner.runTask {
            // The call runs on a task, and a null ad is skipped silently.
            interstitialAd?.showAd(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is destroyed and the field is nulled, so a later showAd does nothing.
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun receiveBidResult(
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String, Any>?
    ) {
        // The check and the set happen under one lock, so only the first call logs or reports a
        // result.
        synchronized(this) {
            if (biddingResultNotified) return
            biddingResultNotified = true
        }
        if (win) {
            logD("竞价获胜，价格 = $winnerPrice")
            // A win is reported only when codeId is non-null. A loss is only logged.
            codeId?.let {
                gmInterstitialAd?.setWinner(
                    it,
                    "beizi",
                    winnerPrice
                )
            }
        } else {
            logD("竞价失败，原因 = $loseReason")
        }
    }

}
