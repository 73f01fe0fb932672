/*
 * Holds the form state for a map marker and builds the request when it is saved. Two property
 * setters fill in the state: marker, for editing, copies its fields into the form, and
 * locationInfo, for a newly picked place, copies the coordinates and address. save checks the
 * title and then the address, and shows a toast for the first one that is empty. Otherwise it
 * builds a new MockMarker or changes the existing one, then calls add or update. The callback
 * clears loading and signals saveSuccess.
 */
package com.teldatix.mockmap.ui.mockmap.point

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import com.teldatix.mockmap.entity.LocationInfo
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMarker
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MarkPointViewModel : BaseViewModel() {
    /**
     * Must be assigned before save runs in create mode, which reads the map id from it.
     */
    lateinit var mockMap: MockMap
    val address = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    /**
     * Setting null only clears the field and leaves lat, lng and address as they were.
     */
    var locationInfo: LocationInfo? = null
        set(value) {
            field = value
            value?.let {
                lat = it.latitude
                lng = it.longitude
                address.value = it.address
            }
        }
    /**
     * The marker passed in must have non-null lat and lng, or the !! throws.
     */
    var marker: MockMarker? = null
        set(value) {
            field = value
            value?.let {
                description.value = it.description
                lat = it.lat!!
                lng = it.lng!!
                address.value = it.address
                title.value = it.name
            }
        }
    /**
     * Stays 0.0 until one of the setters supplies coordinates.
     */
    var lat = 0.0
    var lng = 0.0
    /**
     * Indexes 0 to 3 match radioButton0 to radioButton3 in the activity, and parseColor stores
     * each entry as an int color.
     */
    val colors = arrayOf(
        Color.parseColor("#FA5B5B"),
        Color.parseColor("#FF8B00"),
        Color.parseColor("#29C46F"),
        Color.parseColor("#257EFF")
    )
    val saveSuccess = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData<Boolean>()

    fun save(index: Int) {
        // Checks run in order, so when both are empty only the title message is shown.
        val tip = when {
            title.value.isNullOrEmpty() -> "标签名称不能为空"
            address.value.isNullOrEmpty() -> "地点不能为空"
            else -> {
                loading.value = true
                if (marker == null) {
                    // This local val hides the marker property within the block.
                    val marker = MockMarker()
                    marker.creatorId = AppUtils.getUserId()
                    marker.name = title.value
                    marker.address = address.value
                    marker.description = description.value
                    marker.mapId = mockMap.id
                    marker.lat = lat
                    marker.lng = lng
                    // index must be between 0 and 3, or the array access throws.
                    marker.color = colors[index]
                    MKMP.instance.api().addMockMarker(marker, object : SimpleRespCallback {
                        override fun onResponse(success: Boolean, code: Int, msg: String) {
                            loading.value = false
                            if (success) {
                                saveSuccess.value = Event(Unit)
                                ToastUtils.showShort("创建成功")
                            } else ToastUtils.showShort(msg)
                        }
                    })
                } else {
                    // The !! is needed because Kotlin cannot smart-cast a var property that has a
                    // custom setter. Coordinates are not set here, since the activity writes a new
                    // place directly onto the marker.
                    marker!!.name = title.value
                    marker!!.address = address.value
                    marker!!.description = description.value
                    marker!!.color = colors[index]
                    MKMP.instance.api().updateMockMarker(marker!!, object : SimpleRespCallback {
                        override fun onResponse(success: Boolean, code: Int, msg: String) {
                            loading.value = false
                            if (success) {
                                saveSuccess.value = Event(Unit)
                                ToastUtils.showShort("更新成功")
                            } else ToastUtils.showShort(msg)
                        }
                    })
                }
                return
            }
        }
        ToastUtils.showShort(tip)
    }
}
