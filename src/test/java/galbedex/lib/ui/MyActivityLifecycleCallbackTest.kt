package galbedex.lib.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import galbedex.lib.entity.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.BackendTestBase
import java.time.Duration

/**
 * Foreground/background events of the callback MKMP's start registers. The callback's package is instrumented so
 * its clock is Robolectric's; that also gives this class its own sandbox, where MKMP starts on this test's app.
 */
@Config(instrumentedPackages = ["galbedex.lib.ui"])
class MyActivityLifecycleCallbackTest : BackendTestBase() {
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: String) {
        events += event.removePrefix("galbedex.lib.ACTION_ON_")
    }

    @Test
    fun backAndForthPostsEventsAndTheSplashAdAfterFiveMinutesAway() {
        call<AppConfig> { api.getAppConfig(it) }
        // MKMP's start posts APP_INFO_UPDATED before it completes; only the lifecycle's own events are heard here
        await { TestProvider.initResult != null }
        EventBus.getDefault().register(this)
        try {
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            screen.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
            screen.restart().resume()
            assertEquals(listOf("APP_BACK_TO_BACKGROUND", "APP_ENTER_FOREGROUND"), events)

            events.clear()
            screen.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
            screen.restart().resume()
            assertEquals(listOf("APP_BACK_TO_BACKGROUND", "SHOW_SPLASH_AD", "APP_ENTER_FOREGROUND"), events)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
