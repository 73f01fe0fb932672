/*
 * Base for custom rewarded-video network loaders in the GroMore mediation bridge. The platform's
 * load verifies the GroMoreAdProvider and this network's init state. It then, on an AsyncRunner
 * task, fetches the shared GMRewardAd from the slot's extra objects, resets the per-load flags and
 * calls the subclass's two-argument load. Results flow back through the callSuperLoad helpers,
 * which pass only the first result of a load to the platform and record the bid on the shared
 * reward ad.
 */
package org.nordaren.easyads.gm.custom

import android.content.Context

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.gm.GMRewardAd
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.utils.AdUtil
import org.nordaren.easyads.utils.AsyncRunner

abstract class BaseAdnRewardLoader: MediationCustomRewardVideoLoader(), AdnAdLoader {

    /**
     * Makes the first reported result of a load final; it is reset just before the subclass load
     * starts.
     */
    private var hasCallLoadResult: Boolean = false
    protected var context: Context? = null
    protected var config: MediationCustomServiceConfig? = null
    protected var biddingResultNotified = false
    protected var loadFailed = false

    var adProvider: GroMoreAdProvider? = null
        protected set

    protected var gmRewardAd: GMRewardAd? = null

    /**
     * Subclass hook for the network-specific request, run off the calling thread after the shared
     * ad lookup succeeds.
     */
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
            // 0. 通过 extraObject 获取 gmRewardAd
            val ad = adSlot.getMediationAdSlot()?.getExtraObject()?.get("GMRewardAd") as? GMRewardAd
            if(ad == null) {
                logE("gmRewardAd = null")
                callSuperLoadFail(9997, "gmRewardAd = null")
                return@execute
            }
            gmRewardAd = ad
            // 1 设置高级参数
            if (adnName == "") {
                AdUtil.setGdtUserData(provider.config)
            }

            // 2. 初始化标志
            loadFailed = false
            biddingResultNotified = false
            hasCallLoadResult = false

            // 3. 调用子类的load方法进行具体的广告加载
            load(adSlot, config)
        }
    }

    /**
     * Reads the slot id from the config saved by load, so it is null before the first load.
     */
    override val codeId: String? get() {
        return config?.adnNetworkSlotId
    }

    override fun toString(): String {
        return "${adn()?.name}【${adn()?.id}】"
    }

    fun callSuperLoadFail(code: Int, message: String?) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            if (isClientBidding()) {
                // Client bidding still gets a zero-price entry on the shared ad when this loader
                // fails.
                gmRewardAd?.addBid(this, 0.toDouble())
            }
            callLoadFail(code, message)
        }
        // Outside the guard, so any failure call marks the loader failed, including one that
        // follows an already reported success.
        loadFailed = true
    }

    fun callSuperLoadSuccess(cpmPrice: Double) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            // 记录出价
            gmRewardAd?.addBid(this, cpmPrice)
            callLoadSuccess(cpmPrice)
        }
    }

    /**
     * Price-less success: only the platform is told, and no bid is added.
     */
    fun callSuperLoadSuccess() {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            callLoadSuccess()
        }
    }

    fun isClientBidding(): Boolean {
        return this.getBiddingType() == 1
    }

    fun isServerBidding(): Boolean {
        return this.getBiddingType() == 2
    }
}
