/*
 * Holds one order's paid amount, status, refund flags and refundable amounts, plus creation and
 * payment timestamps; every field may be null, so a missing amount is null rather than zero.
 */
package galbedex.lib.entity

/**
 * 订单详情，tradeStatus：unpaid/success/closed/refund
 */
class OrderInfo {
    var id: String? = null
    var tradeNo: String? = null
    var goodsName: String? = null
    var amount: Float? = null
    var tradeStatus: String? = null
    var canRefundDirectly: Boolean? = null
    var canFullRefund: Boolean? = null
    var refundAmount: Float? = null
    var canRefundAmount: Float? = null
    var createTime: Long? = null
    var paymentTime: Long? = null
}
