/*
 * Wraps a BeiZi SDK native ad in the NormalFeedAd contract. doLoad destroys any earlier ad, then,
 * once getCodeInfo supplies an activity and code id, starts the load timeout, registers for
 * lifecycle events and builds a NativeAd whose listener forwards SDK events to the AdListener. The
 * listener stores the ad view delivered on load. showAd moves that view into the container. With
 * loadOnly it is only marked ready for a later show(). destroy detaches the view, releases the SDK
 * object and drops both listeners.
 */
package org.nordaren.easyads.normal.bz

import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalFeedAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.utils.UiUtils

/**
 * 倍孜信息流广告
 */
class BieZiFeedAd constructor(
    activity: ComponentActivity,
    container: ViewGroup,
    option: FeedAdOption,
    app: NormalAdApp,
    listener: AdListener
) :
    NormalFeedAd(activity, container, option, app, listener) {

    /**
     * 广告对象
     */
    private var nativeAd: NativeAd? = null

    /**
     * 广告显示视图
     */
    private var adView: View? = null

    /**
     * Needs both the ready flag and a stored view, so a load whose callback delivered a null view
     * is never ready.
     */
    override fun isReady(): Boolean {
        return adReady && adView != null && !loadFailed
    }

    override fun doLoad() {

        // Releases the ad from an earlier load before a new one is built.
        nativeAd?.destroy()

        getCodeInfo(option.renderType ?: 0) { activity, codeId ->

            startLoadTimeoutRunnable()

            registerLifecycleObserver()

            nativeAd = NativeAd(activity, codeId, object : NativeAdListener {

                override fun onAdFailed(errorCode: Int) {

                    // Unknown codes fall back to the generic message; the mapping only affects the
                    // log line.
                    val msg = when (errorCode) {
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

                    EasyAds.logger.e("${logPrefix()} onAdFailed，code = $errorCode，msg = $msg")
                    callLoadFail()
                }

                override fun onAdLoaded(view: View?) {

                    EasyAds.logger.d("${logPrefix()} onAdLoaded，codeId = $codeId，ecpm = ${nativeAd?.ecpm}")
                    cancelLoadTimeoutRunnable()

                    // The SDK-provided view is kept for showAd and destroy; it may be null.
                    adView = view

                    if (option.loadOnly) {
                        adReady = true
                    } else {
                        showAd()
                    }

                    listener?.onLoad(this@BieZiFeedAd)
                    listener?.onRenderSuccess(this@BieZiFeedAd)
                }

                override fun onAdClick() {
                    EasyAds.logger.d("${logPrefix()} onAdClicked")
                    listener?.onClicked(this@BieZiFeedAd)
                }

                // Only the view-taking close callback notifies the listener; this variant just
                // logs.
                override fun onAdClosed() {
                    EasyAds.logger.d("${logPrefix()} onAdClosed")
                }

                override fun onAdClosed(view: View?) {
                    EasyAds.logger.d("${logPrefix()} onAdClosed(view)")
                    listener?.onClose(this@BieZiFeedAd)

                    // The ad is closed, so lifecycle events no longer need handling.
                    unregisterLifecycleObserver()
                }

                override fun onAdShown() {
                    EasyAds.logger.d("${logPrefix()} onAdShown")
                    listener?.onShow(this@BieZiFeedAd)
                    saveDisplayTime()

                    adReady = false
                }
            }, 5000L, 1)

            // A width of 0 or less falls back to the screen width in px, which is then converted
            // to dp.
            val width = if (option.width <= 0) UiUtils.getDisplayScreenWidth(activity) else option.width
            nativeAd!!.loadAd(UiUtils.px2dpF(activity, width), 0f)
        }
    }

    override fun show() {

        if (!isReady()) {
            return
        }

        showAd()
    }

    private fun showAd() {

        if (loadFailed) {
            return
        }

        // An Android View can have only one parent, so it is detached from any earlier parent
        // before being added here.
        adView?.let { view ->
            UiUtils.removeFromContainer(view)

            container.removeAllViews()
            container.addView(view)
        }

        // Cleared even when no view was present, so show() cannot run twice for one load.
        adReady = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Passes the host's resume on to the SDK ad.
        nativeAd?.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        destroy()
    }

    /**
     * 销毁广告
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")

        unregisterLifecycleObserver()

        // Detaches the view so the container no longer holds a released ad.
        adView?.let { UiUtils.removeFromContainer(it) }

        nativeAd?.destroy()
        nativeAd = null

        adReady = false
        listener = null
        // Unlike the splash ad, the load listener is dropped here too.
        loadListener = null
    }
}
