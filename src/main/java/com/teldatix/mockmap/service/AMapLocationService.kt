/*
 * Builds one AMap location client on init, requests continuous fixes and passes each successful
 * fix, converted by Util.toMapLocation, to the base class's onLocation.
 */
package com.teldatix.mockmap.service

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.teldatix.mockmap.utis.Util

/**
 * Locates the device with the AMap location SDK.
 */
class AMapLocationService : AbstractLocationService() {
    private var client: AMapLocationClient? = null

    override fun init() {
        if (client != null) return
        // If construction throws, client stays null: start, stop and destroy then do nothing, and
        // a later init tries again.
        client = try {
            AMapLocationClient(applicationContext)
        } catch (e: Exception) {
            null
        }
        client?.setLocationOption(AMapLocationClientOption().setOnceLocation(false))
        client?.setLocationListener { location ->
            if (location != null && location.errorCode == 0) {
                onLocation(Util.toMapLocation(location))
            }
        }
    }

    override fun startLocation() {
        client?.startLocation()
    }

    override fun stopLocation() {
        client?.stopLocation()
    }

    override fun onDestroy() {
        client?.onDestroy()
        client = null
        super.onDestroy()
    }
}
