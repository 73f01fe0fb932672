/*
 * Registers itself with the Tencent location manager for a fix every 5000 ms and forwards each fix
 * that arrives without error, converted by Util.toMapLocation, to the base class's onLocation,
 * which may in turn call stopLocation.
 */
package com.teldatix.mockmap.service

import com.teldatix.mockmap.utis.Util
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

/**
 * Locates the device with the Tencent location SDK.
 */
class TencentMapService : AbstractLocationService(), TencentLocationListener {
    private var manager: TencentLocationManager? = null

    override fun init() {
        // There is no guard as in the AMap service; each call fetches the manager again.
        manager = TencentLocationManager.getInstance(this)
    }

    override fun startLocation() {
        manager?.requestLocationUpdates(TencentLocationRequest.create().setInterval(5000), this)
    }

    override fun stopLocation() {
        manager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (location != null && error == TencentLocationManager.ERROR_OK) {
            onLocation(Util.toMapLocation(location))
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun onDestroy() {
        // Removes this listener from the manager before the service goes away.
        stopLocation()
        super.onDestroy()
    }
}
