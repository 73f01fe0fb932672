/*
 * Creates a mock polygon on the server from drawn points and reports progress and outcome through
 * LiveData. save turns loading on, converts each DrawLatLng to a lat/lng point and sends the
 * request. The callback clears loading; on success it posts a creation event, fires saveSuccess
 * and shows a toast, otherwise it toasts the server's message.
 */
package com.teldatix.mockmap.ui.mockmap.polygon

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import com.teldatix.mockmap.entity.DrawLatLng
import galbedex.lib.MKMP
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockPolygonPoint
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class CreatePolygonViewModel : BaseViewModel() {
    /**
     * Must be assigned before save is called, since save reads its id.
     */
    lateinit var mockMap: MockMap
    val loading = MutableLiveData<Boolean>()
    val saveSuccess = MutableLiveData<Unit>()

    fun save(title: String, description: String?, points: List<DrawLatLng>) {
        loading.value = true
        val list = ArrayList<MockPolygonPoint>()
        MKMP.getInstance().api().createMockPolygon(MockPolygon().apply {
            creatorId = AppUtils.getUserId()
            mapId = mockMap.id
            this.points = list
            this.title = title
            this.description = description
            // Points are added to list in their drawn order inside this apply block, which
            // finishes before the request is made.
            points.forEach { ll ->
                list.add(MockPolygonPoint().apply {
                    lat = ll.aMapLatLng.latitude
                    lng = ll.aMapLatLng.longitude
                })
            }
        }, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_POLYGON_CREATE")
                    saveSuccess.value = Unit
                    ToastUtils.showShort("保存成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }
}
