/*
 * Loads one splash ad through the ad SDK's mediation and shows it in the container, either at once
 * or later through show() when loadOnly is set. doLoad picks the code, builds the slot and
 * registers load and render callbacks; render success keeps the ad and attaches its display
 * listener. Any load or render failure sets loadFailed, notifies and drops the listener, and
 * finishes with false. A closed splash finishes with true.
 */
package org.nordaren.easyads.gm

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.utils.UiUtils

/**
 * GroMore splash: loads the first enabled "splash" code into the container; option.onFinish is
 * called once, with true after a shown splash closes and with false when none could be shown.
 */
class GMSplashAd(
    activity: ComponentActivity,
    private val container: ViewGroup,
    provider: GroMoreAdProvider,
    val option: SplashAdOption
) : BaseGMAd(activity, provider, option.listener) {

    private var splashAd: CSJSplashAd? = null
    /**
     * Guards finish, so a close after a failure or a second failure does not call onFinish again.
     */
    private var finished = false

    private fun finish(shown: Boolean) {
        if (finished) return
        finished = true
        option.onFinish(shown)
    }

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        // destroy clears readiness and the listener, so later SDK callbacks notify nobody; it does
        // not call finish.
        adReady = false
        splashAd?.mediationManager?.destroy()
        splashAd = null
        listener = null
    }

    private fun onLoadFail(msg: String?) {
        msg?.also { EasyAds.logger.e("${logPrefix()} $it") }
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
        finish(false)
    }

    private fun showAd() {
        // After a failure nothing is put into the container.
        if (loadFailed) return
        container.removeAllViews()
        splashAd?.showSplashView(container)
        // Once shown, the ad is no longer ready, so a second show() does nothing.
        adReady = false
    }

    override fun doLoad() {
        val activity = this.activity
        // Without an activity the load fails at once, with no log line.
        if (activity == null) { onLoadFail(null); return }

        // Takes the first enabled splash code whose render type equals the option's (0 when
        // unset). A blank option codeId accepts any such entry; otherwise only that exact codeId
        // matches.
        val codeId = provider.data.media!!.codeList.firstOrNull {
            it.enabled && it.type == "splash" && (option.renderType ?: 0) == it.renderType &&
                (option.codeId.isNullOrBlank() || it.codeId == option.codeId)
        }?.codeId
        if (codeId.isNullOrBlank()) {
            onLoadFail("没有可用广告位"); return
        }

        // A zero or negative option height means full screen height; the width is always the
        // screen width.
        val height = if (option.height > 0) option.height else UiUtils.getDisplayScreenHeight(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(UiUtils.getDisplayScreenWidth(activity), height)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .setExtraObject("GMSplashAd", this)
                    .build()
            )
            .build()

        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                EasyAds.logger.d("${logPrefix()} onSplashLoadSuccess")
                // Load success only notifies; the ad is kept and shown after rendering.
                listener?.onLoad(this@GMSplashAd)
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                onLoadFail("onSplashLoadFail，code = ${error?.code}，msg = ${error?.msg}")
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                EasyAds.logger.d("${logPrefix()} onSplashRenderSuccess")
                // splashAd is set only here, so isReady stays false until rendering succeeds.
                splashAd = ad
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(ad: CSJSplashAd) {
                        EasyAds.logger.d("${logPrefix()} onSplashAdShow")
                        listener?.onShow(this@GMSplashAd)
                        // Each shown splash records its display time with the provider under the
                        // splash type.
                        provider.saveDisplayTime("splash")
                        ad.mediationManager?.also { callAdShow(it) }
                    }

                    override fun onSplashAdClick(ad: CSJSplashAd) {
                        listener?.onClicked(this@GMSplashAd)
                    }

                    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                        EasyAds.logger.d("${logPrefix()} onSplashAdClose，closeType = $closeType")
                        listener?.onClose(this@GMSplashAd)
                        finish(true)
                    }
                })
                // With loadOnly the splash waits for show(); otherwise it goes into the container.
                if (option.loadOnly) adReady = true else showAd()
                listener?.onRenderSuccess(this@GMSplashAd)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                listener?.onRenderFail(this@GMSplashAd)
                // The render failure is reported before the load failure, which then finishes with
                // false.
                onLoadFail("onSplashRenderFail，code = ${error?.code}，msg = ${error?.msg}")
            }
        }, option.loadTimeoutMillis.toInt())
    }

    override fun isReady(): Boolean = adReady && splashAd != null && !loadFailed

    override fun show() {
        if (isReady()) showAd()
    }
}
