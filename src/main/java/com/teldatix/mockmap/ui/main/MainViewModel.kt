/*
 * Holds the main screen's state as LiveData: the chosen mock location, the user's mock maps, the
 * unread message count, unread notifications and settings that are read once from MMKV at
 * construction. Lifecycle callbacks drive the network calls: onCreate fetches unread
 * notifications, onResume refreshes the unread message count and onStop sends the notification ids
 * collected by markNotificationRead. The map list is loaded by loadMockMapList, which is throttled
 * by lastLoadTime and guarded by the loading flag. After a load, onMapDelete and update change the
 * list locally without calling the server.
 */
package com.teldatix.mockmap.ui.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.Logger

import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.utis.Util

import galbedex.lib.MKMP
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MainViewModel : BaseViewModel() {
    val address = MutableLiveData<String?>()
    /**
     * Longitude and latitude are plain properties, not LiveData, so observers are not notified
     * when initLocation or updateLocation changes them; only address is observable.
     */
    var longitude = 0.0
        private set
    var latitude = 0.0
        private set
    val showMockViews = MutableLiveData(false)
    val running = MutableLiveData(false)
    /**
     * This holds the time in epoch milliseconds of the last map list response or local rename. Its
     * starting value of 0 means the first non-forced load always runs.
     */
    private var lastLoadTime: Long = 0

    val mapList = MutableLiveData<List<MockMap>?>()
    val mapListTitle = MutableLiveData<String?>()
    val loading = MutableLiveData(false)
    val hasPermission = MutableLiveData(false)
    val msgSize = MutableLiveData<Int?>()
    val vip = MutableLiveData(false)
    val mockMode = MutableLiveData(0)
    val mockJitterEnabled = MutableLiveData(true)
    val backgroundMockEnabled = MutableLiveData(false)
    val unreadNotifications = MutableLiveData<List<MyNotification>?>()
    /**
     * Ids build up here until onStop sends them, and they are cleared only when that call
     * succeeds, so failed ids are resent at the next stop. Duplicates are kept.
     */
    private val readNotificationIds: MutableList<Int> = ArrayList<Int>()
    
    init {
        showMockViews.setValue(Util.isCharge())
        running.setValue(false)
        mapListTitle.setValue("已建地图（0）")
        loading.setValue(false)
        hasPermission.setValue(false)
        vip.setValue(AppUtils.isVip())

        // These settings are read from MMKV only here, and nothing in this class writes them back.
        mockMode.setValue(MyApplication.mmkv().decodeInt("mock_mode", 0))
        mockJitterEnabled.setValue(MyApplication.mmkv().decodeBool("mock_jitter_enabled", true))
        backgroundMockEnabled.setValue(MyApplication.mmkv().decodeBool("background_mock_enabled", false))
    }

    override fun onResume(owner: LifecycleOwner) {
        // This runs on every resume, so the badge count is refreshed each time the screen returns.
        getUnreadMsg()
    }

    private fun getUnreadMsg() {
        MKMP.getInstance().api()
            .getUnreadMessages(1, 1000, object : RespDataCallback<List<Msg?>?> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: List<Msg?>?
                ) {
                    loading.setValue(false)
                    // If data is null or empty, including when the request fails, msgSize is set
                    // to 0.
                    var typeN = 0
                    if (data != null && !data.isEmpty()) {
                        val ids: MutableList<Int> = ArrayList<Int>()
                        // Types 1-3 count as unread; every other message is marked read right away
                        for (msg in data) {
                            val type = msg!!.type
                            if (type == 1 || type == 2 || type == 3) {
                                typeN++
                            } else {
                                ids.add(msg.id)
                            }
                        }
                        // For example, messages of types 1, 4, 2 and 5 give a count of 2 and mark
                        // the type 4 and type 5 messages read. The result of the mark-read call is
                        // only logged.
                        if (!ids.isEmpty()) {
                            MKMP.getInstance().api()
                                .markMessageRead(ids, object : SimpleRespCallback {
                                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                                        Logger.d("MsgViewModel", "标记消息已读：" + success + "，msg：" + msg)
                                    }
                                })
                        }
                    }
                    msgSize.setValue(typeN)
                }
            })
    }

    fun initLocation() {
        // This falls back to a fixed default address and coordinates when nothing has been saved
        // under "mock_location".
        val json = MyApplication.mmkv().decodeString("mock_location")
        if (!json.isNullOrEmpty()) {
            val locationInfo = MyApplication.gson.fromJson<LocationInfo?>(json, LocationInfo::class.java)
            address.setValue(locationInfo!!.address)
            longitude = locationInfo.longitude
            latitude = locationInfo.latitude
        } else {
            address.setValue("北京大兴国际机场")
            longitude = 116.426267
            latitude = 39.510948
        }
    }

    /**
     * This updates memory only and does not persist to MMKV, so initLocation will not see the new
     * value.
     */
    fun updateLocation(locationInfo: LocationInfo) {
        address.setValue(locationInfo.address)
        longitude = locationInfo.longitude
        latitude = locationInfo.latitude
    }

    fun loadMockMapList(forceReload: Boolean = false) {
        // Reload at most once a minute unless forced
        if (System.currentTimeMillis() - lastLoadTime < 60000 && !forceReload) {
            return
        }
        // This prevents overlapping map list requests while one is in flight.
        if (loading.getValue() == true) {
            return
        }
        loading.setValue(true)
        MKMP.getInstance().api()
            .getMockMapList(object : RespDataCallback<MutableList<MockMap?>?> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: MutableList<MockMap?>?
                ) {
                    // The timestamp is set even on failure, so a failed load also blocks
                    // non-forced retries for a minute.
                    lastLoadTime = System.currentTimeMillis()
                    if (success) {
                        loading.setValue(false)
                        if (data != null && !data.isEmpty()) {
                            // Null elements in the response are not filtered out by this cast.
                            mapList.setValue(data as MutableList<MockMap>)
                        } else {
                            mapList.setValue(emptyList())
                        }
                    } else {
                        loading.setValue(false)
                        ToastUtils.showShort(msg)
                    }
                }
            })
    }


    /**
     * Entries whose id is null are always kept. If the list is null, the result is an empty list.
     */
    fun onMapDelete(id: Int) {
        val tempList: MutableList<MockMap> = ArrayList<MockMap>()
        if (mapList.getValue() != null) {
            for (mockMap in mapList.getValue()!!) {
                if (mockMap.id == null || mockMap.id != id) {
                    tempList.add(mockMap)
                }
            }
        }
        mapList.setValue(tempList)
    }

    fun update(mockMap: MockMap) {
        for (map in mapList.getValue().orEmpty()) {
            if (map.id == mockMap.id) {
                // The name is changed in place on the existing objects. Setting the same list
                // reference again on the next line is what notifies observers.
                map.name = mockMap.name
            }
        }
        mapList.setValue(mapList.getValue())
        // Resetting the timestamp makes a non-forced load within the next minute skip, so the
        // server list does not replace the local rename.
        lastLoadTime = System.currentTimeMillis()
    }

    fun markNotificationRead(id: Int) {
        readNotificationIds.add(id)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (!readNotificationIds.isEmpty()) {
            MKMP.getInstance().api()
                .markNotificationAsRead(readNotificationIds, object : SimpleRespCallback {
                    override fun onResponse(success: Boolean, code: Int, msg: String) {
                        if (success) {
                            readNotificationIds.clear()
                        } else if (MyApplication.getInstance().isDebugMode()) {
                            ToastUtils.showShort(msg)
                        }
                    }
                })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // This fetches only the first page of 5 unread notifications. When the page is empty, the
        // previous value of unreadNotifications stays.
        MKMP.getInstance().api().queryUnreadNotifications(1, 5,
            object : RespDataCallback<MyPage<MyNotification>?> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: MyPage<MyNotification>?
                ) {
                    if (data != null && data.records != null && !data.records!!.isEmpty()) {
                        unreadNotifications.setValue(data.records)
                    }
                }
            })
    }
}
