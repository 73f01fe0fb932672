/*
 * Maps call features onto server paths. Each method wraps its arguments with tokenParams and sends
 * them through one of two helpers. getData handles reads, with a DataRespCallback that converts
 * the result to a class or TypeToken type. postSimple handles actions that report only success or
 * failure with a message. The four notify methods share notifyCallState, which posts to one state
 * path with a fixed state string.
 */
package galbedex.lib.net.impl

import com.google.gson.reflect.TypeToken

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * 通话：时长、记录、联系人、拨打与通话状态上报（参数顺序按CallApi）
 */
internal class CallApiImpl(api: ApiImpl) : DelegateApiImpl(api) {
    fun getCallRemainingDuration(callback: RespDataCallback<in RemainingDuration>) {
        getData("/api/call/remaining", tokenParams(), DataRespCallback(callback, RemainingDuration::class.java, "获取剩余时长失败"))
    }

    fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<in MyPage<CallRecord>>) {
        // A TypeToken keeps the generic MyPage<CallRecord> type, which a plain class literal would
        // lose to erasure; the contact list below uses one for the same reason.
        getData("/api/call/records", tokenParams("page" to page, "size" to size),
            DataRespCallback(callback, object : TypeToken<MyPage<CallRecord>>() {}.type, "获取通话记录失败"))
    }

    fun getCallContactList(callback: RespDataCallback<in List<Contact>>) {
        getData("/api/call/contact/list", tokenParams(),
            DataRespCallback(callback, object : TypeToken<List<Contact>>() {}.type, "获取联系人失败"))
    }

    fun addCallContact(name: String, phone: String, callback: SimpleRespCallback) {
        postSimple("/api/call/contact/add", tokenParams("name" to name, "phone" to phone), "添加联系人失败", callback)
    }

    fun deleteCallContact(id: Int, callback: SimpleRespCallback) {
        // A single delete posts to the same path as a batch delete, sending one id under the ids
        // key.
        postSimple("/api/call/contact/delete", tokenParams("ids" to id), "删除联系人失败", callback)
    }

    fun batchDeleteCallContact(ids: List<Int?>, callback: SimpleRespCallback) {
        // The list goes through joined() and is sent under the same ids key as a single delete.
        postSimple("/api/call/contact/delete", tokenParams("ids" to ids.joined()), "删除联系人失败", callback)
    }

    fun askIfCanCall(otherPhone: String, channelNo: String, callback: SimpleRespCallback) {
        postSimple("/api/call/ask", tokenParams("otherPhone" to otherPhone, "channelNo" to channelNo), "询问能否拨打失败", callback)
    }

    /**
     * message and callback may be null; message is still placed in the parameters when null.
     */
    fun notifyIfCanCall(callId: String, otherPhone: String, canCall: Boolean, message: String?, callback: SimpleRespCallback?) {
        postSimple("/api/call/answer", tokenParams("callId" to callId, "otherPhone" to otherPhone, "canCall" to canCall, "message" to message),
            "通知拨打情况失败", callback)
    }

    fun dial(otherPhone: String, isHideNumber: Boolean, channelNo: String, callback: SimpleRespCallback) {
        postSimple("/api/call/dial", tokenParams("otherPhone" to otherPhone, "hideNumber" to isHideNumber, "channelNo" to channelNo), "拨打失败", callback)
    }

    fun notifyAcceptAnswerCall(callId: String, otherPhone: String, callback: SimpleRespCallback?) {
        // Accept, refuse and connect-fail pass no duration; only notifyCallEnd supplies one, e.g.
        // 65 for a call of one minute five seconds.
        notifyCallState("accepted", callId, otherPhone, null, callback)
    }

    fun notifyRefuseAnswerCall(callId: String, otherPhone: String, callback: SimpleRespCallback?) {
        notifyCallState("refused", callId, otherPhone, null, callback)
    }

    fun notifyCallConnectFail(callId: String, otherPhone: String, callback: SimpleRespCallback?) {
        notifyCallState("connectFail", callId, otherPhone, null, callback)
    }

    fun notifyCallEnd(callId: String, otherPhone: String, durationSeconds: Int, callback: SimpleRespCallback?) {
        notifyCallState("ended", callId, otherPhone, durationSeconds, callback)
    }

    /**
     * Every call-state report goes through here, so the state strings accepted, refused,
     * connectFail and ended are the only values sent.
     */
    private fun notifyCallState(state: String, callId: String, otherPhone: String, duration: Int?, callback: SimpleRespCallback?) {
        postSimple("/api/call/state", tokenParams("state" to state, "callId" to callId, "otherPhone" to otherPhone, "duration" to duration),
            "通知通话状态失败", callback)
    }
}
