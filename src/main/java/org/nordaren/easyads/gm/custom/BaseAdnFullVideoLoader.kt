/*
 * Base for custom full-screen video loaders, following the same flow as the feed base. It runs the
 * provider and init-state checks, then inside AsyncRunner.execute takes the GMFullVideoAd from the
 * ad slot extras, resets the flags and runs the subclass load. It has no load timeout, and its
 * result callbacks also let only the first result of a round through.
 */
package org.nordaren.easyads.gm.custom

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.gm.GMFullVideoAd
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.utils.AdUtil
import org.nordaren.easyads.utils.AsyncRunner

abstract class BaseAdnFullVideoLoader : MediationCustomFullVideoLoader(), AdnAdLoader {
    /**
     * 是否已经回调过"广告加载结果"
     */
    private var hasCallLoadResult = false

    /**
     * Set from the ad slot extras under the key "GMFullVideoAd"; the result callbacks record bids
     * on it.
     */
    protected var gmFullVideoAd: GMFullVideoAd? = null

    var adProvider: GroMoreAdProvider? = null
        protected set

    protected var context: Context? = null

    /**
     * 广告位配置信息
     */
    protected var config: MediationCustomServiceConfig? = null

    /**
     * 是否加载失败
     */
    protected var loadFailed: Boolean = false

    /**
     * 是否已经通知过竞价结果，注意是ADN(从机)的竞价结果
     */
    protected var biddingResultNotified = false

    override fun load(context: Context,
                      adSlot: AdSlot,
                      config: MediationCustomServiceConfig) {
        this.config = config
        this.context = context
        val adProvider = EasyAds.getAdProvider() as? GroMoreAdProvider
        if (adProvider == null) {
            callSuperLoadFail(9999, "GroMoreAdProvider实例为null")
            return
        }
        this.adProvider = adProvider
        val adnName = adn()?.name
        // 检测当前ADN是否已经初始化成功
        val initState = adProvider.getInitState(adnName ?: "")
        // An init state other than 1 fails with code 9998 and the subclass load is not called.
        if (initState != 1) {
            logE("$adnName")
            callSuperLoadFail(9998, "$adnName")
            return
        }
        AsyncRunner.execute {
            // 取出GMFullVideoAd实例
            val ad = adSlot.mediationAdSlot?.extraObject?.get("GMFullVideoAd") as? GMFullVideoAd
            if (ad == null) {
                logE("gmFullVideoAd = null")
                callSuperLoadFail(9997, "gmFullVideoAd = null")
                return@execute
            }
            gmFullVideoAd = ad
            if (adnName == "") {
                AdUtil.setGdtUserData(adProvider.config)
            }
            // 调用实际的加载
            loadFailed = false
            biddingResultNotified = false
            // Reset just before the subclass load so each round can report one result.
            hasCallLoadResult = false
            load(adSlot, config)
        }
    }

    /**
     * 真正加载广告，回调加载结果时请使用 [callSuperLoadSuccess] 和 [callSuperLoadFail] 代替 [callLoadSuccess] 和 [callLoadFail]
     */
    abstract fun load(adSlot: AdSlot,
                      config: MediationCustomServiceConfig)

    override fun toString(): String {
        return "${adn()?.name}【${adn()?.id}】"
    }

    /**
     * 自定义广告位ID
     */
    override val codeId: String?
        get() = config?.adnNetworkSlotId

    /**
     * True when biddingType is 1; here it gates only the 0.0 bid on failure.
     */
    val isClientBidding: Boolean
        get() = biddingType == 1

    val isServerBidding: Boolean
        get() = biddingType == 2

    /**
     * 回调加载成功，并上报价格 [cpm]
     */
    fun callSuperLoadSuccess(cpm: Double) {
        if (hasCallLoadResult) return
        hasCallLoadResult = true
        // Unlike the failure path, the price is recorded whether or not bidding is client-side,
        // and the same cpm goes to callLoadSuccess.
        gmFullVideoAd?.addBid(this@BaseAdnFullVideoLoader, cpm)
        callLoadSuccess(cpm)
    }

    /**
     * 回调加载成功，不传递价格
     */
    fun callSuperLoadSuccess() {
        // Passes success on without recording any bid on the GMFullVideoAd.
        if (hasCallLoadResult) return
        hasCallLoadResult = true
        callLoadSuccess()
    }

    /**
     * 回调加载失败
     */
    fun callSuperLoadFail(code: Int, msg: String?) {
        // Once a result was passed on, a later failure only sets loadFailed.
        if (hasCallLoadResult) {
            loadFailed = true
            return
        }
        hasCallLoadResult = true
        // Under client bidding a failure records a bid of 0.0.
        if (isClientBidding) {
            gmFullVideoAd?.addBid(this@BaseAdnFullVideoLoader, 0.0)
        }
        callLoadFail(code, msg)
        loadFailed = true
    }
}
