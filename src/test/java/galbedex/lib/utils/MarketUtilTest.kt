/*
 * Installs packages in Robolectric's package manager to test MarketUtil.isSysApp, and starts store
 * navigation from a plain activity to see which URI each call opens. isSysApp holds for the
 * package installed with FLAG_SYSTEM, and not for one installed without it or one that is not
 * installed. With the device brand not matching the channel, the URI given as the fourth argument
 * is opened; when that argument is null, a market details link for the package is opened instead.
 */
package galbedex.lib.utils

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import testsupport.BackendTestBase

/**
 * Store lookup and navigation on a device whose brand does not match the channel.
 */
class MarketUtilTest : BackendTestBase() {
    /**
     * Registers a package info with the given application flags, so the package manager reports
     * the package as installed.
     */
    private fun install(pkg: String, flags: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                this.flags = flags
            }
        })
    }

    @Test
    fun sysAppOnlyWithSystemFlag() {
        val app = RuntimeEnvironment.getApplication()
        install(MarketUtil.OPPO_PACKAGE, ApplicationInfo.FLAG_SYSTEM)
        install(MarketUtil.TENCENT_PACKAGE, 0)
        assertTrue(MarketUtil.isSysApp(app, MarketUtil.OPPO_PACKAGE))
        assertFalse(MarketUtil.isSysApp(app, MarketUtil.TENCENT_PACKAGE))
        // VIVO_PACKAGE is never installed here, so it cannot count as a system app.
        assertFalse(MarketUtil.isSysApp(app, MarketUtil.VIVO_PACKAGE))
    }

    @Test
    fun unmatchedBrandOpensThirdPartyMarketElseStoreUri() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MarketUtil.navigateToAppMarket(activity, "com.example.app", null, "https://store.example/app")
        assertEquals(Uri.parse("https://store.example/app"), shadowOf(activity).nextStartedActivity.data)
        MarketUtil.navigateToAppMarket(activity, "com.example.app", "https://web.example/app", null)
        assertEquals(Uri.parse("market://details?id=com.example.app"), shadowOf(activity).nextStartedActivity.data)
    }
}
