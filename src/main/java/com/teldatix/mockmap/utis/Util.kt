/*
 * Collects app-wide helpers over shared mutable state: a cached app configuration, lazily computed
 * map-provider support flags and a Tencent web API key. getAppConfig waits on a background
 * executor until a geo or IP city is known, then fetches and caches the config, which later
 * changes what isCharge reports. isSupportTencentMap gates getTencentMapWebApiKey, which stores
 * the key through setTencentMapWebApiSecretKey for readers of getTencentMapWebApiSecretKey. The
 * two toMapLocation overloads turn AMap or Tencent fixes into one MapLocation, replacing null
 * strings with "".
 */
package com.teldatix.mockmap.utis

import android.content.Context

import cn.wandersnail.commons.base.AppHolder
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.PackageUtils

import com.amap.api.location.AMapLocation
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.entity.MapLocation
import com.teldatix.mockmap.service.AbstractLocationService
import com.teldatix.mockmap.ui.main.MainActivity
import com.tencent.map.geolocation.TencentLocation

import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils

object Util {
    /**
     * Set only after a successful, non-null config response, and never cleared here.
     */
    private var availableAppConfig: AppConfig? = null

    /**
     * Null means not yet computed; it stays null while app info or supportMaps is unavailable.
     */
    private var supportAMap: Boolean? = null
    private var supportTencentMap: Boolean? = null
    private var tencentMapWebApiSecretKey: String? = null

    /**
     * 获取app配置
     */
    fun getAppConfig(element: ((AppConfig?) -> Unit)? = null) {
        // The callback is dropped after serving a cached config, so the background fetch below
        // still refreshes the cache without calling back a second time.
        var cb = element
        // 存在就直接返回
        availableAppConfig?.let {
            cb?.invoke(it)
            cb = null
        }

        // 在继续获取配置之前，确保地址信息已经获取完毕
        MyApplication.getInstance().executor.execute {
            // Polls every 100 ms for about 5 seconds, roughly 50 checks; either city being
            // non-empty ends the wait.
            var timeout = false
            val startTime = System.currentTimeMillis()
            while (true) {
                // 延迟5秒后无论如何都继续
                if (System.currentTimeMillis() - startTime >= 5000) {
                    timeout = true
                    break
                }
                if (!AppUtils.currentGeoCity.isNullOrEmpty()) {
                    break
                }
                if (!AppUtils.currentIpCity.isNullOrEmpty()) {
                    break
                }
                try {
                    Thread.sleep(100)
                } catch (e: Throwable) {
                }
            }
            // On timeout the caller receives null and no request is made.
            if (timeout) {
                cb?.invoke(null)
            } else {
                // 获取App配置
                MKMP.getInstance().api().getAppConfig(object : RespDataCallback<AppConfig> {
                    override fun onResponse(
                        success: Boolean,
                        code: Int,
                        msg: String,
                        data: AppConfig?
                    ) {
                        // A failed response leaves the previous cache in place, but the callback
                        // still gets whatever data came back.
                        if (success && data != null) {
                            availableAppConfig = data
                        }
                        cb?.invoke(data)
                    }
                })
            }
        }
    }

    fun getLocationService(): AbstractLocationService? {
        // Returns null when no MainActivity is held or the held object is of another type.
        val activity = AppHolder.getInstance().getActivity(MainActivity::class.java.name)
        if (activity != null) {
            if (activity is MainActivity) {
                return activity.locationService
            }
        }
        return null
    }

    /**
     * 获取腾讯地图WebApi秘钥
     */
    fun getTencentMapWebApiKey(context: Context) {
        // Runs only when no key is stored yet and Tencent maps are supported; a null manifest
        // value "TencentMapSDK" skips the request.
        if (tencentMapWebApiSecretKey.isNullOrEmpty() && isSupportTencentMap()) {
            // 先尝试获取秘钥
            val sdk = PackageUtils.getMetaValue(context, "TencentMapSDK")
            if (sdk != null) {
                MKMP.getInstance().api().getTencentMapWebApiSecretKey(
                    sdk,
                    object : galbedex.lib.net.callback.RespDataCallback<String> {
                        override fun onResponse(
                            success: Boolean,
                            code: Int,
                            msg: String,
                            data: String?
                        ) {
                            Logger.d("MyApplication", "腾讯地图WebApi秘钥获取：" + msg)
                            // Only a successful, non-empty key is stored, so a failed call leaves
                            // the key empty and a later call can retry.
                            if (success && !data.isNullOrEmpty()) {
                                setTencentMapWebApiSecretKey(data)
                                Logger.d("MyApplication", "腾讯地图WebApi秘钥已获取")
                            }
                        }
                    })
            }
        }
    }

    fun getTencentMapWebApiSecretKey(): String? = tencentMapWebApiSecretKey

    /**
     * 根据手机号，中间四位用星号代替
     */
    fun hidePhone(phone: String?): String {
        // For example, "13812345678" becomes "138****5678"; input longer than 11 keeps every
        // character from index 7 on.
        if (phone == null || phone.length < 11) {
            return ""
        }
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    /**
     * 判断是否有对应功能的收费权限
     */
    fun isCharge(): Boolean {
        // Before a config is loaded only VIP status counts; once it is loaded, the charge flag
        // also grants access.
        return if (availableAppConfig != null) {
            AppUtils.isCharge() || AppUtils.isVip()
        } else {
            AppUtils.isVip()
        }
    }

    /**
     * 判断是否支持高德地图
     */
    fun isSupportAMap() :Boolean{
        // Computed once from the comma list, e.g. "gaode,tencent" gives true for both providers;
        // tokens must match exactly, so " gaode" with a space does not.
        if (supportAMap == null){
            AppUtils.getAppInfo()?.let { appInfo ->
                appInfo.supportMaps?.let {
                    supportAMap = it.split(",").contains("gaode")
                }
            }
        }
        return supportAMap == true
    }

    /**
     * 判断是否支持腾讯地图
     */
    fun isSupportTencentMap() :Boolean{
        if (supportTencentMap == null){
            AppUtils.getAppInfo()?.let { appInfo ->
                appInfo.supportMaps?.let {
                    supportTencentMap = it.split(",").contains("tencent")
                }
            }
        }
        return supportTencentMap == true
    }

    fun setTencentMapWebApiSecretKey(tencentMapWebApiSecretKey: String?) {
        this.tencentMapWebApiSecretKey = tencentMapWebApiSecretKey
    }

    fun toMapLocation(location: AMapLocation): MapLocation {
        val result = MapLocation()
        result.setProvince(location.province ?: "")
        result.city = location.city ?: ""
        result.street = location.street ?: ""
        result.streetNum = location.streetNum ?: ""
        result.district = location.district ?: ""
        result.aoiName = location.aoiName ?: ""
        result.latitude = location.latitude
        result.longitude = location.longitude
        result.address = location.address ?: ""
        result.accuracy = location.accuracy
        result.speed = location.speed
        result.time = location.time
        return result
    }

    /**
     * Unlike the AMap overload, aoiName is not set here and keeps MapLocation's default.
     */
    fun toMapLocation(location: TencentLocation): MapLocation {
        val result = MapLocation()
        result.setProvince(location.province ?: "")
        result.city = location.city ?: ""
        result.street = location.street ?: ""
        result.streetNum = location.streetNo ?: ""
        result.district = location.district ?: ""
        result.latitude = location.latitude
        result.longitude = location.longitude
        result.address = location.address ?: ""
        result.accuracy = location.accuracy
        result.speed = location.speed
        result.time = location.time
        return result
    }
}
