/*
 * Checks AppUtils against the local backend. It covers the session stored at login and cleared
 * when the backend expires the token, and VIP state and days left from a saved login response. It
 * also covers the policy and agreement URLs from the fetched app info, the charge time window in
 * the app config, and network time from the NTP routes with a set offset.
 */
package galbedex.lib.utils

import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.TokenInfo
import galbedex.lib.entity.UserInfo

import localserver.Backend
import localserver.NtpRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

import java.util.Calendar

/**
 * The session store kept by AppUtils, the charge window and network time.
 */
class AppUtilsTest : BackendTestBase() {
    /**
     * Builds a login response with a fixed token and user id and the given VIP expiry, in
     * milliseconds since the epoch; saveLoginRespData stores it as the session.
     */
    private fun session(vipExpires: Long) = LoginResp().apply {
        tokenInfo = TokenInfo().apply { token = "t-1" }
        userInfo = UserInfo().apply {
            id = "u-1"
            this.vipExpires = vipExpires
        }
    }

    @Test
    fun loginFillsSessionAndExpiredTokenClearsIt() {
        val resp = loginNewUser()
        assertEquals(resp.tokenInfo!!.token, AppUtils.getToken())
        assertEquals(resp.userInfo!!.id, AppUtils.getUserId())
        assertTrue(AppUtils.isLoggedIn())
        // A new account has no VIP.
        assertFalse(AppUtils.isVip())

        // Once the backend expires the user's tokens, the next user info call fails and AppUtils
        // drops the stored token.
        Backend.expireTokens(resp.userInfo!!.id!!)
        val reply = call<UserInfo> { api.getUserInfo(true, it) }
        assertFalse(reply.success)
        assertNull(AppUtils.getToken())
        assertFalse(AppUtils.isLoggedIn())
    }

    @Test
    fun vipExpiryDecidesVipAndDaysLeft() {
        val day = 24 * 60 * 60 * 1000L
        // Expiry two days and one minute ahead gives 3 days left, so a part day counts as a whole
        // one; one second in the past gives no VIP and 0 days.
        AppUtils.saveLoginRespData(session(System.currentTimeMillis() + 2 * day + 60_000))
        assertTrue(AppUtils.isVip())
        assertEquals(3, AppUtils.getVipLeftDays())
        AppUtils.saveLoginRespData(session(System.currentTimeMillis() - 1000))
        assertFalse(AppUtils.isVip())
        assertEquals(0, AppUtils.getVipLeftDays())
    }

    @Test
    fun policyAndAgreementUrlsComeFromAppInfo() {
        call<galbedex.lib.entity.AppInfo> { api.getAppInfo(1, emptyList(), it) }
        assertEquals(server.baseUrl() + "/pages/policy.html", AppUtils.getPolicyUrl())
        assertTrue(AppUtils.getAgreementUrl().startsWith(server.baseUrl() + "/pages/"))
    }

    @Test
    fun chargeWindowWithinOneDay() {
        val now = Calendar.getInstance()
        val hour = now[Calendar.HOUR_OF_DAY]
        // Each call saves a new config with charging on and the given period, then reads isCharge
        // from it.
        fun charge(period: String): Boolean {
            AppUtils.saveAppConfig(AppConfig().apply {
                isCharge = true
                chargeTimePeriod = period
            })
            return AppUtils.isCharge()
        }
        assertTrue(charge("00:00-23:59"))
        // A window earlier or later on the same day does not include now.
        assertFalse(charge(if (hour < 12) "13:00-14:00" else "01:00-02:00"))
        // A window across midnight that leaves out the current hour.
        val start = (hour + 2) % 24
        val end = (hour + 23) % 24
        // start is two hours after the current hour and end is one hour before it. At 10 o'clock,
        // for example, that gives 12:00-09:00, which crosses midnight and leaves out 09:00 to
        // 12:00, so now is outside it. At 22 or 23 o'clock start is below end (00-21, 01-22), the
        // window does not cross midnight, and the check is skipped.
        if (start > end) assertFalse(charge("%02d:00-%02d:00".format(start, end)))
    }

    @Test
    fun networkTimeComesFromTimeServer() {
        // An offset of three days is far beyond any local clock drift, so a result within a minute
        // of now plus the offset shows the time came from the time server.
        NtpRoutes.offsetMillis = 3 * 24 * 60 * 60 * 1000L
        try {
            var time: Long? = null
            AppUtils.getNetworkTime { time = it }
            await { time != null }
            val expected = System.currentTimeMillis() + NtpRoutes.offsetMillis
            assertNotNull(time)
            assertTrue(Math.abs(time!! - expected) < 60_000)
        } finally {
            NtpRoutes.offsetMillis = 0
        }
    }
}
