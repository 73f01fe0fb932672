/*
 * Holds the member list of one mock map for a screen and runs three requests through the MKMP API:
 * load the members, remove a member, and leave the group. `map` must be set before any of them,
 * because every request reads its id. Results reach the screen through LiveData. `members` holds
 * the list, `loading` covers the first fetch, `ongoing` carries a progress text that goes back to
 * null when a request returns, and `exitSuccess` fires on leaving. Each time the list changes, its
 * new size is posted on the default EventBus as a MemberUpdateEvent.
 */
package com.teldatix.mockmap.ui.mockmap.member

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils

import com.teldatix.mockmap.entity.MemberUpdateEvent

import galbedex.lib.MKMP
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

class MemberMgrViewModel : BaseViewModel() {
    /**
     * Must be assigned before loadData, delete or exitMapGroup, or the lateinit read throws; a
     * null id also throws through the `!!` calls.
     */
    lateinit var map: MockMap
    val members = MutableLiveData<List<MockMapMember>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Non-null only while a delete or exit request is running.
     */
    val ongoing = MutableLiveData<String?>()
    val exitSuccess = MutableLiveData<Unit>()

    fun loadData() {
        loading.value = true
        MKMP.getInstance().api().getMockMapMemberList(map.id!!, object : RespDataCallback<List<MockMapMember>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, response: List<MockMapMember>?) {
                // Loading is cleared on failure too; a failed or empty response leaves members
                // unchanged and posts no event.
                loading.value = false
                if (success && response != null) {
                    // Owner first, then the remaining members
                    val ms = arrayListOf<MockMapMember>()
                    for (m in response) {
                        // The first loop takes at most one entry whose id equals map.ownId, and
                        // the second keeps all other entries in their order. So [B, A(owner), C]
                        // becomes [A, B, C], and a second entry with the owner's id is dropped.
                        if (m.userId == map.ownId) {
                            ms.add(m)
                            break
                        }
                    }
                    for (m in response) {
                        if (m.userId != map.ownId) {
                            ms.add(m)
                        }
                    }
                    members.value = ms
                    EventBus.getDefault().post(MemberUpdateEvent(ms.size))
                }
            }
        })
    }

    fun delete(userId: String) {
        ongoing.value = "删除中..."
        MKMP.getInstance().api().deleteMockMapMember(map.id!!, userId, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                ongoing.value = null
                if (success) {
                    // A new list without the removed user is built and assigned. If no list was
                    // ever loaded, it becomes empty and the event reports 0.
                    val ms = arrayListOf<MockMapMember>()
                    members.value?.forEach {
                        if (it.userId != userId) {
                            ms.add(it)
                        }
                    }
                    members.value = ms
                    EventBus.getDefault().post(MemberUpdateEvent(ms.size))
                    ToastUtils.showShort("删除成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun exitMapGroup() {
        ongoing.value = "退出中..."
        // Calls the same endpoint as delete with the current user's id, but leaves the member list
        // alone and only signals exitSuccess.
        MKMP.getInstance().api().deleteMockMapMember(map.id!!, AppUtils.getUserId()!!, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                ongoing.value = null
                if (success) {
                    ToastUtils.showShort("退出成功")
                    exitSuccess.value = Unit
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }
}
