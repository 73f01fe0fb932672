/*
 * Tests MKMP's start-up, consent handling, currency data and pending-order cleanup against the
 * local server. Each test resets the companion's private mkmp field by reflection, so that
 * MKMP.getInstance() builds a new instance. It points that instance's API at the server before
 * initialize and waits for the Provider to record the InitResult. The @After method repeats the
 * reset with TestProvider, so tests that run later find a started MKMP. The order test restarts
 * MKMP between steps to see which cached paying order ids survive a start.
 */
package galbedex.lib

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.telephony.TelephonyManager

import cn.wandersnail.commons.util.EncryptUtils

import com.tencent.mmkv.MMKV

import galbedex.lib.entity.InitResult
import galbedex.lib.entity.PaymentData
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SysInfoUtil

import localserver.BackendShopRoutes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.nordaren.easyads.CustomAdConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import testsupport.BackendTestBase

/**
 * MKMP's own jobs, each on a new MKMP started the way the app starts it (native library absent).
 */
class MKMPTest : BackendTestBase() {
    private class Provider(private val channel: String = "test") : InitDataProvider {
        @Volatile
        var result: InitResult? = null

        /**
         * canInit answers false, so this Provider gives MKMP no go-ahead to start ads.
         */
        override fun adConfig(): CustomAdConfig = object : CustomAdConfig {
            override fun canInit(): Boolean = false
        }

        override fun buildVersion(): String = "test"
        override fun channel(): String = channel
        override fun getAppInfoFiltering(): Set<String> = emptySet()
        /**
         * The MMKV store uses its own id, separate from the one other test providers use.
         */
        override fun mmkv(): MMKV = MMKV.mmkvWithID("mkmp-test-app", MMKV.SINGLE_PROCESS_MODE)
        override fun supportPayMethods(): List<Int> = listOf(0, 1)
        override fun versionCode(): Int = 1
        override fun versionName(): String = "1.0"
        override fun onInitComplete(result: InitResult) {
            this.result = result
        }
    }

    /** Drops the shared MKMP so the next getInstance() builds a new one, then starts it on the local server. */
    private fun startNewMkmp(provider: Provider = Provider()): MKMP {
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        val mkmp = MKMP.getInstance()
        // The base URL is set before initialize, so the start-up requests reach the local server.
        mkmp.api().setBaseUrl(server.baseUrl())
        mkmp.initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", provider)
        // The wait makes every caller's MKMP fully started when it is returned.
        await { provider.result != null }
        return mkmp
    }

    /** Leaves a new MKMP started with the shared provider for the tests that follow. */
    @After
    fun restoreSharedMkmp() {
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        MKMP.getInstance().api().setBaseUrl(server.baseUrl())
        // Unlike startNewMkmp, nothing waits here for the start to complete.
        MKMP.getInstance().initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", TestProvider)
    }

    @Test
    fun bootstrapReportsSuccessAndFillsTheStore() {
        val provider = Provider()
        // The app info is fetched during this start, which fills the store checked below.
        val mkmp = startNewMkmp(provider)
        // No native library: the API module fails its own init, the app info still loads from the server.
        assertEquals(InitResult.SUCCESS, provider.result)
        // A later start is answered at once with the stored result.
        val later = Provider()
        mkmp.initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", later)
        // No await here: the stored result reaches the new provider during the initialize call
        // itself.
        assertEquals(InitResult.SUCCESS, later.result)
        val info = AppUtils.getAppInfo()
        assertNotNull(info)
        // The policy URL is built from the server's base URL.
        assertEquals(server.baseUrl() + "/pages/policy.html", AppUtils.getPolicyUrl())
        // The app config is stored only once this explicit call has fetched it.
        call<galbedex.lib.entity.AppConfig> { api.getAppConfig(it) }
        assertNotNull(AppUtils.getAppConfig())
    }

    @Test
    fun bootstrapWithoutServerReportsNativeLibFailure() {
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        val provider = Provider()
        val mkmp = MKMP.getInstance()
        // With no server at this address, the start ends with NATIVE_LIB_INIT_FAIL instead of
        // SUCCESS.
        mkmp.api().setBaseUrl("http://127.0.0.1:9")
        mkmp.initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", provider)
        await { provider.result != null }
        assertEquals(InitResult.NATIVE_LIB_INIT_FAIL, provider.result)
    }

    /** The device's identifier provider, as a vendor ROM has it. */
    class OaidProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("value")).apply { addRow(arrayOf("a1b2c3d4-oaid")) }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun consentUnlocksDeviceIds() {
        val mkmp = startNewMkmp()
        val app = RuntimeEnvironment.getApplication()
        // The provider is registered under the authority the identifier lookup queries.
        Robolectric.setupContentProvider(OaidProvider::class.java, "com.vivo.vms.IdProvider")
        // Before consent there is no client id and the policy is not agreed.
        assertNull(mkmp.getClientId())
        assertFalse(mkmp.isPolicyAgreed)

        mkmp.submitPolicyAgreed(false)
        assertTrue(mkmp.isPolicyAgreed)
        // The OAID is read in the background; the client id is its hash.
        await { SysInfoUtil.getClientIdFromSharedPreferences(app) != null }
        // The client id is the MD5 of the value the provider returned.
        assertEquals(EncryptUtils.getMD5("a1b2c3d4-oaid"), mkmp.getClientId())

        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The device has two modems with slot 1 ready, which is enough for hasSimCard to answer
        // true.
        shadowOf(telephony).setActiveModemCount(2)
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY)
        assertEquals(true, mkmp.hasSimCard())
    }

    @Test
    fun currencyNamesAndExchangeRates() {
        val mkmp = startNewMkmp()
        assertEquals("美元", mkmp.getCurrencyCnNames()["USD"])
        // Rates arrive after init; each is per one CNY on the server.
        await { (mkmp as galbedex.lib.impl.MKMPImpl).getCurrencyExRate("CNY", "USD") != null }
        val impl = mkmp as galbedex.lib.impl.MKMPImpl
        assertEquals(0.1389, impl.getCurrencyExRate("CNY", "USD")!!, 1e-9)
        // Both rates are per one CNY, so USD to JPY is 21.46 / 0.1389 ≈ 154.5. That is 1 USD ≈ 7.2
        // CNY, times 21.46 JPY per CNY.
        assertEquals(21.46 / 0.1389, impl.getCurrencyExRate("USD", "JPY")!!, 1e-9)
        // For an unknown currency code the rate is null rather than a number.
        assertNull(impl.getCurrencyExRate("CNY", "XYZ"))
    }

    @Test
    fun startDropsPaidPendingOrderOnly() {
        startNewMkmp()
        loginNewUser()
        val paid = call<PaymentData> { api.placeOrder(0, 1, false, 1, false, false, false, false, it) }.data!!.orderId!!
        // The order is paid on the server first, then cached as paying, as if the app had stopped
        // during payment.
        BackendShopRoutes.payOrder(paid)
        MKMP.getInstance().orderCache.cachePayingOrderId(paid)
        startNewMkmp()
        // The cleanup finishes after the start completes, so the test waits for the id to
        // disappear.
        await { !MKMP.getInstance().orderCache.getPayingOrderIds().contains(paid) }

        val unpaid = call<PaymentData> { api.placeOrder(0, 1, false, 1, false, false, false, false, it) }.data!!.orderId!!
        MKMP.getInstance().orderCache.cachePayingOrderId(unpaid)
        startNewMkmp()
        // The server still reports the order as unpaid, and it stays the only cached paying id.
        assertEquals("unpaid", call<String> { api.queryOrderStatus(unpaid, it) }.data)
        assertEquals(setOf(unpaid), MKMP.getInstance().orderCache.getPayingOrderIds())
    }
}
