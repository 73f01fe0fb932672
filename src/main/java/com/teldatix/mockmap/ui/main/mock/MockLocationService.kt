/*
 * Runs a foreground service that, once started, repeatedly pushes a simulated location through
 * MockLocationHelper until it is stopped. Bound clients get the service through MyBinder, then
 * supply a MockLocationSettingsProvider and a MockLocationCallback, and call changeMockStatus to
 * switch between starting and stopping. Starting hands a MockLocationRunnable to the app executor.
 * It loops on that worker thread while running is true, and it posts notification and status work
 * to the main-thread handler. The running and stopping flags coordinate the caller's thread with
 * the worker loop.
 */
package com.teldatix.mockmap.ui.main.mock

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import cn.wandersnail.commons.base.AppHolder
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.EmptyActivity
import com.teldatix.mockmap.utis.CoordTransform
import java.util.Random
import galbedex.lib.helper.MockLocationHelper
import org.greenrobot.eventbus.EventBus

class MockLocationService : Service(), IMockLocationExecutor {
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * The worker loop runs off the main thread, so it routes callback calls and
     * startForeground/stopForeground through this main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val mockLocationHelper = MockLocationHelper()
    private var running = false
    private var callback: MockLocationCallback? = null
    private var notification: Notification? = null
    /**
     * Set when a stop is requested and cleared only after the worker loop exits, so
     * changeMockStatus ignores toggles until the old loop has finished and two loops never
     * overlap.
     */
    private var stopping = false
    private var settingsProvider: MockLocationSettingsProvider? = null

    /**
     * Hands the live service instance to bound clients so they can call setCallback,
     * setSettingsProvider and changeMockStatus directly.
     */
    class MyBinder(val service: MockLocationService) : Binder()

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder(this)
    }

    /**
     * Leaves the foreground state, then removes the test providers through destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        destroy()
    }

    override fun destroy() {
        mockLocationHelper.removeTestProviders()
    }

    override fun setCallback(callback: MockLocationCallback?) {
        this.callback = callback
    }

    override fun setSettingsProvider(settingsProvider: MockLocationSettingsProvider?) {
        this.settingsProvider = settingsProvider
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Stopping only clears running and the notification here; the worker notices within one 8 ms
     * sleep and then resets stopping. If isAvailable throws, the exception is swallowed and the
     * start goes ahead as if the check had passed.
     */
    override fun changeMockStatus() {
        if (stopping) {
            return
        }
        if (running) {
            stopping = true
            running = false
            stopForeground(true)
            callback?.onStatusChange(false)
        } else {
            mockLocationHelper.enableGpsAndNetwork(this)
            try {
                if (!mockLocationHelper.isAvailable(this)) {
                    callback?.onDevelopmentRequired()
                    return
                }
            } catch (ignore: Throwable) {
            }
            MyApplication.getInstance().executor.execute(MockLocationRunnable(this))
        }
    }

    private inner class MockLocationRunnable(private val context: Context) : Runnable {
        override fun run() {
            // With no settings provider the worker returns before setting running, so nothing
            // starts and no status callback fires.
            val settings = settingsProvider ?: return
            var mockTime = System.currentTimeMillis()
            // location() is read as latitude at index 0 and longitude at index 1; jitter is
            // applied once to each at start.
            var lat = settings.location()[0]
            var lng = settings.location()[1]
            if (settings.mockJitterEnabled()) {
                lat += randomOffset()
            }
            if (settings.mockJitterEnabled()) {
                lng += randomOffset()
            }
            // In mode 1 the provider alternates between GPS and network on each update
            var networkTurn = false
            running = true
            handler.post {
                showNotification()
                callback?.onStatusChange(true)
            }
            var move = 0
            while (running) {
                try {
                    // The 8 ms pause sets the update rate, roughly 100 or more fixes per second.
                    // An interrupt ends the loop and reports the stop.
                    Thread.sleep(8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    running = false
                    handler.post {
                        callback?.onStatusChange(false)
                        stopForeground(true)
                    }
                    continue
                }

                try {
                    val mockMode = settings.mockMode()
                    val provider =
                        if (mockMode == 0 || mockMode == 1 && !networkTurn) {
                            LocationManager.GPS_PROVIDER
                        } else {
                            LocationManager.NETWORK_PROVIDER
                        }
                    val location = Location(provider)
                    // This block runs at most about once a second and counts those ticks in move.
                    // The divisor is re-drawn each time in 5..10, and move 0 always matches, so
                    // the first tick drifts. For example, move 10 drifts if 5 or 10 is drawn.
                    // Offsets add to lat/lng, so the position wanders cumulatively rather than
                    // returning to the base point.
                    if (System.currentTimeMillis() - mockTime > 1000) {
                        mockTime = System.currentTimeMillis()
                        if (!AppHolder.getInstance().isAppOnForeground) {//App退到后台
                            EventBus.getDefault().post("com.teldatix.mockmap.ACTION_ON_APP_BACKGROUND")
                        }
                        if (move % (5 + Random().nextInt(6)) == 0 && settings.mockJitterEnabled()
                        ) {
                            lat += randomOffset()
                            lng += randomOffset()
                        }
                        move++
                    }
                    // 设置高德地图偏移
                    val wlgs = CoordTransform.gcj02ToWgs84(lat, lng)
                    location.longitude = wlgs.longitude
                    location.latitude = wlgs.latitude
                    location.altitude = 30.0
                    location.bearing = 90f
                    location.speed = 2f
                    location.accuracy = 1f
                    // Both timestamps are refreshed on each update so every fix carries the
                    // current wall-clock and elapsed-realtime time.
                    location.time = System.currentTimeMillis()
                    location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    mockLocationHelper.setMockLocation(context, location)
                } catch (e: Throwable) {
                    running = false
                    handler.post {
                        callback?.onStatusChange(false)
                        stopForeground(true)
                    }
                    continue
                }
                // The provider only alternates after a successful update, because the failure
                // paths skip this line with continue.
                networkTurn = !networkTurn
            }
            stopping = false
        }
    }

    /**
     * nextInt(8000) gives 0..7999; subtracting 4000 gives -4000..3999, and dividing by 10^7 gives
     * about -0.0004 to +0.0004 degrees.
     */
    private fun randomOffset(): Double {
        return (Random().nextInt(8000) - 4000) / 10000000.0
    }

    private fun showNotification() {
        // The channel id is packageName, the same id passed to the builder below, so the
        // notification lands in this channel on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            //适配 Android 8 开始的前台服务
            val channel = NotificationChannel(
                packageName,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.canBypassDnd()
            channel.setBypassDnd(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.group
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, packageName)
            .setContentTitle("正在运行模拟定位")
            .setContentText("请勿关闭，否则可能导致功能失效")
            .setSmallIcon(R.mipmap.my_launcher_icon)
            .setAutoCancel(false)
            .setShowWhen(false)
        val intent = Intent(this, EmptyActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        notification = builder.build()
        // FLAG_NO_CLEAR is set on the built notification before startForeground, so the user
        // cannot swipe it away.
        notification!!.flags = Notification.FLAG_NO_CLEAR
        startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        /**
         * The unique Notification ID used to display the Notification for the Services.
         */
        private const val NOTIFICATION_ID = 43132

        /**
         * Name of the Notification Channel for the Services.
         */
        private const val NOTIFICATION_CHANNEL_NAME = "后台模拟"
    }
}
