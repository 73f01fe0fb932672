/*
 * Tests the account API against the local Backend, with AppUtils holding the stored session. Each
 * test makes calls through the simple and call helpers, which pass the callback as it, and then
 * inspects the reply's success, code, msg and data. The tests cover password and token login, user
 * info, logout and account deletion, a wrong password, and expired tokens. The expired-token test
 * also listens on EventBus for the relogin request.
 */
package galbedex.lib.net

import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils

import localserver.Backend

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class AccountApiTest : BackendTestBase() {
    @Test
    fun passwordLoginTokenLoginUserInfoLogoutAndDelete() {
        val login = loginNewUser()
        assertEquals(login.tokenInfo!!.token, AppUtils.getToken())
        assertEquals(login.userInfo!!.id, AppUtils.getUserId())
        assertFalse(AppUtils.isVip())

        // A token login swaps in a new token, so the stored token must change.
        assertTrue(simple { api.loginByToken(it) }.success)
        val newToken = AppUtils.getToken()
        assertNotEquals(login.tokenInfo!!.token, newToken)

        val info = call<UserInfo> { api.getUserInfo(true, it) }
        assertEquals(login.userInfo!!.username, info.data!!.username)

        assertTrue(simple { api.logout(it) }.success)
        // the logged-out token no longer works: the server's 304 ends the stored session
        val afterLogout = simple { api.loginByToken(it) }
        assertFalse(afterLogout.success)
        // After the failed token login no login data is stored.
        assertNull(AppUtils.getLoginRespData())

        // A second user is logged in so that deleting the account clears that user's session and
        // leaves a password login to fail with 400.
        val other = loginNewUser()
        assertTrue(simple { api.deleteAccount(it) }.success)
        assertNull(AppUtils.getLoginRespData())
        val again = call<LoginResp> { api.loginByPassword(other.userInfo!!.username!!, "pw123456", false, it) }
        assertFalse(again.success)
        assertEquals(400, again.code)
    }

    @Test
    fun userWhoseNameHasAPlusSignIsFound() {
        // The leading plus sign must reach the server unchanged for the existence check to
        // succeed.
        Backend.addUser("+8613900001111", "pw123456")
        assertTrue(simple { api.isUserExists("+8613900001111", it) }.success)
    }

    @Test
    fun wrongPasswordReportsTheServersFailure() {
        val login = loginNewUser()
        val reply = call<LoginResp> { api.loginByPassword(login.userInfo!!.username!!, "wrong", false, it) }
        assertFalse(reply.success)
        assertEquals(400, reply.code)
        // The server's message is passed through as the reply's msg.
        assertEquals("账号或密码错误", reply.msg)
        assertNull(reply.data)
        // a failed login leaves the session as it was
        assertEquals(login.tokenInfo!!.token, AppUtils.getToken())
    }

    @Test
    fun expiredOrInvalidTokenAsksForReloginAndClearsTheSession() {
        val events = ArrayList<String>()
        // Collects every String event posted while the subscriber is registered.
        val subscriber = object {
            @Subscribe
            fun onEvent(action: String) {
                events.add(action)
            }
        }
        // Registered before login and unregistered in finally, so the subscriber never outlives
        // this test.
        EventBus.getDefault().register(subscriber)
        try {
            val login = loginNewUser()
            Backend.expireTokens(login.userInfo!!.id!!)
            // Null until the callback runs. The await at 216 depends on that.
            var expired: Boolean? = null
            api.checkTokenExpires(false, object : ResultCallback {
                override fun onResult(success: Boolean) {
                    expired = !success
                }
            })
            await { expired != null }
            assertTrue(expired!!)
            assertNull(AppUtils.getToken())
            assertTrue(events.contains("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED"))

            events.clear()
            val reply = call<UserInfo> { api.getUserInfo(true, it) }
            assertFalse(reply.success)
            // With the session already cleared, the next call fails with code -1 and asks for a
            // relogin again.
            assertEquals(-1, reply.code)
            assertTrue(events.contains("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED"))
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
