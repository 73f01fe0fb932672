/*
 * Robolectric tests that drive EasyAds through its GroMore provider and check, for each ad type,
 * the order of listener event names a show produces and where the ad view ends up. Most tests
 * start the SDK with groMoreData, sometimes with a Triple for one ad type. They call an
 * EasyAds.show* entry and wait with settle for a condition, then move time on with pass or end the
 * ad with closeAd. With loadOnly, the created ad handed to the listener is kept, and the test
 * calls its show later itself.
 */
package org.nordaren.easyads

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.nordaren.easyads.gm.GMFeedAd
import org.nordaren.easyads.gm.GroMoreAdProvider
import org.nordaren.easyads.gm.custom.bz.BzFeedLoader
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroMoreAdsTest : AdTestBase() {

    @Test
    fun initReportsReadyOnlyAfterTheProviderCallback() {
        EasyAds.init(app, com.tencent.mmkv.MMKV.defaultMMKV(2, null), config, groMoreData())
        // Right after init the SDK is not yet ready, so readiness must come later than the init
        // call itself.
        assertFalse(EasyAds.isReady())
        settle { EasyAds.isReady() }
        val provider = EasyAds.getAdProvider() as GroMoreAdProvider
        assertTrue(provider.isInitSuccess())
        assertEquals(1, provider.getInitState("pangle"))
        assertEquals(1, provider.getInitState("beizi"))
        // no mintegral ADN configured and no adapter: that one failed, the init still succeeds
        assertEquals(0, provider.getInitState("mintegral"))
    }

    @Test
    fun splashShowsInTheContainerAndFinishesOnce() {
        init(groMoreData())
        val events = Events()
        val finished = mutableListOf<Boolean>()
        EasyAds.showSplash(activity, container, SplashAdOption().apply {
            listener = events
            onFinish = { finished += it }
        })
        settle { adView() != null }
        assertSame(container, adView()!!.parent)
        pass(6000)
        assertEquals(listOf("load", "show", "close"), events.names)
        // onFinish fires once, with true, for a splash that was shown, and its view is gone from
        // the container afterwards.
        assertEquals(listOf(true), finished)
        assertEquals(0, container.childCount)
    }

    @Test
    fun refusedSplashFinishesWithFalse() {
        init(groMoreData())
        // With the app's showAd switch off the splash is refused, yet onFinish still fires, with
        // false.
        config.showAd = false
        val finished = mutableListOf<Boolean>()
        EasyAds.showSplash(activity, container, SplashAdOption().apply { onFinish = { finished += it } })
        settle()
        assertEquals(listOf(false), finished)
    }

    @Test
    fun feedGoesIntoTheContainerWithAndWithoutIndicator() {
        // The triple gives the feed type no interval and -1 as its cap, and the second feed show
        // in this test still goes through.
        init(groMoreData(Triple("feed", 0, -1)))
        val plain = Events()
        EasyAds.showFeed(activity, container, FeedAdOption().apply { listener = plain })
        settle { "show" in plain.names }
        assertSame(container, adView()!!.parent)

        container.removeAllViews()
        val wrapped = Events()
        // A non-null adIndicatorContent wraps the ad in a box whose top and bottom labels frame
        // that text with eight arrows on each side.
        EasyAds.showFeed(activity, container, FeedAdOption().apply { listener = wrapped; adIndicatorContent = "广告" })
        settle { "show" in wrapped.names }
        val box = container.getChildAt(0) as ViewGroup
        assertEquals("↓↓↓↓↓↓↓↓  广告  ↓↓↓↓↓↓↓↓", box.findViewById<TextView>(R.id.top).text.toString())
        assertEquals("↑↑↑↑↑↑↑↑  广告  ↑↑↑↑↑↑↑↑", box.findViewById<TextView>(R.id.bottom).text.toString())
        // When wrapped, the ad view sits in the box's inner container and not directly in the
        // caller's container.
        assertSame(box.findViewById<ViewGroup>(R.id.container), adView()!!.parent)
        closeAd()
        // Closing a feed ad reports dislike where the full-screen types report close.
        assertEquals(listOf("load", "show", "dislike"), wrapped.names)
    }

    @Test
    fun interstitialShowsAtOnceOrWhenAskedAfterLoadOnly() {
        init(groMoreData(Triple("interstitial_vertical", 0, -1)))
        val atOnce = Events()
        EasyAds.showInterstitial(activity, InterstitialAdOption().apply { listener = atOnce })
        settle { adView() != null }
        closeAd()
        assertEquals(listOf("load", "show", "close"), atOnce.names)

        val later = Events()
        // With loadOnly the ad loads and is handed to the listener as created, but nothing appears
        // until its show is called.
        EasyAds.showInterstitial(activity, InterstitialAdOption().apply { listener = later; loadOnly = true })
        settle { later.created?.isReady() == true }
        assertNull(adView())
        later.created!!.show()
        settle { adView() != null }
        // isReady turns false once the ad is shown, so one loaded ad serves one show.
        assertFalse(later.created!!.isReady())
        closeAd()
        assertEquals(listOf("load", "show", "close"), later.names)
    }

    @Test
    fun fullVideoCoversItsLoadWithTheMask() {
        init(groMoreData())
        val mask = mutableListOf<String>()
        val events = Events()
        EasyAds.showFullVideo(activity, FullVideoAdOption().apply {
            listener = events
            loadingMask = object : LoadingMask {
                override fun show() { mask += "show" }
                override fun dismiss() { mask += "dismiss:${events.names}" }
            }
        })
        // The mask is shown synchronously inside showFullVideo, before any load event.
        assertEquals(listOf("show"), mask)
        settle { adView() != null }
        // dismiss records the events seen at that moment, which shows that the mask goes away
        // after load fires and before show.
        assertEquals(listOf("show", "dismiss:[load]"), mask)
        closeAd()
        assertEquals(listOf("load", "show", "close"), events.names)
    }

    @Test
    fun rewardEndsWithExactlyOneOutcomeThenClose() {
        init(groMoreData(Triple("reward_vertical", 0, -1)))
        val watched = Events()
        EasyAds.showReward(activity, RewardAdOption().apply { listener = watched })
        settle { adView() != null }
        pass(5000)
        closeAd()
        assertEquals(listOf("load", "show", "reward", "close"), watched.names)

        val skipped = Events()
        EasyAds.showReward(activity, RewardAdOption().apply { listener = skipped })
        settle { adView() != null }
        // Closing after only 2000 ms, before the run ends, yields skip instead of reward.
        pass(2000)
        closeAd()
        assertEquals(listOf("load", "show", "skip", "close"), skipped.names)

        val failed = Events()
        EasyAds.showReward(activity, RewardAdOption().apply { listener = failed; loadOnly = true })
        settle { failed.created?.isReady() == true }
        // A finishing activity makes PlainAd.showFullScreen report an error, which arrives as
        // videoError and then close, with no show in between.
        activity.finish()
        failed.created!!.show()
        settle()
        assertEquals(listOf("load", "videoError", "close"), failed.names)
    }

    @Test
    fun bannerDoesNothingOnceAllowed() {
        init(groMoreData())
        val events = Events()
        // Even with the SDK ready, a banner request produces no listener event and adds no view.
        EasyAds.showBanner(activity, container, BannerAdOption().apply { listener = events })
        settle()
        assertEquals(emptyList<String>(), events.names)
        assertEquals(0, container.childCount)
    }

    @Test
    fun customBeiZiFeedLoaderFindsTheFeedAdInItsSlot() {
        init(groMoreData())
        val feedAd = GMFeedAd(activity, container, EasyAds.getAdProvider() as GroMoreAdProvider, FeedAdOption())
        // The slot carries the GMFeedAd as its extra object under the key GMFeedAd, and the custom
        // loader finds it there.
        val slot = AdSlot.Builder().setCodeId("gm-feed").setImageAcceptedSize(300, -2)
            .setMediationAdSlot(MediationAdSlot.Builder().setExtraObject("GMFeedAd", feedAd).build()).build()
        val loader = BzFeedLoader()
        loader.load(activity, slot, MediationCustomServiceConfig("bz-feed", null))
        // loadSuccess stays null until the loader reports back, so the test waits on it instead of
        // checking at once.
        settle { loader.loadSuccess != null }
        assertSame(feedAd, loader.gmFeedAd)
        assertEquals(true, loader.loadSuccess)
        assertEquals(1, loader.ads.size)
    }

    @Test
    fun queries() {
        assertFalse(EasyAds.isCodeIdExists("feed"))
        init(groMoreData())
        assertTrue(EasyAds.isCodeIdExists("feed"))
        assertFalse(EasyAds.isCodeIdExists("banner"))
        assertEquals("6.7.0.6", EasyAds.getADNSdkVersion("pangle"))
        // An ADN name that is not known gives an empty version string, not null.
        assertEquals("", EasyAds.getADNSdkVersion("other"))
        assertTrue(EasyAds.isADNSdkExists("mintegral"))
        assertFalse(EasyAds.isADNSdkExists("other"))
        assertEquals("EasyAdsV3", EasyAds.getSdkName())
        assertEquals(BuildConfig.SDK_VERSION, EasyAds.getSdkVersion())
        assertTrue(EasyAds.isDebugMode())
        assertNotNull(EasyAds.getMMKV())
    }
}
