/*
 * Loads a full-screen video ad through the GroMore SDK and uses it as an interstitial. It picks
 * the ad code from the provider's media code list that matches orientation, render type and an
 * optional code id. When loading is done it either shows the ad at once or, with loadOnly, marks
 * it ready for a later show(). Both SDK load callbacks go through setAd, which keeps the first
 * non-null ad and attaches the listener that forwards click, close and show events. The adReady,
 * loadFailed and listener state is shared with the base class, and destroy releases the ad.
 */
package org.nordaren.easyads.gm

import androidx.activity.ComponentActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.base.LogHelper
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.utils.AsyncRunner

class GMInterstitialAd(
    activity: ComponentActivity,
    provider: GroMoreAdProvider,
    val option: InterstitialAdOption
) :
    BaseGMAd(activity, provider, option.listener) {
    /**
     * Set once by setAd, and cleared after a show is dispatched or on destroy.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null

    override fun destroy() {
        LogHelper.appendAndLog(StringBuilder(), logPrefix(), " destroy", EasyAds.logger)
        adReady = false
        // Releasing the mediation manager and dropping the listener means no later SDK event
        // reaches the caller.
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
        listener = null
    }

    /**
     * The message is logged only when non-null, because doLoad passes null when the activity is
     * gone. The listener is told once and then dropped, and loadFailed blocks both showAd and
     * isReady.
     */
    private fun onLoadFail(message: String?) {
        message?.also {
            EasyAds.logger.e("${logPrefix()} $it")
        }
        listener?.onLoadFail(this@GMInterstitialAd)
        listener = null
        loadFailed = true
    }

    /**
     * Both the load and cached callbacks call this method. Because of the guard, the first
     * non-null ad is kept and its interaction listener is attached only once; if load delivers ad
     * A and cached delivers A again, the second call returns early.
     */
    private fun setAd(type: String, ad: TTFullScreenVideoAd?) {
        if (fullScreenVideoAd != null) {
            return
        }
        fullScreenVideoAd = ad
        if (ad != null) {
            ad.setFullScreenVideoAdInteractionListener(object :
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdVideoBarClick() {
                    EasyAds.logger.d("${logPrefix()} onAdVideoBarClick")
                    listener?.onClicked(this@GMInterstitialAd)
                }

                override fun onAdClose() {
                    EasyAds.logger.d("${logPrefix()} onAdClose")
                    listener?.onClose(this@GMInterstitialAd)
                }

                override fun onVideoComplete() {
                    EasyAds.logger.d("${logPrefix()} onVideoComplete")
                }

                override fun onSkippedVideo() {
                    EasyAds.logger.d("${logPrefix()} onSkippedVideo")
                }

                override fun onAdShow() {
                    EasyAds.logger.d("${logPrefix()} onAdShow")
                    listener?.onShow(this@GMInterstitialAd)
                    // Display time is recorded under the code type, such as
                    // "interstitial_vertical", and adReady is cleared so isReady turns false after
                    // a show.
                    provider.saveDisplayTime(type)
                    adReady = false
                    ad.mediationManager?.also {
                        callAdShow(it)
                    }
                }
            })
        }
    }

    /**
     * The show call goes through AsyncRunner, and the field is nulled inside that block after the
     * call, while adReady is cleared right away on the calling thread.
     */
    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) {
            return
        }
        AsyncRunner.execute {
            fullScreenVideoAd?.showFullScreenVideoAd(
                activity,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "插屏"
            )
            fullScreenVideoAd = null
        }
        adReady = false
    }

    override fun doLoad() {
        val activity = this.activity
        if (activity == null) {
            // The base class activity may be null; in that case the load fails without a message.
            onLoadFail(null)
            return
        }
        val codeType = if (option.vertical) {
            "interstitial_vertical"
        } else {
            "interstitial_landscape"
        }
        // Example: with vertical true, renderType null (treated as 0) and a blank codeId, this
        // picks the first enabled code of type "interstitial_vertical" with renderType 0. A
        // non-blank codeId narrows the match to that exact code. If the provider data has no
        // media, the !! throws.
        val bestCode = provider.data.media!!.codeList.firstOrNull { code ->
            code.enabled && code.type == codeType &&
                    (option.renderType ?: 0) == code.renderType &&
                    (option.codeId.isNullOrBlank() || code.codeId == option.codeId)
        }
        val codeId = bestCode?.codeId
        if (codeId.isNullOrBlank()) {
            onLoadFail("没有可用广告位")
            return
        }
        // The slot carries orientation, mute, volume 0.7 and bid notification, and stores this
        // instance as an extra object under "GMInterstitialAd".
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(if (option.vertical) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(option.muted)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject("GMInterstitialAd", this)
                    .build()
            )
            .build()
        val type = codeType
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                onLoadFail("onError，code = $errorCode，msg = $errorMsg")
                // On error code 20001 the display time is also recorded for this type, in the same
                // way a show records it.
                if (errorCode == 20001) {
                    provider.saveDisplayTime(type)
                }
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                EasyAds.logger.d("${logPrefix()} onFullScreenVideoAdLoad")
                setAd(type, ad)
                // onLoad fires with the ad stored but not yet ready, since adReady only becomes
                // true in the cached callback.
                listener?.onLoad(this@GMInterstitialAd)
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                EasyAds.logger.d("${logPrefix()} onFullScreenVideoCached")
                setAd(type, ad)
                // onRenderSuccess fires in both branches, after the ad is either marked ready or
                // already sent to showAd.
                if (option.loadOnly) {
                    adReady = true
                } else {
                    showAd(activity)
                }
                listener?.onRenderSuccess(this@GMInterstitialAd)
            }

            @Deprecated("Deprecated", ReplaceWith("onFullScreenVideoCached(TTFullScreenVideoAd)"))
            override fun onFullScreenVideoCached() {
                // 不用
            }
        })
    }

    override fun isReady(): Boolean {
        // The ad counts as ready only when it is cached in loadOnly mode, not yet shown or
        // destroyed, and the load did not fail.
        return adReady && fullScreenVideoAd != null && !loadFailed
    }

    override fun show() {
        // Nothing happens unless the ad is ready and the activity is still present.
        if (isReady()) {
            activity?.also { showAd(it) }
        }
    }
}
