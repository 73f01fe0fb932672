package com.teldatix.mockmap.ui.msg

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger
import com.google.gson.JsonParser
import galbedex.lib.MKMP
import galbedex.lib.entity.Msg
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus

class MsgViewModel : BaseViewModel() {
    val messages = MutableLiveData<List<Msg>>()
    val loading = MutableLiveData<Boolean>()

    init {
        messages.value = listOf()
    }

    fun getUnreadMsg() {
        // Skips a new request while one is still in flight, so repeated resumes do not stack
        // calls.
        if (this.loading.value == true) return
        loading.value = true
        MKMP.getInstance().api()
            .getUnreadMessages(1, 100, object : RespDataCallback<List<Msg>> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: List<Msg>?
                ) {
                    loading.value = false
                    val newData = ArrayList<Msg>()
                    //需要展示的消息，类型1，2，3的
                    if (!data.isNullOrEmpty()) {
                        val mayRead = ArrayList<Int>()
                        for (msg in data) {
                            if (msg.type == 1 || msg.type == 2 || msg.type == 3) {
                                newData.add(msg)
                                // Type 1 stays unread so it comes back on the next load until
                                // agree or refuse is pressed.
                                if (msg.type != 1) {
                                    //类型不是1，是2，3，就标记已读
                                    mayRead.add(msg.id)
                                }
                            } else {
                                mayRead.add(msg.id)
                            }
                        }
                        if (mayRead.isNotEmpty()) {
                            markRead(mayRead)
                        }
                    }
                    // A failed or empty response still clears the list.
                    messages.value = newData
                }
            })
    }

    fun markRead(ids: List<Int>, query: Boolean = false) {
        MKMP.getInstance().api()
            .markMessageRead(ids, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    Logger.d("MsgViewModel", "标记消息已读：$success，msg：$msg")
                    // With query set, the list is fetched again once the mark-read call returns,
                    // whether or not it succeeded.
                    if (query) {
                        getUnreadMsg()
                    }
                }
            })
    }

    fun reply(message: Msg, agree: Boolean) {
        loading.value = true
        // Expects extras to be a JSON object holding inviterId as a string and mapId as an int;
        // otherwise the parse throws here.
        val obj = JsonParser.parseString(message.extras).asJsonObject
        val inviterId = obj["inviterId"].asString
        val mapId = obj["mapId"].asInt
        MKMP.getInstance().api()
            .replyMockMapMemberRequest(inviterId, agree, mapId, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    loading.value = false
                    if (success) {
                        // The reply is only marked read, which drops it from the list, after the
                        // server accepts it.
                        markRead(listOf(message.id), true)
                        if (agree) {
                            EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_CREATE")
                        }
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            })
    }
}
