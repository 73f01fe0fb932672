/*
 * Loads and shows a Kuaishou (KsAdSDK) full-screen video or interstitial ad as a custom network
 * inside the mediation layer, and reports bidding results back to that ad. load reads the slot id
 * and the adapter JSON and picks one of the two ad kinds. That choice is kept in
 * isNewInterstitialAd, so isReadyCondition, showAd and receiveBidResult all act on the same ad
 * field. Each load path keeps the first returned ad, reports success (with a clamped eCPM under
 * client bidding) and wires the ad's playback events to the base class's full-video callbacks.
 * receiveBidResult runs in the background and uses the shared biddingResultNotified flag so that
 * only one bid result reaches the ad.
 */
package org.nordaren.easyads.gm.custom.ks

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.kwad.sdk.api.model.AdExposureFailedReason
import java.util.concurrent.TimeUnit
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.gm.BiddingAdn
import org.nordaren.easyads.gm.custom.BaseAdnFullVideoLoader
import org.nordaren.easyads.utils.AsyncRunner
import org.json.JSONObject

/**
 * 快手联盟 - 全屏广告加载器
 */
class KsFullVideoLoader : BaseAdnFullVideoLoader() {

    /**
     * Set by load from the adapter JSON. It selects which of the two ad fields below is used for
     * readiness, show and bid reporting.
     */
    private var isNewInterstitialAd: Boolean = false
    private var fullScreenVideoAd: KsFullScreenVideoAd? = null
    private var interstitialAd: KsInterstitialAd? = null

    /**
     * Returns true only when the adapter JSON has adType equal to "new_interstitial". A null
     * string (thrown by !!), malformed JSON or a missing key all land in getOrElse and yield
     * false, so the full-screen path is the default.
     */
    private fun parseIsNewInterstitialAd(adapterJson: String?): Boolean {
        return runCatching {
            val jsonObject = JSONObject(adapterJson!!)
            jsonObject.optString("adType") == "new_interstitial"
        }.getOrElse {
            false
        }
    }

    /**
     * Picks the first configured network named "ks". It returns null if there is no match or any
     * link in the chain is null.
     */
    override fun adn(): GroMoreADN? {
        return adProvider?.data?.media?.adnList?.firstOrNull {
            it.name == "ks"
        }
    }

    override fun load(adSlot: AdSlot, config: MediationCustomServiceConfig) {
        // A non-numeric slot id such as "abc" throws NumberFormatException. That is reported as
        // load failure -2 and ends the load before any request is made.
        val codeId = try {
            config.adnNetworkSlotId.toLong()
        } catch (ex: Exception) {
            logE("代码位ID错误")
            callSuperLoadFail(-2, "代码位ID错误")
            return
        }

        // Must be set before either request starts, because isReadyCondition, showAd and
        // receiveBidResult read it later.
        isNewInterstitialAd = parseIsNewInterstitialAd(config.customAdapterJson)
        if (isNewInterstitialAd) {
            loadInterstitialAd(codeId)
        }
        else {
            loadFullVideo(codeId)
        }
    }

    private fun loadFullVideo(codeId: Long) {
        // Only an explicit vertical == false counts as horizontal. A null option or a null
        // vertical falls back to portrait (1).
        val horizontal = gmFullVideoAd?.option?.vertical == false
        // 2 = 横屏，1 = 竖屏
        val screenOrientation = if (horizontal) 2
        else 1
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(KsScene.Builder(codeId).screenOrientation(screenOrientation).build(), object : KsLoadManager.FullScreenVideoAdListener {
            override fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?) {
                if (adList.isNullOrEmpty()) {
                    logE("没有广告数据")
                    callSuperLoadFail(-2, "没有广告数据")
                    return
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                fullScreenVideoAd = adList[0]
                logD("onFullScreenVideoAdLoad，ecpm = " + (fullScreenVideoAd?.ecpm ?: ""))

                // Under client bidding, the ad's eCPM is passed up as the bid price, with
                // negatives clamped (e.g. -1 becomes 0.0). Otherwise success is reported without a
                // price.
                if (isClientBidding) {
                    val ecpm = fullScreenVideoAd?.ecpm?.toDouble() ?: 0.0
                    callSuperLoadSuccess(if (ecpm < 0) 0.0 else ecpm)
                }
                else {
                    callSuperLoadSuccess()
                }

                // The listener is attached after success is reported. Each playback event goes to
                // the matching base-class callback, and the start of video playback counts as the
                // ad show.
                fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdClicked() {
                        logD("onAdClicked")
                        callFullVideoAdClick()
                    }

                    override fun onPageDismiss() {
                        logD("onPageDismiss")
                        callFullVideoAdClosed()
                    }

                    override fun onSkippedVideo() {
                        logD("onSkippedVideo")
                        callFullVideoSkippedVideo()
                    }

                    override fun onVideoPlayEnd() {
                        logD("onVideoPlayEnd")
                        callFullVideoComplete()
                    }

                    override fun onVideoPlayError(code: Int, msg: Int) {
                        logE("onVideoPlayError，code = $code，msg = $msg")
                        callFullVideoError()
                    }

                    override fun onVideoPlayStart() {
                        logD("onVideoPlayStart")
                        callFullVideoAdShow()
                    }

                })
            }

            // Only logs the fill count; success and failure are decided in onFullScreenVideoAdLoad
            // and onError.
            override fun onFullScreenVideoResult(adList: MutableList<KsFullScreenVideoAd>?) {
                logD("onFullScreenVideoResult，求填充个数 = ${adList?.size}")
            }

            override fun onError(code: Int, msg: String?) {
                logE("onError，code = $code，msg = $msg")
                callSuperLoadFail(code, msg)
            }

        })
    }

    private fun loadInterstitialAd(codeId: Long) {
        val horizontal = gmFullVideoAd?.option?.vertical == false
        // 2 = 横屏，1 = 竖屏
        val screenOrientation = if (horizontal) 2
        else 1
        KsAdSDK.getLoadManager()?.loadInterstitialAd(KsScene.Builder(codeId).screenOrientation(screenOrientation).build(), object : KsLoadManager.InterstitialAdListener {
            override fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?) {
                if (adList.isNullOrEmpty()) {
                    logE("没有广告数据")
                    callSuperLoadFail(-2, "没有广告数据")
                    return
                }
                interstitialAd = adList[0]

                logD("onInterstitialAdLoad，ecpm = " + (interstitialAd?.ecpm ?: ""))
                // The eCPM is clamped here before the bidding check, but the value passed up is
                // the same as in the full-screen path.
                var ecpm = interstitialAd?.ecpm?.toDouble() ?: 0.0
                if (ecpm < 0) {
                    ecpm = 0.0
                }

                if (isClientBidding) {
                    callSuperLoadSuccess(ecpm)
                }
                else {
                    callSuperLoadSuccess()
                }

                // For interstitials, the show is signalled by onAdShow rather than by video start,
                // and closing by onPageDismiss. onAdClosed and onVideoPlayStart only log.
                interstitialAd?.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
                    override fun onAdClicked() {
                        logD("onAdClicked")
                        callFullVideoAdClick()
                    }

                    override fun onAdClosed() {
                        logD("onAdClosed")
                    }

                    override fun onAdShow() {
                        logD("onAdShow")
                        callFullVideoAdShow()
                    }

                    override fun onPageDismiss() {
                        logD("onPageDismiss")
                        callFullVideoAdClosed()
                    }

                    override fun onSkippedAd() {
                        logD("onSkippedAd")
                        callFullVideoSkippedVideo()
                    }

                    override fun onVideoPlayEnd() {
                        logD("onVideoPlayEnd")
                        callFullVideoComplete()
                    }

                    override fun onVideoPlayError(code: Int, msg: Int) {
                        logE("onVideoPlayError，code = $code，msg = $msg")
                        callFullVideoError()
                    }

                    override fun onVideoPlayStart() {
                        logD("onVideoPlayStart")
                    }

                })
            }

            override fun onRequestResult(adNumber: Int) {
                logD("onRequestResult，求填充个数 = $adNumber")
            }

            override fun onError(code: Int, msg: String?) {
                logE("onError，code = $code，msg = $msg")
                callSuperLoadFail(code, msg)
            }

        })
    }

    /**
     * The interstitial path reports ADN_NO_READY_API, so no readiness check runs for it.
     */
    override fun isReadyCondition(): AdIsReadyStatus {
        if (isNewInterstitialAd) {
            return AdIsReadyStatus.ADN_NO_READY_API
        }
        // The full-screen check runs on the thread pool, and the caller waits at most 500 ms. A
        // timeout or any exception while waiting yields AD_IS_NOT_READY, as does a null ad or an
        // isAdEnable that is null or false.
        val future = AsyncRunner.runOnThreadPool {
            if (fullScreenVideoAd?.isAdEnable != true) {
                AdIsReadyStatus.AD_IS_NOT_READY
            }
            else {
                AdIsReadyStatus.AD_IS_READY
            }
        }
        return try {
            future.get(500, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            AdIsReadyStatus.AD_IS_NOT_READY
        }
    }

    override fun showAd(activity: Activity) {
        // Builds the play config on the UI thread. Landscape is used only when vertical is
        // explicitly false, and sound is on unless muted is explicitly true, so a missing option
        // gives portrait with sound.
        AsyncRunner.runOnUiThread {
            val config = KsVideoPlayConfig.Builder()
                .showLandscape(gmFullVideoAd?.option?.vertical == false)
                .videoSoundEnable(gmFullVideoAd?.option?.muted != true)
                .build()
            if (isNewInterstitialAd) {
                interstitialAd?.showInterstitialAd(activity, config)
            }
            else {
                fullScreenVideoAd?.showFullScreenVideoAd(activity, config)
            }
        }
    }

    override fun receiveBidResult(isWin: Boolean, price: Double, reason: Int, extra: Map<String, Any>?) {
        // Runs off the caller's thread because the loss path may poll for up to 30 seconds.
        AsyncRunner.runInBackground {

            if (!isWin) {
                // Reasons 1 and 2 get labels for the log; any other value, e.g. 5, is logged with
                // its raw number.
                val message = when (reason) {
                    1 -> "价格较低(1)"
                    2 -> "广告返回超时(2)"
                    else -> "其他($reason)"
                }

                // hasWinner is captured before polling, so the winner is logged again after the
                // loop only if it was unknown at first.
                val hasWinner = gmFullVideoAd?.winner != null
                val builder = StringBuilder()
                if (hasWinner) {
                    builder.append("竞价失败，原因 = ").append(message).append("，获胜者 = ").append(gmFullVideoAd?.winner)
                }
                else {
                    builder.append("竞价失败，原因 = ").append(message)
                }
                logD(builder.toString())

                val startTime = System.currentTimeMillis()
                var winAdn: BiddingAdn? = null
                // Polls every 100 ms for up to 30000 ms until the mediation layer records a
                // winner. If none appears, winAdn stays null.
                while (System.currentTimeMillis() - startTime < 30000) {
                    winAdn = gmFullVideoAd?.winner
                    if (winAdn != null) {
                        break
                    }
                    Thread.sleep(100)
                }

                if (!hasWinner) {
                    logD("获胜者 = $winAdn")
                }
                // A positive price is used first, truncated to Int (e.g. 12.7 becomes 12).
                // Otherwise the winner's eCPM is used, and a result of 0 or below skips reporting
                // entirely.
                var winEcpm = if (price > 0) {
                    price.toInt()
                } else {
                    winAdn?.ecpm?.toInt() ?: 0
                }

                if (winEcpm <= 0) {
                    return@runInBackground
                }

                val exposureReason = AdExposureFailedReason()
                exposureReason.winEcpm = winEcpm
                // Maps the winner's network name to the label written into the exposure report;
                // unknown or null names become "other".
                val adType = when(winAdn?.adnName) {
                    "gdt" -> "guangdiantong"
                    "pangle" -> "chuanshanjia"
                    "baidu" -> "baidu"
                    else -> "other"
                }
                exposureReason.adnName = adType
                exposureReason.adnType = 2
                // Translates the mediation loss reasons (1 = lower price, 2 = timeout) into the
                // values passed to reportAdExposureFailed. Any other reason maps to 0.
                val loseReason : Int = when(reason) {
                    1 -> 2
                    2 -> 3
                    else -> 0 // 其他
                }

                // The check-and-set on biddingResultNotified under this lock lets only the first
                // bid result, win or loss, reach the ad; later calls return here.
                synchronized(this) {
                    if (biddingResultNotified) {
                        return@runInBackground
                    }
                    biddingResultNotified = true
                }

                if (isNewInterstitialAd) {
                    interstitialAd?.reportAdExposureFailed(loseReason, exposureReason)
                }
                else {
                    fullScreenVideoAd?.reportAdExposureFailed(loseReason, exposureReason)
                }
            }
            else {
                logD("竞价获胜，价格 = $price")
                // A non-positive winning price is logged but not reported to the ad.
                if (price <= 0) {
                    return@runInBackground
                }
                // Records this network as the winner under the base-class codeId. The second price
                // is then taken from the first entry in getSortedBiddingAdn whose codeId differs,
                // or 0 when there is none.
                codeId?.let { gmFullVideoAd?.setWinner(it, "ks", price) }
                val biddingAdnList = gmFullVideoAd?.getSortedBiddingAdn()
                val winAdn = biddingAdnList?.find { it.codeId != codeId }

                synchronized(this) {
                    if (biddingResultNotified) {
                        return@runInBackground
                    }
                    biddingResultNotified = true
                }
                if (isNewInterstitialAd) {
                    // Both prices are truncated to Long, e.g. 15.9 and 10.2 become 15 and 10.
                    interstitialAd?.setBidEcpm(price.toLong(), winAdn?.ecpm?.toLong() ?: 0)
                }
                else {
                    fullScreenVideoAd?.setBidEcpm(price.toLong(), winAdn?.ecpm?.toLong() ?: 0)
                }
            }
        }
    }
}
