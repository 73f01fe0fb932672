package galbedex.lib.entity

/**
 * 退款申请，status：1 拒绝，2 已退款，3 已完成，4 超时，5 同意，其他为处理中
 */
class RefundRequest {
    var id: Int? = null
    var orderId: String? = null
    var reason: String? = null
    var contact: String? = null
    var time: Long? = null
    var status: Int? = null
}
