/*
 * Wraps the message, notification and push-alias endpoints. Unread lists are fetched page by page
 * through getData, with a TypeToken per result type. Marking items read and setting or deleting
 * aliases are form posts that report only the outcome.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.Message2
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 消息、通知与推送别名
 */
internal class MessageApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<in List<Msg>>) {
        getData("/api/message/unread", tokenParams("page" to page, "size" to size),
            DataRespCallback(callback, object : TypeToken<List<Msg>>() {}.type, "获取未读消息失败"))
    }

    fun markMessageRead(id: Int, callback: SimpleRespCallback?) {
        // A single id is sent as a number under the same ids field that the list overload fills
        // with a comma-joined string.
        postSimple("/api/message/read", tokenParams("ids" to id), "标记消息已读失败", callback)
    }

    fun markMessageRead(ids: List<Int?>, callback: SimpleRespCallback?) {
        // joined() uses joinToString, so [1, null, 3] becomes "1,null,3" and an empty list sends
        // an empty string.
        postSimple("/api/message/read", tokenParams("ids" to ids.joined()), "标记消息已读失败", callback)
    }

    fun getUnreadMessages2(page: Int, size: Int, callback: RespDataCallback<in List<Message2>>) {
        // Uses the same paging parameters as getUnreadMessages, but a separate path and the
        // Message2 type.
        getData("/api/message2/unread", tokenParams("page" to page, "size" to size),
            DataRespCallback(callback, object : TypeToken<List<Message2>>() {}.type, "获取未读消息失败"))
    }

    fun markMessage2Read(ids: List<Int?>, callback: SimpleRespCallback?) {
        postSimple("/api/message2/read", tokenParams("ids" to ids.joined()), "标记消息已读失败", callback)
    }

    fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<in MyPage<MyNotification>>?) {
        // The result is a MyPage of MyNotification rather than a bare list, so the TypeToken names
        // both types.
        getData("/api/notification/unread", tokenParams("page" to page, "size" to size),
            DataRespCallback(callback, object : TypeToken<MyPage<MyNotification>>() {}.type, "获取未读通知失败"))
    }

    fun markNotificationAsRead(ids: List<Int?>, callback: SimpleRespCallback?) {
        postSimple("/api/notification/read", tokenParams("ids" to ids.joined()), "标记通知已读失败", callback)
    }

    fun setGeTuiPushAlias(alias: String, cid: String, callback: SimpleRespCallback?) {
        postSimple("/api/push/getui/alias/set", tokenParams("alias" to alias, "cid" to cid), "设置个推别名失败", callback)
    }

    fun deleteGeTuiPushAlias(alias: String, cid: String?, callback: SimpleRespCallback?) {
        // A null cid is dropped by tokenParams, so only alias is sent.
        postSimple("/api/push/getui/alias/delete", tokenParams("alias" to alias, "cid" to cid), "删除个推别名失败", callback)
    }

    fun deleteGeTuiPushAliasByCid(cid: String, alias: String, callback: SimpleRespCallback?) {
        postSimple("/api/push/getui/alias/deletebycid", tokenParams("cid" to cid, "alias" to alias), "删除个推别名失败", callback)
    }

    fun deleteJPushAlias(alias: String, imei: String?, callback: SimpleRespCallback?) {
        // A null imei is likewise dropped.
        postSimple("/api/push/jpush/alias/delete", tokenParams("alias" to alias, "imei" to imei), "删除极光别名失败", callback)
    }
}
