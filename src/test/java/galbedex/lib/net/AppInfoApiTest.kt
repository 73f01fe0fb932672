/*
 * Checks that the app info, app config and exchange-rate calls succeed against the local server,
 * and that the first two leave their results where the `AppUtils` getters read them.
 */
package galbedex.lib.net

import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.utils.AppUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

import testsupport.BackendTestBase

class AppInfoApiTest : BackendTestBase() {
    @Test
    fun appInfoAndConfigFillTheSessionStore() {
        // Only the `policyUrl` and `agreementUrl` keys are requested, and the stored URLs are
        // built on `server.baseUrl()`, so they change with the local server's address.
        val info = call<AppInfo> { api.getAppInfo(1, listOf("policyUrl", "agreementUrl"), it) }
        assertTrue(info.success)
        assertEquals(server.baseUrl() + "/pages/policy.html", AppUtils.getPolicyUrl())
        assertEquals(server.baseUrl() + "/pages/agreement.html", AppUtils.getAgreementUrl())
        // only the asked keys come
        assertNull(info.data!!.sdkListUrl)

        val config = call<AppConfig> { api.getAppConfig(it) }
        assertTrue(config.success)
        // `getAppConfig` stores the config that `AppUtils.getAppConfig` and `supportAlipay` read
        // afterwards.
        assertEquals(true, AppUtils.getAppConfig()!!.supportAlipay)
        assertTrue(AppUtils.supportAlipay())

        val rates = call<CurrencyExchangeRates> { api.queryCurrencyExchangeRates(it) }
        // The CNY rate must be exactly 1.0, because the tolerance is zero.
        assertEquals(1.0, rates.data!!.conversionRates!!["CNY"]!!, 0.0)
    }
}
