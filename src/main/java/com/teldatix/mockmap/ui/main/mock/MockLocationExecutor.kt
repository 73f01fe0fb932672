/*
 * Pushes a simulated location to Android's test providers from a background loop until it is
 * stopped. changeMockStatus either submits MockLocationRunnable to the app executor or clears the
 * running flag that the loop polls. The loop reads coordinates from the settings provider once,
 * adds optional random jitter, converts them from GCJ-02 to WGS-84 and writes a new fix about
 * every 8 ms. Status changes reach the callback on the main thread through the handler, and
 * stopping blocks a restart until the loop has exited.
 */
package com.teldatix.mockmap.ui.main.mock

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import cn.wandersnail.commons.base.AppHolder
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.utis.CoordTransform
import java.util.Random
import galbedex.lib.helper.MockLocationHelper
import org.greenrobot.eventbus.EventBus

/**
 * 模拟定位执行器
 */
class MockLocationExecutor(private val context: Context) : IMockLocationExecutor {

    private val handler = Handler(Looper.getMainLooper())

    private val mockLocationHelper = MockLocationHelper()

    private var settingsProvider: MockLocationSettingsProvider? = null

    private var callback: MockLocationCallback? = null

    private var running = false

    /**
     * True from a stop request until the worker loop exits; changeMockStatus ignores calls while
     * it is set.
     */
    private var stopping = false

    private inner class MockLocationRunnable(private val context: Context) : Runnable {

        override fun run() {
            // Without a settings provider the runnable ends at once, leaving running false and
            // posting no status.
            val provider = settingsProvider ?: return

            var latitude = provider.location()[0]
            var longitude = provider.location()[1]
            // 随机抖动
            if (provider.mockJitterEnabled()) {
                // getOffset yields nextInt(8000) minus 4000, divided by 10^7, so each shift lies
                // between -0.0004 and 0.0003999 degrees.
                latitude += getOffset()
            }
            if (provider.mockJitterEnabled()) {
                longitude += getOffset()
            }
            // Set here on the worker rather than in changeMockStatus, so isRunning turns true only
            // once the loop starts.
            running = true
            handler.post { callback?.onStatusChange(true) }
            var i = 0
            var gpsOrNetwork = true
            var resetJitterTime = System.currentTimeMillis()
            while (running) {
                try {
                    Thread.sleep(8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    running = false
                    handler.post { callback?.onStatusChange(false) }
                    continue
                }
                try {
                    val location = Location(
                        when (provider.mockMode()) {
                            // Mode 0 is GPS only, and mode 2 or any other value is network only.
                            // In mode 1, gpsOrNetwork flips at the end of every iteration, so the
                            // provider alternates on each write.
                            0 -> LocationManager.GPS_PROVIDER
                            // gps和network交替
                            1 -> if (gpsOrNetwork) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
                            2 -> LocationManager.NETWORK_PROVIDER
                            else -> LocationManager.NETWORK_PROVIDER
                        }
                    )
                    val currTime = System.currentTimeMillis()
                    // Runs at most once per second. The first pass, with i=0, always jitters,
                    // because 0 mod anything is 0. Later passes jitter when i is a multiple of a
                    // fresh random divisor from 5 to 10.
                    if (currTime - resetJitterTime > 1000) {
                        resetJitterTime = currTime
                        // 应用处于后台时发送事件
                        if (!AppHolder.getInstance().isAppOnForeground) {
                            EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_APP_BACKGROUND")
                        }
                        if (i % (Random().nextInt(6) + 5) == 0 && provider.mockJitterEnabled()) {
                            // 每隔若干秒抖动一次
                            latitude += getOffset()
                            longitude += getOffset()
                        }
                        i++
                    }

                    val resultLngLat = CoordTransform.gcj02ToWgs84(latitude, longitude)
                    location.latitude = resultLngLat.latitude
                    location.longitude = resultLngLat.longitude
                    location.altitude = 30.0
                    location.bearing = 90f
                    location.speed = 2f
                    location.accuracy = 1f
                    location.time = System.currentTimeMillis()
                    location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    mockLocationHelper.setMockLocation(context, location)
                } catch (e: Throwable) {
                    // Any failure while building or writing the fix stops the loop, because the
                    // while check then sees running as false.
                    try {
                        running = false
                        handler.post { callback?.onStatusChange(false) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        running = false
                        handler.post { callback?.onStatusChange(false) }
                        continue
                    }
                }
                gpsOrNetwork = !gpsOrNetwork
            }
            stopping = false
        }
    }


    override fun changeMockStatus() {
        if (stopping) {
            return
        }
        if (running) {
            stopping = true
            running = false
            // Notified right away on the caller's thread, before the worker has actually exited.
            callback?.onStatusChange(false)
        } else {
            mockLocationHelper.enableGpsAndNetwork(context)
            try {
                // When the helper says mocking is unavailable, onDevelopmentRequired is reported
                // and nothing starts. An exception from the check is ignored, and the loop still
                // starts.
                if (!mockLocationHelper.isAvailable(context)) {
                    callback?.onDevelopmentRequired()
                    return
                }
            } catch (ignore: Throwable) {
            }
            MyApplication.getInstance().executor.execute(MockLocationRunnable(context))
        }
    }

    override fun destroy() {
        // 销毁虚拟provider
        mockLocationHelper.removeTestProviders()
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun setCallback(callback: MockLocationCallback?) {
        this.callback = callback
    }

    override fun setSettingsProvider(settingsProvider: MockLocationSettingsProvider?) {
        this.settingsProvider = settingsProvider
    }

    /**
     * 获取偏移值
     */
    private fun getOffset(): Double = (Random().nextInt(8000) - 4000) / 10000000.0
}
