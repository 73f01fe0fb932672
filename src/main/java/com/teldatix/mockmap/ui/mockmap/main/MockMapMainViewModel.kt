/*
 * Keeps the markers, routes and polygons of one mock map and publishes them as a single sorted,
 * selectable cell list for the screen. mockMap must be assigned before loadData, which fetches the
 * map's contents and its members through the MKMP api. Each delete method calls the api and, on
 * success, removes the item locally. Every change to the three lists ends in updateCellList, which
 * rebuilds cellItems and keeps the checked item when it still exists. loading is true while a map
 * or delete request is pending. It is set in the callbacks, so they must arrive on the main thread
 * for setValue.
 */
package com.teldatix.mockmap.ui.mockmap.main

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import com.teldatix.mockmap.entity.MapCellItem
import galbedex.lib.MKMP
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class MockMapMainViewModel : BaseViewModel() {
    /**
     * Reading this before assignment throws, and loadData also needs its id to be non-null.
     */
    lateinit var mockMap: MockMap
    val loading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * These lists are the local source for cellItems. They are only refilled in place and never
     * replaced.
     */
    val routeList = ArrayList<MockRoute>()
    val polygonList = ArrayList<MockPolygon>()
    val markerList = ArrayList<MockMarker>()
    val onMapDelete = MutableLiveData<Unit>()
    val cellItems = MutableLiveData<List<MapCellItem>>()
    /**
     * Replaced in place by a successful member request in loadData. A failed request keeps the old
     * members.
     */
    var members = ArrayList<MockMapMember>()


    /**
     * Rebuilds cellItems from the three lists and tags each cell with a type code: 0 for marker, 1
     * for route, 2 for polygon. The checked state is read from the previous cellItems before the
     * new value replaces it.
     */
    private fun updateCellList() {
        val list = ArrayList<MapCellItem>()
        val checkedItem = getCheckedItem()
        var hasChecked = false
        markerList.forEach {
            val item = MapCellItem()
            // A missing creation time becomes 0, which affects where the item lands after sorting.
            item.time = it.createTime ?: 0
            item.data = it
            item.type = 0
            item.title = it.name ?: ""
            val data = checkedItem?.data
            // The check compares both kind and id, so a marker and a route that share an id are
            // not mixed up.
            if (data is MockMarker && data.id == it.id) {
                item.checked = true
                hasChecked = true
            }
            list.add(item)
        }
        routeList.forEach {
            val item = MapCellItem()
            item.time = it.createTime ?: 0
            item.data = it
            item.type = 1
            item.title = it.name ?: ""
            val data = checkedItem?.data
            if (data is MockRoute && data.id == it.id) {
                item.checked = true
                hasChecked = true
            }
            list.add(item)
        }
        polygonList.forEach {
            val item = MapCellItem()
            item.time = it.createTime ?: 0
            item.data = it
            item.type = 2
            // Polygons take their label from title, while markers and routes use name.
            item.title = it.title ?: ""
            val data = checkedItem?.data
            if (data is MockPolygon && data.id == it.id) {
                item.checked = true
                hasChecked = true
            }
            list.add(item)
        }
        // The order comes from MapCellItem's own comparison, not from the marker, route, polygon
        // build order.
        list.sort()
        // Keep the previous selection, otherwise select the first item
        if (!hasChecked && list.isNotEmpty()) {
            list[0].checked = true
        }
        cellItems.value = list
    }

    /**
     * Removes every marker with this id only after the server confirms. On failure the list stays
     * as it was and the server message is shown.
     */
    fun deleteMarker(id: Int) {
        loading.value = true
        MKMP.getInstance().api().deleteMockMarker(id, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    // Filtering into a copy and then refilling keeps the same markerList instance
                    // that other code holds.
                    val list = ArrayList<MockMarker>()
                    markerList.forEach {
                        if (it.id != id) {
                            list.add(it)
                        }
                    }
                    markerList.clear()
                    markerList.addAll(list)
                    updateCellList()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    /**
     * Same flow as deleteMarker, applied to polygons.
     */
    fun deletePolygon(id: Int) {
        loading.value = true
        MKMP.getInstance().api().deleteMockPolygon(id, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    val list = ArrayList<MockPolygon>()
                    polygonList.forEach {
                        if (it.id != id) {
                            list.add(it)
                        }
                    }
                    polygonList.clear()
                    polygonList.addAll(list)
                    updateCellList()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    /**
     * Same flow as deleteMarker, applied to routes.
     */
    fun deleteRoute(id: Int) {
        loading.value = true
        MKMP.getInstance().api().deleteMockRoute(id, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                if (success) {
                    val list = ArrayList<MockRoute>()
                    routeList.forEach {
                        if (it.id != id) {
                            list.add(it)
                        }
                    }
                    routeList.clear()
                    routeList.addAll(list)
                    updateCellList()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }


    /**
     * Returns the first checked cell, or null when cellItems has not been published yet or nothing
     * is checked.
     */
    fun getCheckedItem(): MapCellItem? {
        cellItems.value?.forEach {
            if (it.checked) {
                return it
            }
        }
        return null
    }

    /**
     * Sends two independent requests. The members request does not touch loading, so loading can
     * turn false before members arrive.
     */
    fun loadData() {
        loading.value = true
        val api = MKMP.getInstance().api()
        api.getMockMap(mockMap.id!!, object : RespDataCallback<MockMap> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: MockMap?
            ) {
                loading.value = false
                // On failure or a null body, the old lists and cells stay unchanged.
                if (success && data != null) {
                    // Clearing first makes a reload replace the contents instead of appending. A
                    // null or empty category stays empty.
                    markerList.clear()
                    routeList.clear()
                    polygonList.clear()
                    if (!data.markers.isNullOrEmpty()) {
                        markerList.addAll(data.markers!!)
                    }
                    if (!data.routes.isNullOrEmpty()) {
                        routeList.addAll(data.routes!!)
                    }
                    if (!data.polygons.isNullOrEmpty()) {
                        polygonList.addAll(data.polygons!!)
                    }
                    updateCellList()
                }
            }
        })
        // Members are kept outside cellItems, so their arrival does not republish the cell list.
        MKMP.getInstance().api().getMockMapMemberList(mockMap.id!!, object : RespDataCallback<List<MockMapMember>> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: List<MockMapMember>?
            ) {
                if (success && data != null) {
                    members.clear()
                    members.addAll(data)
                }
            }
        })
    }
}
