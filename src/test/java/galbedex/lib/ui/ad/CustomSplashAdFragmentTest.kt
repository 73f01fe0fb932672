/*
 * Publishes a custom splash ad in the app info, with its image served by the local server, and
 * then shows CustomSplashAdFragment in a Robolectric activity. The image load and the countdown
 * run on other threads, so runUntil alternates idling the main looper with short real sleeps until
 * its condition holds. The test collects each new countdown digit until the callback passed to
 * show() runs. It then checks that the image is visible and that a later skip tap does not run the
 * callback a second time.
 */
package galbedex.lib.ui.ad

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import galbedex.lib.entity.AppInfo
import localserver.BackendAccountRoutes
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.BackendTestBase
import java.time.Duration
import java.util.Base64
import java.util.concurrent.locks.LockSupport

/** The custom splash ad: the image of the app info, a 5 s countdown, then show()'s callback once. */
class CustomSplashAdFragmentTest : BackendTestBase() {
    /**
     * The bytes served as the splash image, with content type image/png.
     */
    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

    @After
    fun dropAd() {
        // The test adds the ad entry to APP_INFO, so it is removed here; otherwise later tests
        // would still get a splash ad in the app info.
        BackendAccountRoutes.APP_INFO.remove("customSplashAd")
    }

    /** Runs the main looper while real time passes (the image loads and the timer ticks on other threads). */
    private fun runUntil(done: () -> Boolean) {
        // At most 1000 rounds, each 20 ms of looper time plus about 10 ms of real sleep, so
        // roughly 10 s of real time. If done() never holds, the method just returns and the next
        // assertion reports the failure.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            LockSupport.parkNanos(10_000_000)
        }
    }

    @Test
    fun imageCountsDownFromFiveAndFinishesOnce() {
        server.route("/files/splash.png") { LocalServer.Reply(200, "image/png", png) }
        BackendAccountRoutes.APP_INFO.add("customSplashAd", com.google.gson.Gson().toJsonTree(AppInfo.CustomSplashAd().apply {
            isVideo = false; url = server.baseUrl() + "/files/splash.png"; pkgName = "com.example.ad"
        }))
        call<AppInfo> { api.getAppInfo(1, emptyList(), it) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CustomSplashAdFragment()
        var finished = 0
        fragment.show { finished++ }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        runUntil { fragment.binding.countdownView.visibility == View.VISIBLE }
        val shown = mutableListOf<String>()
        runUntil {
            // The text is sampled once per round, so a digit is recorded only when it differs from
            // the last one seen. Whether "5" is caught before the first tick depends on timing, so
            // the comparison below drops it.
            fragment.binding.tvNum.text.toString().let { if (it.isNotEmpty() && shown.lastOrNull() != it) shown += it }
            finished > 0
        }
        assertEquals(listOf("4", "3", "2", "1", "0"), shown - "5")
        assertEquals(View.VISIBLE, fragment.binding.iv.visibility)
        // A skip tap after the end does not finish again.
        fragment.binding.countdownView.performClick()
        assertEquals(1, finished)
    }
}
