/*
 * Base for GroMore-mediated ads that collects bids from custom ad-network loaders and records
 * which network won. Subclasses implement doLoad, which load runs after clearing the ready and
 * failure flags. Loaders report prices through addBid into a shared concurrent map, and
 * getSortedBiddingAdn turns that map into a highest-first list. On show, subclasses pass their
 * mediation manager to callAdShow, which logs load and eCPM details and sets the winner from the
 * shown eCPM info.
 */
package org.nordaren.easyads.gm

import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import java.util.concurrent.ConcurrentHashMap
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.base.BaseAd
import org.nordaren.easyads.gm.custom.AdnAdLoader

abstract class BaseGMAd(
    activity: ComponentActivity,
    protected val provider: GroMoreAdProvider,
    listener: AdListener?
) : BaseAd(activity, listener) {

    /** 加载失败标志 **/
    protected var loadFailed = false

    /**
     * Keyed by loader, so a second addBid from the same loader replaces its earlier price instead
     * of adding an entry.
     */
    protected val adnMap = ConcurrentHashMap<AdnAdLoader, Double>()

    /**
     * Only setWinner assigns it, and load does not clear it, so it keeps the last accepted winner
     * across loads.
     */
    var winner: BiddingAdn? = null
        private set

    protected abstract fun doLoad()

    /**
     * Both flags are cleared before doLoad, so doLoad and any callbacks it triggers start from a
     * not-ready, not-failed state.
     */
    override fun load() {
        adReady = false
        loadFailed = false
        doLoad()
    }

    fun addBid(loader: AdnAdLoader, price: Double) {
        this.adnMap[loader] = price
    }

    /**
     * Loaders whose adn() or codeId is null are skipped.
     */
    fun getSortedBiddingAdn(): List<BiddingAdn> {
        val sorted = mutableListOf<BiddingAdn>()
        this.adnMap.forEach { (l, p) ->
            if (l.adn() != null && l.codeId != null) {
                sorted.add(BiddingAdn(l.codeId!!, l.adn()!!.name, p))
            }
        }
        // Sorting ascending by ecpm and then reversing puts the highest price first, e.g. bids 3.0
        // and 5.0 come out as [5.0, 3.0].
        sorted.sort()
        sorted.reverse()
        return sorted
    }

    fun setWinner(codeId: String, adnName: String, price: Double) {
        // A blank name or a price of zero or less leaves the current winner unchanged.
        if (adnName.isNotBlank() && price > 0) {
            this.winner = BiddingAdn(codeId, adnName, price)
        }
    }

    private fun formatAdInfo(list: List<MediationAdLoadInfo>): String {
        return buildString {
            list.forEachIndexed { i, info ->
                if (i > 0) append("\n")
                // Network ids map to display names through the provider's media config; the !!
                // throws if media is null, and an unmatched id is printed raw.
                val gromoreAdn =
                    provider.data.media!!.adnList.firstOrNull { it.id == info.adnName }
                append("ADN平台：")
                gromoreAdn?.apply {
                    append(this.name)
                    append("【")
                    append(info.adnName)
                    append("】")
                } ?: append(info.adnName)
                append("\n")
                append("广告位类型：")
                append(info.adType)
                append("\n")
                append("广告位ID：")
                append(info.mediationRit)
                append("\n")
                append("错误码：")
                append(info.errCode)
                append("\n")
                append("错误信息：")
                append(info.errMsg)
                append("\n")
            }
        }
    }

    private fun formatEcpmInfoLog(list: List<MediationAdEcpmInfo>): String {
        return buildString {
            list.forEachIndexed { i, info ->
                if (i > 0) append("\n")
                val gromoreAdn =
                    provider.data.media!!.adnList.firstOrNull { it.id == info.sdkName }
                append("ADN平台：")
                gromoreAdn?.apply {
                    append(this.name)
                    append("【")
                    append(info.sdkName)
                    append("】")
                } ?: append(info.sdkName)
                append("\n")
                append("ADN平台自定义名称：")
                append(info.customSdkName)
                append("\n")
                append("广告位类型：")
                append(info.ritType)
                append("\n")
                append("广告位ID：")
                append(info.slotId)
                append("\n")
                append("价格：")
                append(info.ecpm)
                append("\n")
                append("流量分组ID：")
                append(info.segmentId)
                append("\n")
                append("AB实验分组ID：")
                append(info.abTestId)
                append("\n")
                append("渠道名称：")
                append(info.channel)
                append("\n")
                append("子渠道名称：")
                append(info.subChannel)
                append("\n")
                append("场景ID：")
                append(info.scenarioId)
                append("\n")
            }
        }
    }

    protected fun callAdShow(mgr: MediationBaseManager) {
        mgr.adLoadInfo?.let {
            EasyAds.logger.d("${logPrefix()} 加载的广告信息：\n${formatAdInfo(it)}\n")
        }
        mgr.showEcpm?.let { info ->
            EasyAds.logger.d("${logPrefix()} 展示的广告信息：\n${formatEcpmInfoLog(listOf(info))}")
            // 解析获胜者
            val adnName = provider.data.media!!.adnList.firstOrNull { it.id == info.sdkName }?.name
                ?: info.sdkName
            // A null ecpm becomes 0.0, which setWinner rejects, so a show without a price keeps
            // the earlier winner.
            setWinner(info.slotId, adnName, info.ecpm?.toDouble() ?: 0.0)
        }
    }
}
