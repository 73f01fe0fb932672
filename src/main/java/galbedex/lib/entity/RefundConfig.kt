/*
 * Combines an enabled flag, a minVersion to maxVersion range, a commission percentage,
 * instructions text and two further flags.
 */
package galbedex.lib.entity

/**
 * 退款配置，maxVersion 为 -1 表示不限
 */
class RefundConfig {
    var enabled: Boolean? = null
    var minVersion: Int? = null
    var maxVersion: Int? = null
    var hasSuccessOrder: Boolean? = null
    var commissionPercent: Int? = null
    var refundInstructions: String? = null
    var ignoreAutoRefundConfigCheck: Boolean? = null
}
