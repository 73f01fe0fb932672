/*
 * Loads a GroMore full-screen video ad in vertical or landscape form and shows it over the
 * activity. doLoad picks the first enabled code whose type matches the orientation, may show a
 * loading mask, and requests the ad. Both the load callback and the cache callback pass the ad to
 * setAd, which keeps only the first one and wires up its interaction listener. Once the video is
 * cached, the ad is either shown at once or, with loadOnly, marked ready for a later show call.
 * The loading mask is dismissed when the ad appears or when loading fails.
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
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.utils.AsyncRunner

class GMFullVideoAd(
	activity: ComponentActivity,
	provider: GroMoreAdProvider,
	val option: FullVideoAdOption
) : BaseGMAd(activity, provider, option.listener) {

	/**
	 * Set once by setAd, and cleared by showAd after the show request and by destroy.
	 */
	private var fullScreenVideoAd: TTFullScreenVideoAd? = null

	override fun destroy() {
		EasyAds.logger.d("${logPrefix()} destroy")
		adReady = false
		fullScreenVideoAd?.mediationManager?.destroy()
		fullScreenVideoAd = null
		listener = null
	}

	private fun onLoadFail(msg:String?) {
		msg?.also { EasyAds.logger.e("${logPrefix()} " + it) }
		option.loadingMask?.dismiss()
		listener?.onLoadFail(this)
		listener   = null
		loadFailed = true
	}

	private fun setAd(
		loadType: String, ad: TTFullScreenVideoAd?
	) {
		// The ad can arrive through both onFullScreenVideoAdLoad and onFullScreenVideoCached. Only
		// the first delivery is stored and given a listener, so the listener is not attached
		// twice.
		if (fullScreenVideoAd == null) {
			fullScreenVideoAd = ad
		}
		else return
		ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
			override fun onAdShow() {
				EasyAds.logger.d("${logPrefix()} onAdShow")
				option.loadingMask?.dismiss()
				listener?.onShow(this@GMFullVideoAd)
				// Display time is saved under the load type, for example "full_video_vertical"
				// when option.vertical is true.
				provider.saveDisplayTime(loadType)
				adReady = false
				ad.mediationManager?.also { callAdShow(it) }
			}

			override fun onAdVideoBarClick() {
				EasyAds.logger.d("${logPrefix()} onAdVideoBarClick")
				listener?.onClicked(this@GMFullVideoAd)
			}

			override fun onAdClose() {
				EasyAds.logger.d("${logPrefix()} onAdClose")
				listener?.onClose(this@GMFullVideoAd)
			}

			override fun onVideoComplete() {
				EasyAds.logger.d("${logPrefix()} onVideoComplete")
			}

			override fun onSkippedVideo() {
				EasyAds.logger.d("${logPrefix()} onSkippedVideo")
			}
		})
	}

	private fun showAd(activity: ComponentActivity) {
		if (loadFailed) return
		// The show call and the clearing of the field run through AsyncRunner.execute, while
		// adReady is cleared directly in this method.
		AsyncRunner.execute {
			fullScreenVideoAd?.showFullScreenVideoAd(
				activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "全屏视频")
			fullScreenVideoAd = null
		}
		adReady    = false
	}

	override fun doLoad() {
		val activity = this.activity
		if (activity == null) { onLoadFail(null); return }

		// The orientation decides both the code type searched for and the key used when saving
		// display time.
		val loadType = if (option.vertical) "full_video_vertical"
			           else                 "full_video_landscape"

		// 过滤广告位信息
		val code = provider.data.media!!.codeList.firstOrNull {
			// The same matching rule as for feed ads applies, with the type taken from the
			// orientation.
			it.enabled &&
				it.type == loadType &&
				(option.renderType ?: 0) == it.renderType &&
				(option.codeId?.isNotBlank() != true || it.codeId == option.codeId)
		}?.codeId

		if (!((code?.isNotBlank() == true))) {
			onLoadFail("没有可用广告位"); return
		}

		val adSlot = AdSlot.Builder()
			.setCodeId(code)
			.setOrientation(
				if (option.vertical) TTAdConstant.VERTICAL
				else TTAdConstant.HORIZONTAL) //设置广告视频方向
			.setMediationAdSlot(MediationAdSlot.Builder().apply {
				setMuted(option.muted)
				// The volume is fixed at 0.7, while muting follows the option.
				setVolume(0.7f)
				setBidNotify(true)
				setExtraObject("GMFullVideoAd", this@GMFullVideoAd)
			}.build())
			.build()

		val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
		// The mask is shown only when the ad will be displayed right after loading.
		if (!option.loadOnly) option.loadingMask?.show()

		ttAdNative.loadFullScreenVideoAd(adSlot,
			object : TTAdNative.FullScreenVideoAdListener {
				override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?
				) {
					EasyAds.logger.d("${logPrefix()} onFullScreenVideoAdLoad")
					setAd(loadType, ad)
					listener?.onLoad(this@GMFullVideoAd)
				}

				@Deprecated("Deprecated",
					replaceWith = ReplaceWith("onFullScreenVideoCached(TTFullScreenVideoAd)")
				)
				// The no-argument cache callback stays empty; the overload that takes the ad does
				// the work.
				override fun onFullScreenVideoCached() { }

				override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
					// 广告视频素材缓存成功
					EasyAds.logger.d("${logPrefix()} onFullScreenVideoCached")
					setAd(loadType, ad)
					// Showing waits for this callback, so playback starts only after the video
					// material is cached.
					if (option.loadOnly) adReady = true
					else                 showAd(activity)
					listener?.onRenderSuccess(this@GMFullVideoAd)
				}

				override fun onError(code: Int, msg: String?) {
					onLoadFail("onError，code = $code，msg = $msg")
					// For error code 20001 the display time under the current load type is saved
					// as well.
					if (code == 20001) provider.saveDisplayTime(loadType)
				}
			}
		)
	}

	override fun isReady(): Boolean
		= adReady && fullScreenVideoAd != null && !loadFailed

	/**
	 * show needs both a ready ad and an activity that is still present; otherwise it does nothing.
	 */
	override fun show() { if (isReady()) activity?.also { showAd(it) } }
}
