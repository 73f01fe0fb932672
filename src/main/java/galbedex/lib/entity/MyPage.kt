/*
 * One page of results: a records list with total, current and size values.
 */
package galbedex.lib.entity

/**
 * 分页数据
 */
class MyPage<T> {
    var records: List<T>? = null
    var total: Long? = null
    var current: Int? = null
    var size: Int? = null
}
