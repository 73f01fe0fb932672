/*
 * Base for custom splash network loaders in the GroMore mediation bridge. The platform's load
 * validates the GroMoreAdProvider and the network's init state. It then, on an AsyncRunner task,
 * takes the shared GMSplashAd from the slot's extra objects, stores the accepted image height,
 * resets the flags and calls the subclass load. Results go out once per load through the
 * callSuperLoad helpers. A main-thread Handler can also run an optional 5-second timeout that
 * fails the load unless it is cancelled first. onDestroy clears any pending timeout.
 */
package org.nordaren.easyads.gm.custom

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.annotation.CallSuper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.gm.GMSplashAd
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.utils.AdUtil
import org.nordaren.easyads.utils.AsyncRunner

/**
 * 开屏自定义渠道加载基类，子类可通过 startTimeoutRunnable 启动5秒超时计时，超时则调用 callSuperLoadFail
 * */
abstract class BaseAdnSplashLoader: MediationCustomSplashLoader(), AdnAdLoader {

    /**
     * Only the first of the fail, success or timeout reports is forwarded; it is reset right
     * before the subclass load.
     */
    private var hasCallLoadResult: Boolean = false
    protected var context: Context? = null
    protected var config: MediationCustomServiceConfig? = null
    protected var biddingResultNotified = false

    /**
     * Copied from the slot's imgAcceptedHeight on each load, for subclasses to size the splash
     * request; 0 until then.
     */
    protected var height: Int = 0
    protected var loadFailed = false

    var adProvider: GroMoreAdProvider? = null
        protected set

    protected var gmSplashAd: GMSplashAd? = null

    /**
     * Bound to the main looper, so the timeout callback runs on the main thread whatever thread
     * started it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * When the timeout fires after a result was already reported, callSuperLoadFail only sets
     * loadFailed and sends nothing.
     */
    private val timeoutRunnable: Runnable = Runnable {
        logE("")
        callSuperLoadFail(-1, "广告加载超时")
    }

    abstract fun load(adSlot: AdSlot, config: MediationCustomServiceConfig)

    override fun load(context: Context, adSlot: AdSlot, config: MediationCustomServiceConfig) {
        this.config = config
        this.context = context

        // 获取GroMoreAdProvider
        val provider = EasyAds.getAdProvider() as? GroMoreAdProvider
        if (provider == null) {
            callSuperLoadFail(9999, "GroMoreAdProvider实例为null")
            return
        }
        this.adProvider = provider

        // 校验渠道初始化
        val adnName = adn()?.name
        if (provider.getInitState(adnName ?: "") != 1) {
            logE("$adnName")
            callSuperLoadFail(9998, "$adnName")
            return
        }

        AsyncRunner.execute {
            // 0. 通过 extraObject 获取 gmSplashAd
            val ad = adSlot.getMediationAdSlot()?.getExtraObject()?.get("GMSplashAd") as? GMSplashAd
            if(ad == null) {
                logE("gmSplashAd = null")
                callSuperLoadFail(9997, "gmSplashAd = null")
                return@execute
            }
            gmSplashAd = ad
            // 1 设置高级参数
            if (adnName == "") {
                AdUtil.setGdtUserData(provider.config)
            }

            // 2. 初始化标志
            height = adSlot.imgAcceptedHeight
            loadFailed = false
            biddingResultNotified = false
            hasCallLoadResult = false

            // 3. 调用子类的load方法进行具体的广告加载
            load(adSlot, config)
        }
    }

    override val codeId: String? get() {
        return config?.adnNetworkSlotId
    }

    override fun toString(): String {
        return "${adn()?.name}【${adn()?.id}】"
    }

    /**
     * Called by subclasses and by the timeout with code -1; the guard lets only the first result
     * reach the platform.
     */
    fun callSuperLoadFail(code: Int, message: String?) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            if (isClientBidding()) {
                gmSplashAd?.addBid(this, 0.toDouble())
            }
            callLoadFail(code, message)
        }
        // Set on every call, even when an earlier result blocked the report.
        loadFailed = true
    }

    fun callSuperLoadSuccess(cpmPrice: Double) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            // 记录出价
            gmSplashAd?.addBid(this, cpmPrice)
            callLoadSuccess(cpmPrice)
        }
    }

    fun callSuperLoadSuccess() {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            callLoadSuccess()
        }
    }

    /**
     * 启动超时-计时任务
     */
    fun startTimeoutRunnable() {
        logD("startLoadTimeoutRunnable")
        // Each call posts the same runnable again; cancelTimeoutRunnable removes every pending
        // post of it.
        handler.postDelayed(timeoutRunnable, 5000L)
    }

    /**
     * 取消超时-计时任务
     */
    fun cancelTimeoutRunnable() {
        logD("cancelLoadTimeoutRunnable")
        // Subclasses call this once their network answers, so a late timeout cannot report a
        // failure.
        handler.removeCallbacks(timeoutRunnable)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timeout and any other queued messages so nothing fires into a
        // destroyed loader.
        handler.removeCallbacksAndMessages(null)
    }

    fun isClientBidding(): Boolean {
        return this.getBiddingType() == 1
    }

    fun isServerBidding(): Boolean {
        return this.getBiddingType() == 2
    }
}
