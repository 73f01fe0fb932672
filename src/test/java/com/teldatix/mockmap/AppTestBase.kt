package com.teldatix.mockmap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import localserver.BackendAccountRoutes
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.BackendTestBase

/**
 * The app's tests: the shared backend base, run with the app's own Application (TestMyApplication, the local server
 * up first); helpers to read and drive what the screens show.
 */
@Config(application = TestMyApplication::class)
abstract class AppTestBase : BackendTestBase() {
    /**
     * Read anew on each use, because every test boots its own Application.
     */
    protected val app: MyApplication get() = MyApplication.getInstance()

    /** Leaves no app process behind for the tests of the other parts (they start MKMP their own way). */
    @After
    fun endProcess() {
        // The static singletons would otherwise carry one test's state into the next test in the
        // same JVM.
        TestMyApplication.newProcess()
        TestProvider.started = false
    }

    /** Has the app fetch its app info, as its start does, with what the server serves now. */
    protected fun fetchAppInfo() {
        // The server answers with whatever serveAppInfo last set for these fields.
        call<AppInfo> { api.getAppInfo(1, listOf("appUniversalInfo", "appUpdateVersion", "verOnMarket", "openPlatformApps", "amapApiKey"), it) }
    }

    /** Sets an app info field the server serves (a JSON string, number or boolean). */
    protected fun serveAppInfo(name: String, value: Any) {
        // Gson's JsonObject has addProperty overloads only for strings, numbers and booleans.
        // Anything else, such as a list of maps, goes in as a Gson tree, for example a JSON array
        // of objects.
        when (value) {
            is String -> BackendAccountRoutes.APP_INFO.addProperty(name, value)
            is Number -> BackendAccountRoutes.APP_INFO.addProperty(name, value)
            is Boolean -> BackendAccountRoutes.APP_INFO.addProperty(name, value)
            else -> BackendAccountRoutes.APP_INFO.add(name, com.google.gson.Gson().toJsonTree(value))
        }
    }

    /** A user with a token, who chose auto login at the login screen. */
    protected fun loggedIn() = loginNewUser().also { MKMP.getInstance().getMMKV().encode("auto_login", true) }

    protected fun dialog(): Dialog? = AppScreen.latestDialog()

    protected fun awaitDialog(): Dialog {
        // Waits for any showing dialog, for up to 20 s.
        await(20_000) { dialog() != null }
        return dialog()!!
    }

    protected fun awaitAlert(): AlertDialog {
        // Only an AlertDialog ends the wait; another kind of dialog showing meanwhile does not.
        await(20_000) { dialog() is AlertDialog }
        return dialog() as AlertDialog
    }

    protected fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

    protected fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        // After the click, the looper runs for a fixed 500 ms so the work it posts, and the
        // answers from the app's threads, take effect.
        AppScreen.idleUntil(500) { false }
    }

    protected fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppScreen.idleUntil(300) { false }
    }

    /** The next activity [from] starts, waiting for it. */
    protected fun nextStarted(from: Activity, timeoutMs: Long = 20_000): Intent {
        // peek leaves the intent queued; nextStartedActivity then takes it, so the next call sees
        // the activity started after it.
        await(timeoutMs) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
