/*
 * Holds the app's configuration as read through Gson. Every field is nullable, so a key missing
 * from the source JSON leaves that field null. The companion constants give the numeric codes for
 * pay methods.
 */
package galbedex.lib.entity

import com.google.gson.annotations.SerializedName

/**
 * APP配置实体
 */
class AppConfig {
    var id: Int? = null
    var version: Int? = null
    var channel: String? = null
    /**
     * The annotation fixes the JSON key to "isCharge", whatever field naming policy the Gson
     * instance uses. The same holds for isAuditor below.
     */
    @SerializedName("isCharge")
    var isCharge: Boolean? = null
    @SerializedName("isAuditor")
    var isAuditor: Boolean? = null
    /**
     * 是否显示广告
     */
    var showAd: Boolean? = null
    /**
     * 是否显示试用
     */
    var showTrial: Boolean? = null
    /**
     * 广告策略
     */
    var adCtrl: AdCtrl? = null
    var wxAppId: String? = null
    var supportWechatPay: Boolean? = null
    var supportAlipay: Boolean? = null
    var mobTechApp: MobTechApp? = null
    var refundConfig: RefundConfig? = null
    /**
     * 是否在审核中
     */
    var inReview: Boolean? = null
    /**
     * 是否需要显示订单确认页
     */
    var showOrderConfirm: Boolean? = null
    /**
     * 推荐的支付方式
     */
    var recommendedPayMethod: Int? = null
    /**
     * 付款时用户协议是否需要手动勾选
     */
    var userAgreementCheckedRequiredWhenPaying: Boolean? = null
    /**
     * 应用是否已被废弃
     */
    var deprecated: Boolean? = null
    /**
     * 充值时间段
     */
    var chargeTimePeriod: String? = null
    /**
     * 是否忽略审核状态
     */
    var ignoreAuditorCheck: Boolean? = null
    /**
     * 是否使用验证码
     */
    var useVerifyCode: Boolean? = null

    /**
     * Gives the pay-method codes as plain Ints: 0 for Alipay and 1 for WeChat Pay. These are the
     * kind of value recommendedPayMethod holds.
     */
    companion object {
        /**
         * 支付宝
         */
        const val PAY_METHOD_ALIPAY = 0
        /**
         * 微信
         */
        const val PAY_METHOD_WXPAY = 1
    }
}
