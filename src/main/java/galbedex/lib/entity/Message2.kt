/*
 * Unlike the other fields, id is a non-null Int that starts at 0.
 */
package galbedex.lib.entity

/**
 * 用户消息（第二版）
 */
class Message2 {
    var id: Int = 0
    var type: Int? = null
    var title: String? = null
    var content: String? = null
    var extras: String? = null
    var createTime: Long? = null
}
