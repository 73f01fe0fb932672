/*
 * Holds a user message; content is a plain Java field through JvmField, and id and time are
 * non-null and start at 0.
 */
package galbedex.lib.entity

/**
 * 用户消息，type 1 为待回复的邀请
 */
class Msg {
    var id: Int = 0
    var type: Int? = null
    var title: String? = null
    @JvmField
    var content: String? = null
    var extras: String? = null
    var createTime: Long? = null
    var time: Long = 0
}
