/*
 * Loads a GroMore rewarded video ad for a code that matches orientation, render type and an
 * optional code id. It either shows the ad as soon as it is cached, with a loading mask shown
 * during the load, or marks it ready for show() when loadOnly is set. During playback the reward
 * callbacks and onVideoError only record flags. When the ad closes, onAdClosed turns those flags
 * into one outcome callback followed by onClose. doLoad resets the flags and the held ad, so each
 * load starts fresh and setAd can store the new ad. The loading mask is dismissed on load failure,
 * on show and on a video error.
 */
package org.nordaren.easyads.gm

import android.os.Bundle

import androidx.activity.ComponentActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.LogHelper
import org.nordaren.easyads.option.RewardAdOption

class GMRewardAd(
    activity: ComponentActivity,
    provider: GroMoreAdProvider,
    val option: RewardAdOption
) : BaseGMAd(activity, provider, option.listener) {

    private var rewardAd: TTRewardVideoAd? = null
    /**
     * Set by whichever reward callback arrives last and read only on close; it is reset on each
     * load.
     */
    private var rewardValid = false
    /**
     * Set by onVideoError; on close it selects onVideoError only when no valid reward was
     * recorded.
     */
    private var videoPlayError = false

    override fun destroy() {
        LogHelper.appendAndLog(StringBuilder(), logPrefix(), " destroy", EasyAds.logger)
        adReady = false
        rewardAd?.mediationManager?.destroy()
        rewardAd = null
        listener = null
    }

    /**
     * The outcome is chosen in priority order: a valid reward, then a play error, then a skip. For
     * example, an error followed by a valid reward still reports onRewardArrived. A listener that
     * is not a RewardAdListener only gets onClose. The listener is dropped afterwards, so a
     * repeated close event reports nothing.
     */
    private fun onAdClosed() {
        listener?.let onClose@{
            if (it is RewardAdListener) {
                if (rewardValid) {
                    it.onRewardArrived(this)
                } else if (videoPlayError) {
                    it.onVideoError(this)
                } else {
                    it.onSkip(this)
                }
            }
            listener?.onClose(this)
            listener = null
        }
    }

    /**
     * Besides notifying and dropping the listener, this dismisses the mask that doLoad may have
     * shown.
     */
    private fun onLoadFail(message: String?) {
        message?.also {
            EasyAds.logger.e("${logPrefix()} $it")
        }
        option.loadingMask?.dismiss()
        listener?.onLoadFail(this@GMRewardAd)
        listener = null
        loadFailed = true
    }

    /**
     * The guard keeps the first non-null ad from the load and cached callbacks; doLoad clears
     * rewardAd first, so every load can store its own ad.
     */
    private fun setAd(type: String, ad: TTRewardVideoAd?) {
        if (rewardAd != null) {
            return
        }
        rewardAd = ad
        if (ad != null) {
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    EasyAds.logger.d("${logPrefix()} onAdShow")
                    // The mask is dismissed once playback begins; adReady is cleared and display
                    // time is recorded under the code type, such as "reward_vertical".
                    option.loadingMask?.dismiss()
                    adReady = false
                    listener?.onShow(this@GMRewardAd)
                    provider.saveDisplayTime(type)
                    ad.mediationManager?.also {
                        callAdShow(it)
                    }
                }

                override fun onAdVideoBarClick() {
                    EasyAds.logger.d("${logPrefix()} onAdVideoBarClick")
                    listener?.onClicked(this@GMRewardAd)
                }

                override fun onAdClose() {
                    EasyAds.logger.d("${logPrefix()} onAdClose")
                    onAdClosed()
                }

                override fun onVideoComplete() {
                    EasyAds.logger.d("${logPrefix()} onVideoComplete")
                }

                override fun onVideoError() {
                    EasyAds.logger.e("${logPrefix()} onVideoError")
                    // The error is only flagged here and is reported to the listener when the ad
                    // closes, unless a valid reward was recorded.
                    option.loadingMask?.dismiss()
                    videoPlayError = true
                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    EasyAds.logger.d("${logPrefix()} onRewardArrived，isRewardValid = $isRewardValid")
                    rewardValid = isRewardValid
                }

                override fun onSkippedVideo() {
                    EasyAds.logger.d("${logPrefix()} onSkippedVideo")
                }

                @Deprecated(
                    "Deprecated in Java",
                    ReplaceWith("onRewardArrived(isRewardValid,rewardType,extraInfo)")
                )
                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    EasyAds.logger.d("${logPrefix()} onRewardVerify，rewardVerify = $rewardVerify")
                    rewardValid = rewardVerify
                }
            })
        }
    }

    /**
     * The show call runs directly on the calling thread, and rewardAd stays set until the next
     * load or destroy; adReady is cleared so isReady turns false.
     */
    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) {
            return
        }
        rewardAd?.showRewardVideoAd(activity)
        adReady = false
    }

    override fun doLoad() {
        // Cleared for each load so a play error or reward from an earlier ad isn't reported for
        // this one, and so the newly loaded ad replaces the earlier one.
        videoPlayError = false
        rewardValid = false
        rewardAd = null
        val activity = this.activity
        if (activity == null) {
            onLoadFail(null)
            return
        }
        val codeType = if (option.vertical) {
            "reward_vertical"
        } else {
            "reward_landscape"
        }
        // Example: with vertical false, renderType 1 and a blank codeId, this picks the first
        // enabled "reward_landscape" code with renderType 1. If no code matches, or the match has
        // a blank id, the load fails with a message.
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
        val type = codeType
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The slot tags this instance under "GMRewardAd" and passes mute, volume 0.7 and bid
        // notification to mediation.
        val slotBuilder = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(if (option.vertical) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(option.muted)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject("GMRewardAd", this)
                    .build()
            )
        // The mask is shown only when the ad will be shown on cache; with loadOnly it stays hidden
        // and the caller shows the ad later through show().
        if (!option.loadOnly) {
            option.loadingMask?.show()
        }
        adNative.loadRewardVideoAd(slotBuilder.build(), object : TTAdNative.RewardVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                onLoadFail("onError，code = $errorCode，msg = $errorMsg")
                // On error code 20001 the display time for this type is also recorded, as a show
                // would record it.
                if (errorCode == 20001) {
                    provider.saveDisplayTime(type)
                }
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                EasyAds.logger.d("${logPrefix()} onRewardVideoAdLoad")
                setAd(type, ad)
                // onLoad fires before caching, so isReady is still false at this point.
                listener?.onLoad(this@GMRewardAd)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                EasyAds.logger.d("${logPrefix()} onRewardVideoCached")
                setAd(type, ad)
                // onRenderSuccess follows either marking the ad ready or showing it straight away.
                if (option.loadOnly) {
                    adReady = true
                } else {
                    showAd(activity)
                }
                listener?.onRenderSuccess(this@GMRewardAd)
            }

            @Deprecated("Deprecated", ReplaceWith("onRewardVideoCached(TTRewardVideoAd)"))
            override fun onRewardVideoCached() {
                // 不用
            }
        })
    }

    override fun isReady(): Boolean {
        // The ad counts as ready only after a loadOnly cache, before any show, and when the load
        // did not fail.
        return adReady && rewardAd != null && !loadFailed
    }

    override fun show() {
        // Nothing happens unless the ad is ready and the activity is still present.
        if (isReady()) {
            activity?.also { showAd(it) }
        }
    }
}
