/*
 * Runs the splash start in Robolectric against the local server. Each test first sets server state
 * (app info fields, clock offset, a failing app info request) or consent and login, then launches
 * SplashActivity and checks the dialog it shows or the next activity it starts. Server switches
 * are shared static values, so resetServer restores them after every test. The last two tests
 * build SplashAdActivity on its own and only wait for it to finish.
 */
package com.teldatix.mockmap.ui

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.amap.api.maps.MapsInitializer
import com.teldatix.mockmap.AppScreen
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.login.LoginActivity
import com.teldatix.mockmap.ui.main.MainActivity
import com.teldatix.mockmap.ui.splash.SplashActivity
import com.teldatix.mockmap.ui.splash.SplashAdActivity
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import galbedex.lib.utils.AppUtils
import localserver.Backend
import localserver.BackendAccountRoutes
import localserver.NtpRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The start (consent, splash, auto login, clock and update checks) and the re-shown splash ad. */
class SplashTest : AppTestBase() {
    /**
     * setup() runs the whole create, start and resume cycle, so the activity's start-up code has
     * already run when the test first touches it.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * NtpRoutes and BackendAccountRoutes hold static values shared by all tests; without this
     * reset, a clock offset, a failing app info request or a served newer version would carry into
     * the next test.
     */
    @After
    fun resetServer() {
        NtpRoutes.offsetMillis = 0
        BackendAccountRoutes.appInfoUnavailable = false
        BackendAccountRoutes.APP_INFO.remove("latestVerInfo")
    }

    @Test
    fun firstRunAsksConsentWithAppInfoText_andDeclineFinishes() {
        serveAppInfo("policyDialogContent", "请先阅读《用户协议》与《隐私政策》")
        val splash = launch()
        fetchAppInfo()
        val dialog = awaitDialog()
        // The dialog body is the text served under policyDialogContent.
        assertEquals("请先阅读《用户协议》与《隐私政策》", dialog.text(R.id.tvContent))
        dialog.click(R.id.btnDisagree)
        // Declining finishes the splash without storing policy_shown.
        assertTrue(splash.isFinishing)
        assertFalse(MyApplication.mmkv().decodeBool("policy_shown"))
    }

    @Test
    fun agreeKeepsConsent_setsSdkPrivacy_andGoesOnToLogin() {
        val splash = launch()
        fetchAppInfo()
        awaitDialog().click(R.id.btnAgree)
        // Agreeing sets the app flag, the stored policy_shown and the privacy flags of both map
        // SDKs; with no user logged in, the splash then moves to LoginActivity.
        assertTrue(app.agreePolicy)
        assertTrue(MyApplication.mmkv().decodeBool("policy_shown"))
        assertTrue(MapsInitializer.isPrivacyAgreed())
        assertTrue(TencentMapInitializer.getAgreePrivacy())
        assertEquals(LoginActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun afterConsent_showsNameAndVersion_andValidTokenGoesToMain() {
        // Consent is given beforehand, so no dialog stands between launch and the next screen.
        app.onPolicyAgree()
        loggedIn()
        val splash = launch()
        assertEquals(AppUtils.appName.toString(), splash.findViewById<TextView>(R.id.tvAppName).text.toString())
        // The version label is the version name with a v prefix, e.g. 2.3.0 shows as v2.3.0.
        assertEquals("v${AppUtils.versionName}", splash.findViewById<TextView>(R.id.tvVersion).text.toString())
        fetchAppInfo()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun afterConsent_expiredTokenGoesToLogin() {
        app.onPolicyAgree()
        val user = loggedIn()
        // Expiring the user's tokens on the server makes the stored login fail, so the splash
        // picks LoginActivity.
        Backend.expireTokens(user.userInfo!!.id)
        val splash = launch()
        fetchAppInfo()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun clockOffByMoreThanThreeMinutesOpensDateSettings() {
        app.onPolicyAgree()
        // 4 × 60,000 = 240,000 ms, one minute past the three-minute (180,000 ms) limit the test
        // name states.
        NtpRoutes.offsetMillis = 4 * 60_000L
        val splash = launch()
        fetchAppInfo()
        val dialog = awaitAlert()
        assertEquals("系统时间异常，请同步系统时间，确保时间准确", dialog.text(android.R.id.message))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Settings.ACTION_DATE_SETTINGS, nextStarted(splash).action)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun appInfoRequestFailing_promptsNetworkError_andOpensSettings() {
        // The failure alert comes without a fetchAppInfo step.
        BackendAccountRoutes.appInfoUnavailable = true
        val splash = launch()
        val dialog = awaitAlert()
        assertEquals("初始化失败", dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("网络异常，请检查网络设置", dialog.text(android.R.id.message))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(splash).action)
    }

    @Test
    fun newerVersionOnServerPromptsUpdate() {
        app.onPolicyAgree()
        // versionCode 10,000 is set high so the served version reads as newer than the running
        // build.
        serveAppInfo("latestVerInfo", mapOf("versionCode" to 10_000, "versionName" to "9.9", "packageName" to "com.teldatix.mockmap",
            "newFeature" to "新版本功能说明"))
        launch()
        fetchAppInfo()
        // Passes once any dialog's visible texts include the served newFeature text, allowing up
        // to 30 seconds.
        await(30_000) { dialog()?.let { "新版本功能说明" in AppScreen.visibleTexts(it.window!!.decorView) } == true }
    }

    @Test
    fun splashAdActivity_customOnly_showsTheCustomSplashThenFinishes() {
        val intent = Intent(app, SplashAdActivity::class.java)
            .putExtra("show_custom_splash_only", true)
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()
        await(20_000) { activity.isFinishing }
    }

    @Test
    fun splashAdActivity_normal_showsAdOrCustomSplashThenFinishes() {
        // Without the extra, the screen may show an ad or the custom splash; either way it must
        // finish within 30 seconds.
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        await(30_000) { activity.isFinishing }
    }
}
