/*
 * Tests of the phone login view models and LoginUtil against the local backend. Users are added
 * through Backend.addUser, and the SMS cooldown is controlled by writing the last-send time into
 * MMKV. ResetModel records code requests instead of sending them and exposes the Mob event
 * handler. This lets the tests reach the send, cooldown and verify steps without the SMS SDK.
 */
package com.github.pelrivio.login

import android.os.Looper
import androidx.activity.ComponentActivity
import galbedex.lib.MKMP
import localserver.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.BackendTestBase
import java.util.concurrent.locks.LockSupport

/** Password login, password reset by SMS code with its cooldown, and LoginUtil's token login, logout and Mob events. */
class PhoneLoginTest : BackendTestBase() {
    private class ResetModel : ResetPhonePasswordViewModel() {
        val asked = mutableListOf<String>()
        /**
         * Event handler registration is turned off, so Mob events reach the model only through
         * mobEvent.
         */
        override fun registerEventHandler() {}
        override fun unregisterEventHandler() {}
        override fun getVerificationCode(phone: String) {
            asked.add(phone)
        }

        fun mobEvent(event: Int, result: Int, data: Any?) = handleMobEvent(event, result, data)
    }

    /**
     * The number is 13 plus the nanosecond clock mod 10^9, padded to 9 digits, which gives 11
     * digits: a clock ending in 42 gives 13000000042.
     */
    private fun newPhone(): String = "13" + (System.nanoTime() % 1_000_000_000L).toString().padStart(9, '0')

    @Test
    fun passwordLoginRemembersAutoLoginAndRefusesAWrongPassword() {
        val phone = newPhone()
        Backend.addUser(phone, "secret1")
        val model = LoginByPasswordViewModel()
        model.phone.value = phone
        model.password.value = "wrong"
        model.login(false)
        await { model.onLoginFail.value != null }
        assertNull(model.onLoginSuccess.value)

        model.password.value = "secret1"
        model.login(false)
        await { model.onLoginSuccess.value != null }
        // A successful login stores the auto-login flag, which tryAutoLogin reads next.
        assertTrue(MKMP.instance.getMMKV().decodeBool(LoginUtil.MMKV_KEY_AUTO_LOGIN))

        var auto: Boolean? = null
        LoginUtil.tryAutoLogin { auto = it }
        await { auto != null }
        assertTrue(auto!!)

        // After logout the same auto-login call must answer false.
        LoginUtil.logout()
        auto = null
        LoginUtil.tryAutoLogin { auto = it }
        await { auto != null }
        assertFalse(auto!!)
    }

    @Test
    fun sendCodeWaitsOutTheCooldownAndRefusesAnUnknownUser() {
        val mmkv = MKMP.instance.getMMKV()
        // A last-send time of now puts sending in cooldown, so the sendCode below must not start
        // sending.
        mmkv.encode(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME, System.currentTimeMillis())
        val model = ResetModel()
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // onCreate starts the timer whose values are published on onDownCount.
        model.onCreate(owner)
        await { model.onDownCount.value != null }
        model.phone.value = newPhone()
        model.sendCode()
        assertNull(model.sending.value)

        // Moving the last send 61 s back ends the cooldown. The loop waits until the timer
        // publishes at least 60, giving up after 300 passes of about 10 ms each.
        mmkv.encode(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME, System.currentTimeMillis() - 61_000)
        // the timer ticks each real second (Robolectric's clock stands still): park until the next tick
        var ticks = 0
        while ((model.onDownCount.value?.contentIfNotHandled ?: 0) < 60 && ticks++ < 300) {
            // Idling the main looper delivers the posted timer updates, and parkNanos lets real
            // time pass between them.
            shadowOf(Looper.getMainLooper()).idle()
            LockSupport.parkNanos(10_000_000)
        }
        // This phone number is unknown to the backend, so the send ends in onUserNotExist and no
        // code is requested.
        model.sendCode()
        await { model.onUserNotExist.value != null }
        assertTrue(model.asked.isEmpty())

        val phone = newPhone()
        Backend.addUser(phone, "old-pass")
        model.phone.value = phone
        model.sendCode()
        await { model.asked.isNotEmpty() }
        assertEquals(listOf(phone), model.asked)

        // Mob reports the code sent: the cooldown starts again
        model.mobEvent(2, -1, null)
        await { model.onCodeSentResult.value != null }
        assertEquals(true, model.onCodeSentResult.value!!.contentIfNotHandled)
        // The last-send time must have been rewritten within the last 5 s, which restarts the
        // cooldown.
        assertTrue(System.currentTimeMillis() - mmkv.decodeLong(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME) < 5_000)
        model.onDestroy(owner)
    }

    @Test
    fun resetSetsTheNewPassword() {
        val phone = newPhone()
        Backend.addUser(phone, "old-pass")
        val model = ResetModel()
        model.phone.value = phone
        model.code.value = "123456"
        model.password.value = "new-pass"
        model.reset()
        // The test waits for either outcome, so a failed reset shows up as an assertion failure
        // rather than a timeout.
        await { model.onResetSuccess.value != null || model.onResetFail.value != null }
        assertNotNull(model.onResetSuccess.value)
        // Logging in with the new password shows the backend stored it.
        assertTrue(call<galbedex.lib.entity.LoginResp> { api.loginByPassword(phone, "new-pass", false, it) }.success)
    }

    @Test
    fun mobEventsReachTheVerifyCallback() {
        val seen = mutableListOf<String>()
        // The callback names event 2 as send and 3 as submit, with -1 as the complete result, and
        // handleMobEvent checks events against these values.
        val callback = object : VerifyCodeHandleCallback {
            override fun resultCompleteCode() = -1
            override fun onVerifyError() { seen.add("verifyError") }
            override fun onVerifySuccess() { seen.add("verifySuccess") }
            override fun onSendSuccess() { seen.add("sent") }
            override fun dismissSending() { seen.add("dismiss") }
            override fun getVerificationEventCode() = 2
            override fun submitVerificationEventCode() = 3
        }
        // A submit event with -1 counts as verified and one with 0 as a verify error. A failed
        // send whose message carries status 468 dismisses the sending state and shows the
        // wrong-code toast.
        LoginUtil.handleMobEvent(3, -1, null, callback)
        LoginUtil.handleMobEvent(3, 0, null, callback)
        LoginUtil.handleMobEvent(2, 0, Throwable("{\"status\":468,\"detail\":\"wrong code\"}"), callback)
        // The callbacks arrive asynchronously, so the test waits for all three before checking
        // their order.
        await { seen.size >= 3 }
        assertEquals(listOf("verifySuccess", "verifyError", "dismiss"), seen)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }
}
