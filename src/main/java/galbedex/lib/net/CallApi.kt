/*
 * Declares the calling-service operations: remaining call time, paged call records, a contact list
 * with adding and single or batch deletion, and the call lifecycle from asking whether a call may
 * be placed, through dialling, to reporting answer, refusal, end or connection failure. Each
 * method returns nothing and reports its result only through a callback.
 */
package galbedex.lib.net

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

/**
 * The get, add, delete, ask and dial methods require a callback, while every notify method
 * defaults it to null, so callers may report events without handling the reply.
 */
interface CallApi {

    /**
     * 获取通话剩余时长
     */
    fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>)

    /**
     * 获取通话记录
     */
    fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>)

    /**
     * 获取通话联系人列表
     */
    fun getCallContactList(callback: RespDataCallback<List<Contact>>)

    /**
     * 新增通话联系人
     */
    fun addCallContact(name: String, phone: String, callback: SimpleRespCallback)

    /**
     * 删除通话联系人
     */
    fun deleteCallContact(id: Int, callback: SimpleRespCallback)

    /**
     * 批量删除通话联系人
     */
    fun batchDeleteCallContact(ids: List<Int>, callback: SimpleRespCallback)

    /**
     * 是否可以拨打
     */
    fun askIfCanCall(otherPhone: String, channelNo: String, callback: SimpleRespCallback)

    /**
     * 通知拨打情况
     */
    fun notifyIfCanCall(
        callId: String,
        otherPhone: String,
        canCall: Boolean,
        message: String? = null,
        callback: SimpleRespCallback? = null
    )

    /**
     * 拨打
     */
    fun dial(otherPhone: String, isHideNumber: Boolean, channelNo: String, callback: SimpleRespCallback)

    /**
     * 通知接听
     */
    fun notifyAcceptAnswerCall(callId: String, otherPhone: String, callback: SimpleRespCallback? = null)

    /**
     * 通知拒接
     */
    fun notifyRefuseAnswerCall(callId: String, otherPhone: String, callback: SimpleRespCallback? = null)

    /**
     * 通知通话结束
     */
    fun notifyCallEnd(
        callId: String,
        otherPhone: String,
        durationSeconds: Int,
        callback: SimpleRespCallback? = null
    )

    /**
     * 通知呼叫连接异常
     */
    fun notifyCallConnectFail(
        callId: String,
        otherPhone: String,
        callback: SimpleRespCallback? = null
    )

}
