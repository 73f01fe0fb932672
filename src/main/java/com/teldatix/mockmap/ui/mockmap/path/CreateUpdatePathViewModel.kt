/*
 * Keeps the title and description of a route form and sends them, together with a point list from
 * the caller, to the server as a new route or as an edit of an existing one. Both calls set
 * loading to true first and reset it to false in the callback, so the indicator clears whatever
 * the outcome. On success each posts its own string action on EventBus, sets saveSuccess and shows
 * a toast. On failure it shows the server's message instead.
 */
package com.teldatix.mockmap.ui.mockmap.path

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import java.util.ArrayList
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.MockRoutePoint
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class CreateUpdatePathViewModel : BaseViewModel() {

    lateinit var mockMap: MockMap
    /**
     * Read only when save or update runs, so their values at that moment go into the route.
     */
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Set once for each successful save or update, and it carries no data.
     */
    val saveSuccess = MutableLiveData<Event<Unit>>()

    fun save(
        map: MockMap,
        points: ArrayList<MockRoutePoint>
    ) {
        loading.value = true
        // A fresh route takes its creator from the current user id and its mapId from the map
        // argument.
        val route = MockRoute()
        route.creatorId = AppUtils.getUserId()
        route.description = description.value
        route.name = title.value
        route.mapId = map.id
        route.points = points
        MKMP.instance.api().createMockRoute(route, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    // Create and update post different action strings, so subscribers can tell a
                    // new route from an edited one.
                    EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_CREATE")
                    saveSuccess.value = Event(Unit)
                    ToastUtils.showShort("保存成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun update(route: MockRoute, points: ArrayList<MockRoutePoint>) {
        loading.value = true
        // The route passed in is edited in place. Only name, description and points are
        // overwritten, so its id and other fields are kept, and the caller's object shows the new
        // values even if the request fails.
        route.name = title.value
        route.description = description.value
        route.points = points
        MKMP.instance.api().updateMockRoute(route, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_UPDATE")
                    saveSuccess.value = Event(Unit)
                    ToastUtils.showShort("保存成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }
}
