/*
 * Converts a loosely typed AdData, whose fields may all be null, into an EasyAdsData by filling
 * one EasyAdsData.Builder in four passes: main app and ADN entries, code slots, display limits,
 * then normal ad apps. Nulls are replaced with defaults as each field is copied. The builder is
 * built only once, at the end, and a failed build gives a null result.
 */
package galbedex.lib.utils

import galbedex.lib.MKMP
import galbedex.lib.entity.AdData
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.bean.GroMoreCode
import org.nordaren.easyads.bean.NormalAdApp

object AdUtil {
    /**
     * 转换成EasyAdsData
     * @param data AdData
     * @return EasyAdsData?
     */
    fun toEasyAdsData(data: AdData): EasyAdsData? {
        val easyAdsData = EasyAdsData.Builder()
        easyAdsData.setRequestType(data.requestType ?: "GroMore")
        // Items named pangle set the main app, and only when their app id is non-blank; a pangle
        // item with a blank id is dropped rather than added as an ADN. Every other item becomes an
        // ADN, with null fields stored as empty strings and a null enabled read as false.
        data.groMoreAppList?.forEach { item ->
            if (item.adnName == "pangle") {
                // 添加GroMore主应用配置
                if (!item.adnAppId.isNullOrBlank()) {
                    easyAdsData.setGroMoreApp(item.adnAppId!!, item.enabled == true)
                }
            } else {
                // addGroMoreADN一次添加一个
                val aDN = GroMoreADN()
                aDN.id = item.adnId ?: ""
                aDN.appId = item.adnAppId ?: ""
                aDN.name = item.adnName ?: ""
                aDN.appKey = item.adnAppKey ?: ""
                aDN.enabled = item.enabled == true
                easyAdsData.addGroMoreADN(aDN)
            }
        }
        data.groMoreCodeList?.forEach { item ->
            val code = GroMoreCode()
            code.enabled = item.enabled == true
            code.type = item.type ?: ""
            code.codeId = item.codeId ?: ""
            // 自渲染和模板渲染配置
            code.renderType = item.renderType ?: 0
            // 设置模板样式
            code.aspectRatio = item.aspectRatio ?: ""
            // 设置底部代码位
            if (item.bottomCode != null) {
                val bottomCode = GroMoreCode.BottomCode()
                bottomCode.codeId = item.bottomCode!!.codeId ?: ""
                bottomCode.appId = item.bottomCode!!.appId ?: ""
                bottomCode.appKey = item.bottomCode!!.appKey ?: ""
                bottomCode.adnName = item.bottomCode!!.adnName ?: ""
                code.bottomCode = bottomCode
            }
            // addGroMoreCode一次添加一个
            easyAdsData.addGroMoreCode(code)
        }
        // 广告显示控制配置
        data.showCtrlList?.forEach { item ->
            if (!item.type.isNullOrBlank()) {
                // 参数为 类型、间隔、每天展示几次
                easyAdsData.addShowCtrl(item.type!!, item.interval ?: 60, item.dailyMax ?: -1)
            }
        }
        // The JSON round trip copies the fields whose names match NormalAdApp. appId and appKey
        // are then overwritten from adnAppId and adnAppKey, so they always come from those fields,
        // even when they are null.
        val gson = MKMP.getInstance().api().gson()
        data.normalAdAppList?.forEach { item ->
            val app = gson.fromJson(gson.toJson(item), NormalAdApp::class.java)
            app.appId = item.adnAppId
            app.appKey = item.adnAppKey
            // addNormalAdApp一次添加一个
            easyAdsData.addNormalAdApp(app)
        }
        // 构建
        return try {
            easyAdsData.build()
        } catch (e: Throwable) {
            EasyAds.logger.d("EasyAds广告配置填充失败")
            null
        }
    }
}
