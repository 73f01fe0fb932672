/*
 * Tests the settings family of screens against the local backend. Each test builds its activity
 * with Robolectric, clicks through it, and checks what it shows, what it started, and the state
 * left in the app's stores. Two tests change what the server serves or what the app stores: the
 * official site URL, which an @After method removes again, and the personal-ads switch. The logout
 * test listens on the default EventBus for the go-to-login action and unregisters in a finally
 * block. The delete test checks on the server that the same password no longer logs in. The
 * web-page test chains the about screen, the app's WebView screen and the browser intent.
 */
package com.teldatix.mockmap.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teldatix.mockmap.AppScreen
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.feedback.FeedbackActivity
import com.teldatix.mockmap.ui.pay.OpenVipActivity
import com.teldatix.mockmap.ui.settings.AboutActivity
import com.teldatix.mockmap.ui.settings.AccountActivity
import com.teldatix.mockmap.ui.settings.PrivacySettingsActivity
import com.teldatix.mockmap.ui.settings.RefundActivity
import com.teldatix.mockmap.ui.settings.SettingsActivity
import com.teldatix.mockmap.utis.JumpUtils
import galbedex.lib.ui.order.RefundFragment
import galbedex.lib.ui.permission.PermissionFragment
import galbedex.lib.utils.AppUtils
import localserver.BackendAccountRoutes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings, account, privacy, refund, feedback, about and the web pages. */
class SettingsTest : AppTestBase() {
    @Test
    fun settingsShowsTheUser_theVipHeaderOpensThePayScreen_theSiteRowTheBrowser() {
        // The site row only has a URL to open once the app info carrying officialUrl has been
        // fetched.
        serveAppInfo("officialUrl", "https://example.org/mockmap")
        fetchAppInfo()
        val user = loginNewUser().userInfo!!
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The name shows the first three and the last four characters of the 11-digit number with
        // four stars between; for example, 13812345678 shows as 138****5678.
        assertEquals(user.username!!.take(3) + "****" + user.username!!.substring(7), screen.findViewById<TextView>(R.id.tvName).text.toString())
        screen.click(R.id.tvSubTitle)
        assertEquals(OpenVipActivity::class.java.name, nextStarted(screen).component!!.className)

        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val last = rows.adapter!!.itemCount - 1
        // The last row may not be laid out yet; scrolling and idling 500 ms let the RecyclerView
        // bind it, or findViewHolderForAdapterPosition would return null.
        rows.scrollToPosition(last)
        AppScreen.idleUntil(500) { false }
        val siteRow = rows.findViewHolderForAdapterPosition(last)!!.itemView
        assertEquals("访问官网获取更多功能", siteRow.findViewById<TextView>(R.id.tv).text.toString())
        siteRow.performClick()
        val site = nextStarted(screen)
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://example.org/mockmap", site.dataString)
    }

    @Test
    fun accountShowsNameAndLoginType_logoutReturnsToLogin() {
        val user = loginNewUser().userInfo!!
        val events = ArrayList<String>()
        // Collects every String event posted while the account screen runs, to see the go-to-login
        // action from logout.
        val subscriber = object {
            @Subscribe
            fun onEvent(action: String) {
                events.add(action)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(user.username, screen.findViewById<TextView>(R.id.tvAccount).text.toString())
            assertTrue(screen.findViewById<TextView>(R.id.tvLoginType).text.isNotEmpty())
            screen.click(R.id.tvLogout)
            assertTrue("com.teldatix.mockmap.ACTION_GO_LOGIN" in events)
            assertFalse(AppUtils.isLoggedIn())
            assertTrue(screen.isFinishing)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun deleteAccountRemovesTheUser() {
        val user = loginNewUser().userInfo!!
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        screen.click(R.id.tvCancelAccount)
        // Confirming the alert deletes the account; the screen finishes when the server has
        // answered.
        awaitAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { screen.isFinishing }
        assertFalse(AppUtils.isLoggedIn())
        // The server no longer has the user, so the same username and password fail.
        assertFalse(call<galbedex.lib.entity.LoginResp> { api.loginByPassword(user.username!!, "pw123456", false, it) }.success)
    }

    @Test
    fun privacySettingsListsPermissions_andTheAdsSwitchIsKeptForTheAdConfig() {
        val screen = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        AppScreen.idleUntil(500) { false }
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.container) as? PermissionFragment)
        // The switch reads as on when the key is absent; one tap must store false and reach the ad
        // config the library reads.
        assertTrue(MyApplication.mmkv().decodeBool("personal_ads_enabled", true))
        screen.click(R.id.ivToggle)
        assertFalse(MyApplication.mmkv().decodeBool("personal_ads_enabled", true))
        assertEquals(false, galbedex.lib.MKMP.getInstance().appInfoProvider.adConfig().isPersonalAdsEnabled())
    }

    @Test
    fun refundHostsTheLibraryRefundScreen() {
        loginNewUser()
        val screen = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
        AppScreen.idleUntil(500) { false }
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.container) as? RefundFragment)
    }

    /**
     * "太短了" is three characters and is refused with a toast; the second text is 17 characters,
     * inside the 10 to 500 range, and is sent with a contact number.
     */
    @Test
    fun feedbackRefusesUnderTenCharacters_andSendsTenToFiveHundredWithTheContact() {
        loginNewUser()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.contentEdit).setText("太短了")
        screen.click(R.id.submitButton)
        assertEquals("最少10个字", toast())
        screen.findViewById<EditText>(R.id.contentEdit).setText("定位有时候会跳回真实位置，希望修复")
        screen.findViewById<EditText>(R.id.contactEdit).setText("13900002222")
        screen.click(R.id.submitButton)
        await { screen.isFinishing }
        assertEquals("反馈成功", toast())
    }

    /**
     * Drops the official URL the first test served, so later tests see none.
     */
    @After
    fun noSite() {
        BackendAccountRoutes.APP_INFO.remove("officialUrl")
    }

    @Test
    fun aboutShowsTheVersion_andWebPagesOpenInTheBrowserWhenAllowed() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(AppUtils.versionName, about.findViewById<TextView>(R.id.tvVersion).text.toString())

        // The last argument lets the WebView screen offer opening the page in the browser; its
        // intent is then used to build that screen.
        JumpUtils.goWebView(about, "${server.baseUrl()}/pages/policy.html", "隐私政策", true)
        val intent = nextStarted(about)
        val web = Robolectric.buildActivity(com.teldatix.mockmap.ui.WebViewActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tvTitle).text.toString())
        web.click(R.id.tvOpenBrowser)
        val browser = nextStarted(web)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser gets the same URL the WebView screen was given.
        assertEquals("${server.baseUrl()}/pages/policy.html", browser.dataString)
    }

    @Test
    fun helpOpensTheTutorialPage() {
        // Help has a link that starts an ACTION_VIEW intent for the tutorial page.
        val help = Robolectric.buildActivity(com.teldatix.mockmap.ui.mine.HelpActivity::class.java).setup().get()
        help.click(R.id.openText)
        assertEquals(Intent.ACTION_VIEW, nextStarted(help).action)
    }
}
