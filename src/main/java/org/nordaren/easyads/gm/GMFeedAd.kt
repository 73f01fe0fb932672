/*
 * Loads one GroMore feed ad for a code picked from the provider's code list and puts its view into
 * the given container. doLoad requests a single ad. On load it attaches a dislike callback and,
 * for express ads, a render listener, and then calls render. A successful render either inserts
 * the view at once or, when the option is load-only, marks the ad ready so a later show call can
 * insert it. A failure sets loadFailed and drops the listener, and loadFailed blocks any later
 * showing.
 */
package org.nordaren.easyads.gm

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.R
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.utils.UiUtils

class GMFeedAd(
    activity: ComponentActivity,
    private val container: ViewGroup,
    provider: GroMoreAdProvider,
    val option: FeedAdOption
) : BaseGMAd(activity, provider, option.listener) {

	/**
	 * Holds the first ad from the load result; it is null before loading and after destroy.
	 */
	private var feedAd: TTFeedAd? = null

	private fun showAd() {
		if (loadFailed) return
		// 获取广告View
		val adView = feedAd?.adView
		// The view is detached from any earlier parent first, because Android refuses to add a
		// view that already has one.
		if (adView != null) {
			UiUtils.removeFromContainer(adView)
			container.removeAllViews()
			val activity = this.activity
			// A non-blank indicator text wraps the ad in an inflated layout whose top and bottom
			// labels show that text between arrows; otherwise the bare ad view goes straight into
			// the container.
			if (option.adIndicatorContent.isNotBlank() && activity != null) {
				val v = activity.layoutInflater.inflate(R.layout.easyads_feedad_container, null)
				// Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
				container.addView(v, ViewGroup.LayoutParams(-1, -2))
				val adContainer    = v.findViewById<ViewGroup>(R.id.container)
				val adTop          = v.findViewById<TextView>(R.id.top)
				val adBottom       = v.findViewById<TextView>(R.id.bottom)

				adTop.text    = "↓↓↓↓↓↓↓↓  " + option.adIndicatorContent + "  ↓↓↓↓↓↓↓↓"
				adBottom.text = "↑↑↑↑↑↑↑↑  " + option.adIndicatorContent + "  ↑↑↑↑↑↑↑↑"

				adContainer.addView(adView)
			} else
				container.addView(adView)
		}
		// Clearing the flag makes isReady false, so a second show call does not insert the same
		// view again.
		adReady    = false
	}

	override fun destroy() {
		EasyAds.logger.d("${logPrefix()} destroy")
		// The view leaves the host layout before the SDK ad is destroyed.
		feedAd?.adView?.let { UiUtils.removeFromContainer(it) }
		feedAd?.destroy()
		feedAd = null
		listener   = null
		adReady    = false
	}

	private fun onLoadFail(msg:String?) {
		msg?.also { EasyAds.logger.e("${logPrefix()} " + msg) }
		listener?.onLoadFail(this)
		// The listener is told first and then dropped, so later callbacks on this instance reach
		// no one.
		listener   = null
		loadFailed = true
	}

	override fun doLoad() {
		val activity = this.activity
		if (activity == null) { onLoadFail(null); return }

		// A code matches when it is enabled, typed "feed" and has the option's render type, with 0
		// when unset. A null or blank option code id accepts any code; otherwise the ids must be
		// equal. For example, codeId = null and renderType = null pick the first enabled feed code
		// with renderType 0.
		val codeId = provider.data.media!!.codeList.firstOrNull {
			it.enabled &&
			it.type == "feed" &&
			(option.renderType ?: 0) == it.renderType &&
			(option.codeId?.isNotBlank() != true || it.codeId == option.codeId)
		}?.codeId

		if (!(codeId?.isNotBlank() == true)) {
			onLoadFail("没有可用广告位"); return
		}

		val mediaAdSlot = MediationAdSlot.Builder().apply {
			setBidNotify(true)
			setWxAppId(provider.config.wxAppId)
			setExtraObject("GMFeedAd", this@GMFeedAd)
		}

		val adSlot = AdSlot.Builder()
			.setCodeId(codeId)
			.setImageAcceptedSize(if (option.width > 0) option.width else -1, -2)
			.setAdCount(1)
			.setMediationAdSlot(mediaAdSlot.build())
			.build()

		val adNative = TTAdSdk.getAdManager().createAdNative(activity)

		val dislikeCallback = object : TTAdDislike.DislikeInteractionCallback {
			override fun onSelected(position:Int, value:String?, enforce:Boolean
			) {
				EasyAds.logger.d("${logPrefix()} onSelected, position = $position, value = $value")
				// The dislike choice is passed on to the listener along with its value.
				listener?.onDislike(this@GMFeedAd, value)
			}

			override fun onShow() { }
			override fun onCancel() { }
		}

		adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
				override fun onFeedAdLoad(list:List<TTFeedAd>?
				) {
					// A null or empty result counts as a load failure.
					if (list.isNullOrEmpty()) {
						onLoadFail("广告数据为空")
					} else {
						val ttFeedAd = list[0]
						feedAd = ttFeedAd
						ttFeedAd.setDislikeCallback(activity, dislikeCallback)
						// 获取当前广告的mediationManager
						val mediationManager = ttFeedAd.mediationManager
						if (mediationManager != null) {
							// 判断是express还是Native
							if (mediationManager.isExpress) {
								// express模版渲染
								ttFeedAd.setExpressRenderListener(object : MediationExpressRenderListener {
									// 渲染模版广告成功
									override fun onRenderSuccess(
										view: View?, width: Float, height: Float, isExpress: Boolean) {
										EasyAds.logger.d(
											"${logPrefix()} onRenderSuccess: width = $width, height = $height"
										)
										// With loadOnly the view waits for show(); otherwise it
										// goes into the container right away.
										if (option.loadOnly)
											adReady = true
										else
											showAd()
										listener?.onRenderSuccess(this@GMFeedAd)
									}

									// 渲染模版广告失败
									override fun onRenderFail(view: View?, msg: String?, errCode: Int) {
										EasyAds.logger.e("${logPrefix()} onRenderFail: $errCode, $msg")
										listener?.onRenderFail(this@GMFeedAd)
									}

									override fun onAdShow() {
										EasyAds.logger.d("${logPrefix()} onAdShow")
										adReady = false
										listener?.onShow(this@GMFeedAd)
										// Display time is saved under "feed" when the SDK reports
										// the ad on screen.
										provider.saveDisplayTime("feed")
										callAdShow(mediationManager)
									}

									override fun onAdClick() {
										EasyAds.logger.d("${logPrefix()} onAdClick")
										listener?.onClicked(this@GMFeedAd)
									}
								})
							}
						}
						// onLoad fires before render is called, so listeners hear of the load
						// before any render result.
						listener?.onLoad(this@GMFeedAd)
						ttFeedAd.render()
					}
				}

				override fun onError(code:Int, msg:String?) {
					onLoadFail("onError: $code, $msg")
					// For error code 20001 the display time under "feed" is saved as well.
					if (code == 20001) provider.saveDisplayTime("feed")
				}
			})
	}

	override fun isReady(): Boolean
		= adReady && feedAd != null && !loadFailed

	fun onClose(v: View?) {
		// Close is reported only for the current ad's own view; any other view is ignored.
		if (v == feedAd?.adView) listener?.onClose(this)
	}

	override fun show() { if (isReady()) showAd() }
}
