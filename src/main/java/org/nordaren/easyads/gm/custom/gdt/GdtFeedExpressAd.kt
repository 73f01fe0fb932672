/*
 * Adapts a GDT NativeExpressADView to GroMore's custom native ad as an express ad. The constructor
 * reads the bound data to set the image mode, title and description. For the video pattern it also
 * preloads video and forwards start, pause, complete and error events. The view itself is the
 * express view, rendering and destruction go through main-thread helpers, and readiness is checked
 * on the thread pool with a 500 ms wait.
 */
package org.nordaren.easyads.gm.custom.gdt

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.TimeUnit
import org.nordaren.easyads.utils.AsyncRunner
import org.nordaren.easyads.utils.UiUtils

class GdtFeedExpressAd(private val feedAd: NativeExpressADView) :
    MediationCustomNativeAd() {

    /**
     * Pattern type 2 is the only one that gets mode 5, video preload and a media listener. Type 3
     * maps to mode 4, while type 1 and any other type map to mode 3.
     */
    init {
        isExpressAd = true
        val boundData = feedAd.getBoundData()
        when (boundData.getAdPatternType()) {
            2 -> {
                adImageMode = 5
                feedAd.preloadVideo()
                feedAd.setMediaListener(object : NativeExpressMediaListener {
                    override fun onVideoInit(adView: NativeExpressADView?) {}

                    override fun onVideoLoading(adView: NativeExpressADView?) {}

                    override fun onVideoReady(adView: NativeExpressADView?, videoDuration: Long) {}

                    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {
                        callVideoStart()
                    }

                    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {
                        callVideoPause()
                    }

                    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {
                        callVideoCompleted()
                    }

                    override fun onVideoCached(adView: NativeExpressADView?) {
                    }

                    override fun onVideoError(adView: NativeExpressADView?, error: AdError?) {
                        // Missing error fields fall back to code 9999 and a generic message, so a
                        // null error is still reported.
                        callVideoError(error?.errorCode ?: 9999, error?.errorMsg ?: "video error")
                    }

                    override fun onVideoPageOpen(adView: NativeExpressADView?) {

                    }

                    override fun onVideoPageClose(adView: NativeExpressADView?) {
                    }
                })
            }

            1 -> adImageMode = 3
            3 -> adImageMode = 4

            else -> adImageMode = 3
        }
        // Title and description are copied after the mode is chosen, and interactionType is set to
        // 3 for every pattern.
        title = boundData.title
        description = boundData.desc
        interactionType = 3
    }

    override fun getExpressView(): View {
        return feedAd
    }

    /**
     * isValid is read on the thread pool and waited on for at most 500 ms. A null future, a
     * timeout or any exception counts as not ready.
     */
    override fun isReadyCondition(): MediationConstant.AdIsReadyStatus {
        val future = AsyncRunner.runOnThreadPool {
            return@runOnThreadPool if (feedAd.isValid) MediationConstant.AdIsReadyStatus.AD_IS_READY
            else MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
        }
        return try {
            future?.get(500, TimeUnit.MILLISECONDS) ?: MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
        } catch (e: Exception) {
            e.printStackTrace()
            MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
        }
    }

    /**
     * Removes the view from its container, then destroys it, each step through a different
     * AsyncRunner main-thread helper.
     */
    override fun onDestroy() {
        AsyncRunner.executeOnMainThread {
            UiUtils.removeFromContainer(feedAd)
        }
        AsyncRunner.runOnMainThreadAsync {
            feedAd.destroy()
        }
    }

    /**
     * Rendering is posted to the main thread, and any exception thrown by render is caught and
     * ignored, so a failed render reports nothing from here.
     */
    override fun render() {
        AsyncRunner.runOnMainThread {
            try {
                feedAd.render()
            } catch (e: Exception) {
            }
        }
    }
}
