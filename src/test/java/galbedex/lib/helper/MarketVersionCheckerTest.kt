/*
 * Checks that the market version checker reports the version code and name published as a store
 * page on the local server. The test clears the companion's private `mkmp` field by reflection so
 * that `getInstance` builds a fresh instance. It points that instance's API at the local server
 * and initializes it with an inline provider. It then waits for `onInitComplete`, publishes the
 * page and calls `check`, polling for the callback's result. The `@After` method repeats the reset
 * so that the instance configured here does not outlive this test.
 */
package galbedex.lib.helper

import com.tencent.mmkv.MMKV

import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.InitResult
import galbedex.lib.iter.InitDataProvider

import localserver.StorePageRoutes

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.nordaren.easyads.CustomAdConfig
import org.robolectric.RuntimeEnvironment

import testsupport.BackendTestBase

/**
 * The store-page version check of the tencent channel, the page served by the local store.
 */
class MarketVersionCheckerTest : BackendTestBase() {
    /** Leaves a new MKMP started with the shared provider for the tests that follow. */
    @After
    fun restoreSharedMkmp() {
        // Setting the static `mkmp` field to null makes the next `getInstance` call create a new
        // instance instead of returning the one this test started.
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        // The base URL is set before `initialize`, so every request made during initialization
        // goes to the local server.
        MKMP.getInstance().api().setBaseUrl(server.baseUrl())
        MKMP.getInstance().initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", TestProvider)
    }

    @Test
    fun checkReadsVersionFromStorePage() {
        var started: InitResult? = null
        // This is the same reset as the `@After` method, so `initialize` runs on an instance that
        // no earlier test has started.
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        val mkmp = MKMP.getInstance()
        mkmp.api().setBaseUrl(server.baseUrl())
        // The provider gives the channel string under test, its own MMKV instance, and an ad
        // config whose `canInit` returns false.
        mkmp.initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", object : InitDataProvider {
            override fun adConfig(): CustomAdConfig = object : CustomAdConfig {
                override fun canInit(): Boolean = false
            }

            override fun buildVersion(): String = "test"
            override fun channel(): String = "tencent"
            override fun getAppInfoFiltering(): Set<String> = emptySet()
            override fun mmkv(): MMKV = MMKV.mmkvWithID("checker-test-app", MMKV.SINGLE_PROCESS_MODE)
            override fun supportPayMethods(): List<Int> = listOf(0)
            override fun versionCode(): Int = 1
            override fun versionName(): String = "1.0"
            // This callback runs when initialization finishes, so `started` is the flag the next
            // step polls.
            override fun onInitComplete(result: InitResult) {
                started = result
            }
        })
        // `check` must not run before initialization has reported completion, so the test blocks
        // here until `started` is set.
        await { started != null }
        // The page is published under the application's own package name with code 7 and name
        // 1.7.0, and those values are exactly what the assertions expect back.
        StorePageRoutes.publish(RuntimeEnvironment.getApplication().packageName, 7, "1.7.0", 1760000000000L)

        var version: AppVersion? = null
        // The result arrives through the callback, so `version` is polled with the longer timeout
        // of 20,000 passed to `await`.
        mkmp.getMarketVersionChecker().check(AppInfo(), true) { version = it }
        await(20_000) { version != null }
        assertEquals(7, version!!.versionCode)
        assertEquals("1.7.0", version!!.versionName)
    }
}
