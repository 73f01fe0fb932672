/*
 * Loads a beizi feed ad and hands it to the mediation layer as one express native ad with a
 * non-negative price. load works on a background task. It calls startLoadTimeoutRunnable and then
 * creates a NativeAd. The NativeAd's listener cancels that timeout on both load success and
 * failure, then reports the result. Clicks and shows reach the mediation layer only through the
 * wrapper made in onAdLoaded. The NativeAd and its view are kept in fields so that onResume and
 * onDestroy can act on them.
 */
package org.nordaren.easyads.gm.custom.bz

import android.app.Activity
import android.view.View
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.gm.custom.BaseAdnFeedLoader
import org.nordaren.easyads.utils.AsyncRunner
import org.nordaren.easyads.utils.UiUtils

class BzFeedLoader : BaseAdnFeedLoader() {

    /**
     * Set in load and cleared by onDestroy. The listener also reads it for ecpm.
     */
    private var nativeAd : NativeAd? = null
    private var adView: View? = null

    override fun adn(): GroMoreADN? {
        return adProvider?.data?.media?.adnList?.firstOrNull { it.name == "beizi" }
    }

    override fun load(adSlot: AdSlot, serviceConfig: MediationCustomServiceConfig) {
        // Only an Activity context is supported. Any other context fails at once with code 111.
        if (context is Activity) {
            AsyncRunner.runTask {
                startLoadTimeoutRunnable()
                // 添加一个变量用于保存 FeedExpressAd 实例
                var expressAd: BzFeedExpressAd? = null
                // The field is assigned before loadAd is called below. The !! on that call and the
                // listener's ecpm reads rely on this.
                nativeAd = NativeAd(context, serviceConfig.adnNetworkSlotId, object : NativeAdListener {
                    override fun onAdLoaded(bzAdView: View?) {
                        logD("onAdLoaded，ecpm = ${nativeAd?.ecpm}")
                        cancelLoadTimeoutRunnable()
                        // If the view is null, or onDestroy has already cleared the NativeAd, the
                        // load is reported as a failure and no wrapper is built.
                        if (bzAdView == null || nativeAd == null) {
                            callSuperLoadFail(111, "view = null")
                            return
                        }
                        adView = bzAdView
                        callSuperLoadSuccess(
                            mutableListOf<MediationCustomNativeAd>().apply {
                                this.add(BzFeedExpressAd(bzAdView).also {
                                    expressAd = it // 保存 FeedExpressAd 实例
                                })
                            },
                            (nativeAd?.ecpm?.toDouble() ?: 0.0).let {
                                // The price is ecpm, or 0.0 when ecpm is missing, and a negative
                                // value is clamped. For example, -5 becomes 0.0 and 120 becomes
                                // 120.0.
                                if (it < 0) 0.0 else it
                            }.also {
                                // Kotlin evaluates the list argument before this one. So expressAd
                                // is already set here, and the bid price lands on the wrapper
                                // being returned.
                                if (isClientBidding) {
                                    // 如果是竞价的情况，需要在加载成功回调设置价格信息
                                    expressAd?.setBiddingPrice(it)
                                }
                            }
                        )
                    }

                    override fun onAdClick() {
                        logD("onAdClick")
                        // Before a successful load, expressAd is null and clicks are dropped. The
                        // same holds for shows below.
                        expressAd?.callAdClick() // 使用保存的实例
                    }

                    override fun onAdClosed() {
                        logD("onAdClosed")
                    }

                    override fun onAdShown() {
                        logD("onAdShown")
                        expressAd?.callAdShow() // 使用保存的实例
                    }

                    override fun onAdClosed(view: View?) {
                        logD("onAdClosed")
                        // Only this close variant, which takes a view, forwards to gmFeedAd. The
                        // other variant only logs.
                        gmFeedAd?.onClose(view)
                    }

                    override fun onAdFailed(errorCode: Int) {
                        // Known error codes get a specific message and all others get a generic
                        // one. The raw code is passed on unchanged.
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
                        cancelLoadTimeoutRunnable()
                        callSuperLoadFail(errorCode, msg)
                    }
                }, 5000, 1)
                // The slot's accepted image width is converted from px to dp. The height is passed
                // as 0f.
                nativeAd!!.loadAd(UiUtils.px2dpF(context!!, adSlot.imgAcceptedWidth.toFloat()), 0f)
            }
        } else {
            logE("context is not Activity")
            callSuperLoadFail(111, "context is not Activity")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from its container before the ad is destroyed. Nulling the field
        // makes later onResume calls do nothing.
        adView?.let { UiUtils.removeFromContainer(it) }
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onResume() {
        super.onResume()
        nativeAd?.resume()
    }

    override fun receiveBidResult(
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: Map<String, Any>?
    ) {
        // The check and the set happen under one lock, so only the first call logs or reports a
        // result. Repeat calls return at once.
        synchronized(this) {
            if (biddingResultNotified) return
            biddingResultNotified = true
        }
        if (win) {
            logD("竞价获胜，价格 = $winnerPrice")
            // A win is reported only when codeId is non-null. A loss is only logged.
            codeId?.let {
                gmFeedAd?.setWinner(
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
