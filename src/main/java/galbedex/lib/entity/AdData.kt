/*
 * Mirrors server ad configuration in nullable fields: mediation apps, ad code slots with an
 * optional second code, display limits, and directly integrated ad networks. The nested classes
 * hold data only, and each list defaults to null rather than empty, so it must be null-checked
 * before iterating.
 */
package galbedex.lib.entity

import org.nordaren.easyads.bean.NormalAdCode

/**
 * 服务端下发的广告数据，由 AdUtil 转换为 EasyAdsData
 */
class AdData {
    var requestType: String? = null
    var groMoreAppList: List<GroMoreApp>? = null
    var groMoreCodeList: List<GroMoreCodeItem>? = null
    var showCtrlList: List<ShowCtrl>? = null
    var normalAdAppList: List<NormalAdAppItem>? = null

    class GroMoreApp {
        var adnName: String? = null
        var adnAppId: String? = null
        var adnId: String? = null
        var adnAppKey: String? = null
        var enabled: Boolean? = null
    }

    class GroMoreCodeItem {
        var enabled: Boolean? = null
        var type: String? = null
        var codeId: String? = null
        var renderType: Int? = null
        var aspectRatio: String? = null
        /**
         * A second code with its own app id, app key and network name; null when the server sends
         * none.
         */
        var bottomCode: BottomCode? = null
    }

    class BottomCode {
        var codeId: String? = null
        var appId: String? = null
        var appKey: String? = null
        var adnName: String? = null
    }

    class ShowCtrl {
        var type: String? = null
        var interval: Int? = null
        var dailyMax: Int? = null
    }

    /**
     * 其余字段与 NormalAdApp 同名，经 Gson 复制
     */
    class NormalAdAppItem {
        var adnAppId: String? = null
        var adnAppKey: String? = null
        var adnName: String? = null
        var enabled: Boolean? = null
        var priority: Int? = null
        var codeList: List<NormalAdCode>? = null
    }
}
