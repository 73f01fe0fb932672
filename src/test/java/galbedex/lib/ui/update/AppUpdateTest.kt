/*
 * Publishes an update to version 2.0 in the local server's app info, serves the APK body from a
 * file route, and opens AppUpdateDialog with an AppUpdateHelper that reads the published info
 * through AppUtils. Tapping update downloads the file. If its MD5 matches, the file is kept in the
 * external cache under updateapks, named by its MD5, and an install intent is started. If not, the
 * file is deleted, the dialog closes and the callback's navigate runs. The market test checks that
 * dialog's message, that its positive button runs navigate, and the market details link it starts.
 */
package galbedex.lib.ui.update

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AppUpdateHelper
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.utils.AppUtils
import localserver.BackendAccountRoutes
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.BackendTestBase
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/** The in-app update (AppUpdateHelper with AppUpdateDialog, the APK from the local server) and the market update dialog. */
class AppUpdateTest : BackendTestBase() {
    /**
     * The served APK body; its MD5 and its size go into the published update info.
     */
    private val apk = "PK\u0003\u0004 app 2.0".toByteArray()
    /**
     * Names of the AppUpdateCallback methods that ran, in call order.
     */
    private val outcome = mutableListOf<String>()
    private val callback = object : AppUpdateCallback {
        override fun callNavigate() { outcome += "navigate" }
        override fun callExitApp() { outcome += "exit" }
    }

    @After
    fun unpublish() {
        // Removes the published update so the next test's app info has no latestVerInfo.
        BackendAccountRoutes.APP_INFO.remove("latestVerInfo")
    }

    /** Publishes version 2.0 on the server with that MD5 and opens the update dialog the way the start screen does. */
    private fun openUpdate(md5: String): Pair<AppCompatActivity, AppUpdateDialog> {
        server.route("/files/app-2.0.apk") { LocalServer.Reply(200, "application/vnd.android.package-archive", apk) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The download URL points at the route served above, the package name is the test app's
        // own, and the file size is the body's length.
        BackendAccountRoutes.APP_INFO.add("latestVerInfo", com.google.gson.Gson().toJsonTree(UpdateInfo().apply {
            this.md5 = md5; downloadUrl = server.baseUrl() + "/files/app-2.0.apk"; versionCode = 2; versionName = "2.0"
            packageName = activity.packageName; fileSize = apk.size.toLong(); publishTime = 0; newFeature = "修复定位偏移"; force = false
        }))
        // The app info is fetched so that AppUtils.getAppInfo returns the published latestVerInfo
        // to the helper.
        call<AppInfo> { api.getAppInfo(1, emptyList(), it) }
        val helper = AppUpdateHelper(activity, object : UpdateInfoProvider {
            override fun getUpdateInfo() = AppUtils.getAppInfo()?.latestVerInfo
        })
        assertTrue(helper.hasNew())
        val dialog = AppUpdateDialog(activity, helper, callback).show()
        assertEquals("版本号：2.0", dialog.binding.tvVersion.text.toString())
        assertEquals("修复定位偏移", dialog.binding.tvNewFeature.text.toString())
        return activity to dialog
    }

    @Test
    fun downloadedApkWithRightMd5IsHandedToTheInstaller() {
        // BigInteger(1, …) reads the digest as a positive number, and %032x prints it as lowercase
        // hex padded to 32 digits, keeping any leading zeros; the file name checked below uses
        // this same form.
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)))
        val (activity, dialog) = openUpdate(md5)
        dialog.binding.tvUpdate.performClick()
        // The download runs off the test thread, so the test waits until some activity has been
        // started.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(File(activity.externalCacheDir, "updateapks/$md5.apk"), File(install.data!!.path!!))
        assertTrue(apk.contentEquals(File(install.data!!.path!!).readBytes()))
    }

    @Test
    fun apkWithWrongMd5IsDeletedAndTheAppGoesOn() {
        // A 32-digit MD5 that does not match the served bytes, so the downloaded file fails the
        // check.
        val (activity, dialog) = openUpdate("0".repeat(32))
        dialog.binding.tvUpdate.performClick()
        await { outcome.isNotEmpty() }
        assertEquals(listOf("navigate"), outcome)
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(File(activity.externalCacheDir, "updateapks/${"0".repeat(32)}.apk").exists())
    }

    @Test
    fun marketDialogShowsVersionAndFeatureAndOpensTheStore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MarketAppUpdateDialog(activity, AppInfo.VerOnMarket().apply { version = 2 }, callback, "修复定位偏移").show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("应用市场已有新版本（2），建议更新后使用。\n\n更新内容：\n修复定位偏移", message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idled so that anything the button posted to the main looper has run before outcome is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("navigate"), outcome)
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
