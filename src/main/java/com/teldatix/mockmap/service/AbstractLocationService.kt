package com.teldatix.mockmap.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.teldatix.mockmap.entity.MapLocation
import org.greenrobot.eventbus.EventBus

/**
 * Bound service that locates the device with one map vendor's location SDK, keeps the last fix
 * and posts each fix as a [MapLocation] event.
 */
abstract class AbstractLocationService : Service() {
    /**
     * Holds the last fix taken while mocking was off, and is null until the first one arrives.
     */
    var myLocation: MapLocation? = null
        protected set
    private var mockLocating = false
    private var continuousLocation = true

    class MyBinder(val service: AbstractLocationService) : Binder()

    /**
     * Each bind returns a new binder, and every binder points at this same service.
     */
    override fun onBind(intent: Intent?): IBinder = MyBinder(this)

    abstract fun init()

    abstract fun startLocation()

    abstract fun stopLocation()

    fun setMockRunning(running: Boolean) {
        mockLocating = running
    }

    fun setEnableContinuousLocation(enable: Boolean) {
        continuousLocation = enable
    }

    /**
     * While mocking runs the fixes come from the app's own test provider, so they are not taken
     * as the device's position.
     */
    protected fun onLocation(location: MapLocation) {
        if (mockLocating) return
        myLocation = location
        EventBus.getDefault().post(location)
        // With continuous location off, the first accepted fix stops updates, so startLocation
        // must be called again to get another fix.
        if (!continuousLocation) stopLocation()
    }
}
