package galbedex.lib.entity

/**
 * 下单返回的支付数据，payMethod：0 支付宝，1 微信，2、3 仅 H5
 */
class PaymentData {
    var orderId: String? = null
    var payMethod: Int? = null
    var paymentBody: String? = null
    var h5Pay: Boolean? = null
    var wapUrl: String? = null
}
