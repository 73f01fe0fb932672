/*
 * Two nullable flags: whether a refund is allowed and whether it can be full.
 */
package galbedex.lib.entity

/**
 * 提交退款申请的结果
 */
class RefundRequestResult {
    var canRefund: Boolean? = null
    var canFullRefund: Boolean? = null
}
