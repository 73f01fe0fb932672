/*
 * Plain holder for a notification record; the companion defines three Int codes, for
 * announcements, user-targeted messages and system messages, that type can be compared with.
 */
package galbedex.lib.entity

class MyNotification {
    var id: Int? = null
    var type: Int? = null
    var title: String? = null
    var content: String? = null
    var targetUserId: String? = null //  指定推送的用户 id
    var extras: String? = null //  内容扩展

    var expireTime: Long? = null // 过期时间
    var createTime: Long? = null  // 创建时间

    companion object {
        const val TYPE_ANNOUNCEMENT = 0 // 公告
        const val TYPE_TARGETED_NOTIFICATION = 1 // 针对指定用户的信息
        const val TYPE_SYS_MSG = 2   // 表示该信息属于系统消息
    }
}
