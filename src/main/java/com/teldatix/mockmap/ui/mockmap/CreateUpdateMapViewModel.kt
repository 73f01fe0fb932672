/*
 * Backs a screen that creates, renames or deletes a mock map. The view edits the name LiveData,
 * and save() creates a map when mockMap is null or updates it otherwise, through
 * MKMP.instance.api() callbacks. Each request sets loading to a progress message and clears it to
 * null on response. It then shows a toast, and on success fires saveSuccess or deleteSuccess;
 * saves also post an EventBus event.
 */
package com.teldatix.mockmap.ui.mockmap

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import com.teldatix.mockmap.entity.MockMapEvent
import galbedex.lib.MKMP
import galbedex.lib.entity.MockMap
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus

class CreateUpdateMapViewModel : BaseViewModel() {
    // Setting the map also refreshes the editable name
    var mockMap: MockMap? = null
        set(value) {
            field = value
            name.value = value?.name
        }
    val name = MutableLiveData<String>()
    /**
     * Holds progress text while a request is in flight and null when idle.
     */
    val loading = MutableLiveData<String?>()
    /**
     * Set to Unit only after a successful create or update, as a signal for observers.
     */
    val saveSuccess = MutableLiveData<Unit>()
    val deleteSuccess = MutableLiveData<Unit>()

    /**
     * Needs mockMap and its id to be non-null, or the !! throws before any request is sent; on
     * failure deleteSuccess stays unset and the server message is shown.
     */
    fun deleteMap() {
        loading.value = "删除中..."
        MKMP.instance.api().deleteMockMap(mockMap!!.id!!, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = null
                if (success) {
                    ToastUtils.showShort("删除成功")
                    deleteSuccess.value = Unit
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun save() {
        // Rejects null and "" only, so a name of spaces passes.
        if (name.value.isNullOrEmpty()) {
            ToastUtils.showShort("名称不能为空")
        } else {
            if (mockMap == null) {
                loading.value = "创建中..."
                MKMP.instance.api()
                    .createMockMap(name.value!!, object : RespDataCallback<MockMap?> {
                        override fun onResponse(
                            success: Boolean,
                            code: Int,
                            msg: String,
                            data: MockMap?
                        ) {
                            loading.value = null
                            if (success) {
                                // Going through the setter also resets name to data?.name, and a
                                // later save() takes the update branch; a null data sends name to
                                // null.
                                mockMap = data
                                // Creation posts a bare action string, while update posts a
                                // MockMapEvent carrying the map.
                                EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_CREATE")
                                saveSuccess.value = Unit
                                ToastUtils.showShort("创建成功")
                            } else {
                                ToastUtils.showShort(msg)
                            }
                        }
                    })
            } else {
                loading.value = "更新中..."
                MKMP.instance.api()
                    .updateMockMap(mockMap!!.id!!, name.value!!, object : SimpleRespCallback {
                        override fun onResponse(success: Boolean, code: Int, msg: String) {
                            loading.value = null
                            if (success) {
                                // The local name changes only after the server confirms, so a
                                // failed update keeps the old mockMap name while name keeps the
                                // edited text.
                                mockMap!!.name = name.value!!
                                EventBus.getDefault().post(MockMapEvent("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_UPDATE", mockMap!!))
                                saveSuccess.value = Unit
                                ToastUtils.showShort("更新成功")
                            } else {
                                ToastUtils.showShort(msg)
                            }
                        }
                    })
            }
        }
    }
}
