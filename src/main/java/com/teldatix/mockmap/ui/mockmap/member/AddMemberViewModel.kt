/*
 * Validates the phone number bound from the invite form, then sends an add-member request for map
 * through MKMP's api and reports the outcome through LiveData. map must be assigned before add()
 * is called. loading is raised before the request and cleared in the callback. saveSuccess and
 * notExistEvent carry the success case and the error-307 case as Event values for the activity to
 * observe.
 */
package com.teldatix.mockmap.ui.mockmap.member

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.MockMap
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class AddMemberViewModel : BaseViewModel() {
    lateinit var map: MockMap
    val loading = MutableLiveData<Boolean>()
    val phone = MutableLiveData<String>()
    val notExistEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val saveSuccess: MutableLiveData<Event<Unit>> = MutableLiveData()

    fun add() {
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            ToastUtils.showShort("手机号错误")
            return
        }

        // Rejects the signed-in user's own number, using AppUtils.getUsername() as the value to
        // compare with the entered phone.
        if (AppUtils.getUsername() == phone.value) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        // Set before the request, so the activity shows its progress dialog while the callback is
        // pending.
        loading.value = true
        MKMP.getInstance().api().addMockMapMemberRequest(map.id!!, phone.value!!, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // Cleared before branching, so the dialog closes on success and on every failure
                // code.
                loading.value = false
                if (success) {
                    saveSuccess.value = Event(Unit)
                    ToastUtils.showShort("组队邀请已发送，请耐心等待对方同意")
                } else {
                    // 307: the invitee is not a user of the app; 315: already a member
                    if (code == 307) {
                        notExistEvent.value = Event(Unit)
                    } else if (code == 315) {
                        ToastUtils.showShort("对方已是队员")
                    } else {
                        // Any other failure code shows the msg passed to the callback, unchanged.
                        ToastUtils.showShort(msg)
                    }
                }
            }
        })
    }

}
