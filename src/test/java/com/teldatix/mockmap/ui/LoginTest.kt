package com.teldatix.mockmap.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import cn.smssdk.SMSSDK
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.R
import com.teldatix.mockmap.ui.login.BindPhoneActivity
import com.teldatix.mockmap.ui.login.LoginActivity
import com.teldatix.mockmap.ui.login.PhoneLoginActivity
import com.teldatix.mockmap.ui.main.MainActivity
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import localserver.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login screen, the test-account (password) login and binding a phone. */
class LoginTest : AppTestBase() {
    /**
     * The app info must be fetched before the activity is built so the screen sees the QQ entry;
     * forced puts the forced_to_logout extra in the launch intent.
     */
    private fun loginScreen(forced: Boolean = false): LoginActivity {
        serveAppInfo("openPlatformApps", listOf(mapOf("platform" to "QQ", "appKey" to "101234567")))
        fetchAppInfo()
        return Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("forced_to_logout", forced))
            .setup().get()
    }

    @Test
    fun withoutTheAgreementCheckedNoLoginStarts() {
        val login = loginScreen()
        // Both the WeChat button and the other-ways link must stop at the same toast, and no
        // choice dialog may open.
        login.click(R.id.btnWXLogin)
        assertEquals("请先阅读我们的隐私政策并勾选同意", toast())
        login.click(R.id.tvSelectOtherType)
        assertEquals("请先阅读我们的隐私政策并勾选同意", toast())
        assertNull(dialog())
    }

    @Test
    fun qqSignInOfAUserWithoutPhoneGoesToBindPhone() {
        val login = loginScreen()
        login.findViewById<AppCompatCheckBox>(R.id.chkAgree).isChecked = true
        login.click(R.id.tvSelectOtherType)
        awaitDialog().click(R.id.itemQQ)
        // The activity the QQ choice started for a result; its intent is what the result below is
        // matched against.
        val asked = shadowOf(login).nextStartedActivityForResult
        val hex = "0123456789abcdef01234567"
        // The openid is "o" plus the first 16 characters of the 24-character hex, 17 in all, the
        // token is "at" plus all 24, and expires_in is 7 776 000 seconds, 90 days.
        val response = JSONObject().put("openid", "o" + hex.take(16)).put("access_token", "at$hex").put("expires_in", "7776000")
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("key_response", response.toString()))
        // nextStartedActivity takes the QQ agent start off the queue first, so nextStarted then
        // waits for the activity started after it.
        assertEquals("com.tencent.open.agent.AgentActivity", shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(BindPhoneActivity::class.java.name, nextStarted(login).component!!.className)
        // The user counts as logged in even though no phone is bound yet.
        assertTrue(AppUtils.isLoggedIn())
    }

    @Test
    fun forcedLogoutShowsTheAlert() {
        loginScreen(forced = true)
        assertEquals("您的登录状态已失效，请重新登录", awaitAlert().text(android.R.id.message))
    }

    @Test
    fun passwordLogin_emptyPhoneAndWrongPasswordRefused_rightOneIn() {
        app.onPolicyAgree()
        Backend.addUser("13800001111", "right-pw")
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        screen.click(R.id.loginButton)
        // An empty account field is refused with a toast before any request.
        assertEquals("请输入账号", toast())

        screen.findViewById<EditText>(R.id.phoneEdit).setText("13800001111")
        screen.findViewById<EditText>(R.id.codeEdit).setText("wrong-pw")
        screen.click(R.id.loginButton)
        val error = awaitAlert()
        assertTrue(error.text(android.R.id.message).isNotEmpty())
        // The error alert is dismissed so the next attempt starts from a clean screen.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        screen.findViewById<EditText>(R.id.codeEdit).setText("right-pw")
        screen.click(R.id.loginButton)
        assertEquals(MainActivity::class.java.name, nextStarted(screen).component!!.className)
        assertEquals("13800001111", AppUtils.getUsername())
        assertTrue(MKMP.getInstance().getMMKV().decodeBool("auto_login"))
    }

    @Test
    fun bindPhone_smsCodeAndCountdown_thenMain() {
        app.onPolicyAgree()
        loginNewUser()
        val screen = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        // "139" plus the nanosecond clock modulo 100 000 000, padded to eight digits, gives an
        // 11-digit number that differs from run to run; for example, a remainder of 42 gives
        // 13900000042.
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        screen.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        val codeEdit = screen.findViewById<EditText>(R.id.codeEdit)
        // The code field is only waited on until it shows after the number is entered.
        await { codeEdit.visibility == android.view.View.VISIBLE }

        val sendText = screen.findViewById<TextView>(R.id.sendText)
        await { sendText.text.toString() == "获取验证码" }
        sendText.performClick()
        // After the tap the label turns into a countdown number from 1 to 60.
        await { sendText.text.toString().toIntOrNull()?.let { it in 1..60 } == true }

        codeEdit.setText(sentCode(phone))
        screen.click(R.id.bindButton)
        assertEquals(MainActivity::class.java.name, nextStarted(screen).component!!.className)
        assertEquals(phone, AppUtils.getUsername())
    }

    /** The code the SMS stand-in sent to [phone] (what the user reads on the phone). */
    @Suppress("UNCHECKED_CAST")
    private fun sentCode(phone: String): String {
        val field = SMSSDK::class.java.getDeclaredField("sentCodes").apply { isAccessible = true }
        val codes = field.get(null) as Map<String, String>
        return synchronized(codes) { codes["86$phone"]!! }
    }
}
