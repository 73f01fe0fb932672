package galbedex.lib.entity

/**
 * 客户端退款配置，即 queryClientRefundConfig 返回的 RefundConfig
 */
typealias ClientRefundConfig = RefundConfig
