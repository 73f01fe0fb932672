/*
 * Carries a market detail page link and a nullable notify-server flag.
 */
package galbedex.lib.entity

/**
 * 查询应用市场版本的参数
 */
class QueryVersionOnMarketParams {
    var detailUrl: String? = null
    var notifyServerRequired: Boolean? = null
}
