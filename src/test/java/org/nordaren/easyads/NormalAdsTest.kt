/*
 * Tests EasyAds in normal mode, configured by normalData. Most tests call init and then request
 * one ad type with an option whose listener is an Events recorder. They advance time with settle
 * or pass and compare the recorded event names. adView and closeAd let a test find the shown ad
 * view and close it. The tests cover readiness after BeiZi's init, splash, feed and interstitial
 * display, and load failures. They also cover a splash whose code id has no code.
 */
package org.nordaren.easyads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.normal.AdnAdProvider
import org.nordaren.easyads.normal.AdnInitCallback
import org.nordaren.easyads.normal.NormalAdProvider
import org.nordaren.easyads.normal.bz.BeiZiAdProvider
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.robolectric.RobolectricTestRunner

/** The normal mode, where BeiZi is the one ADN. */
@RunWith(RobolectricTestRunner::class)
class NormalAdsTest : AdTestBase() {

    @Test
    fun initReportsReadyAfterBeiZiInit() {
        EasyAds.init(app, com.tencent.mmkv.MMKV.defaultMMKV(2, null), config, normalData())
        // Readiness is not set during init itself, only after BeiZi's init completes.
        assertFalse(EasyAds.isReady())
        settle { EasyAds.isReady() }
        val provider = EasyAds.getAdProvider() as NormalAdProvider
        assertTrue(provider.isInitSuccess())
        // BeiZi's init result is stored under "beizi" with the value 1 after success.
        assertEquals(1, provider.initResultMap["beizi"])
        assertTrue(EasyAds.isCodeIdExists("splash"))
        // The default normalData has a splash code but no reward_vertical code.
        assertFalse(EasyAds.isCodeIdExists("reward_vertical"))
    }

    @Test
    fun splashRequestedInsideTheBeiZiInitCallbackLoads() {
        val results = mutableListOf<Boolean>()
        // The provider is built straight from the first normal app entry, and the splash is
        // requested inside its init callback. That load must still succeed.
        BeiZiAdProvider(app, config, normalData().normalAdAppList[0]).init(object : AdnInitCallback {
            override fun onInitComplete(provider: AdnAdProvider, success: Boolean) {
                provider.showSplash(activity, container, SplashAdOption(), object : SplashListener {
                    override fun onLoadResult(ad: IAd?, success: Boolean) { results += success }
                    override fun onFinish() {}
                })
            }
        })
        settle { results.isNotEmpty() }
        assertEquals(listOf(true), results)
    }

    @Test
    fun splashFinishesOnceAfterItCloses() {
        init(normalData())
        val events = Events()
        val finished = mutableListOf<Boolean>()
        EasyAds.showSplash(activity, container, SplashAdOption().apply {
            listener = events
            onFinish = { finished += it }
        })
        settle { adView() != null }
        assertSame(container, adView()!!.parent)
        closeAd()
        // 6000 ms pass after the close, so a second finish call would show up as a second entry in
        // finished.
        pass(6000)
        assertEquals(listOf("load", "show", "close"), events.names)
        // The splash finishes exactly once, with true.
        assertEquals(listOf(true), finished)
    }

    @Test
    fun feedGoesIntoTheContainer() {
        init(normalData())
        val events = Events()
        EasyAds.showFeed(activity, container, FeedAdOption().apply { listener = events })
        settle { "show" in events.names }
        assertSame(container, adView()!!.parent)
        closeAd()
        assertEquals(listOf("load", "show", "close"), events.names)
    }

    @Test
    fun interstitialWaitsForShowWithLoadOnly() {
        init(normalData())
        val events = Events()
        EasyAds.showInterstitial(activity, InterstitialAdOption().apply { listener = events; loadOnly = true })
        // With loadOnly the ad is only loaded, and no view appears until show() is called on the
        // created ad.
        settle { events.created?.isReady() == true }
        assertNull(adView())
        events.created!!.show()
        settle { adView() != null }
        closeAd()
        assertEquals(listOf("load", "show", "close"), events.names)
    }

    @Test
    fun unsupportedTypesFailTheLoad() {
        // Even with banner and reward_vertical entries in the data, both loads report only
        // loadFail.
        init(normalData(Triple("banner", 0, -1), Triple("reward_vertical", 0, -1)))
        val banner = Events()
        EasyAds.showBanner(activity, container, BannerAdOption().apply { listener = banner })
        val reward = Events()
        EasyAds.showReward(activity, RewardAdOption().apply { listener = reward })
        settle()
        assertEquals(listOf("loadFail"), banner.names)
        assertEquals(listOf("loadFail"), reward.names)
    }

    @Test
    fun splashWithNoCodeFinishesWithFalse() {
        init(normalData())
        val finished = mutableListOf<Boolean>()
        // The code id "none" matches no code, so the splash finishes with false.
        EasyAds.showSplash(activity, container, SplashAdOption().apply { codeId = "none"; onFinish = { finished += it } })
        settle()
        assertEquals(listOf(false), finished)
    }
}
