/*
 * Tests AdHelper's splash, feed, interstitial, reward and full-video ads. startAds adds ad data to
 * the served app info and an adCtrl object to the served app config. It then rebuilds MKMP,
 * fetches the config and agrees to the policy, and runs the looper until EasyAds is ready. Ads are
 * found by their view tags and closed through the close tag, with settle advancing the main looper
 * between checks. stopAds removes the served data and resets EasyAds' static fields, so the next
 * test starts EasyAds anew.
 */
package galbedex.lib.helper

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.gson.JsonParser
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.InitResult
import galbedex.lib.iter.InitDataProvider
import localserver.BackendAccountRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.nordaren.easyads.CustomAdConfig
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.Events
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.BackendTestBase
import java.time.Duration

/** Ads through AdHelper, with EasyAds started by MKMP from the server's ad data once the policy is agreed. */
class AdHelperTest : BackendTestBase() {
    /**
     * Both are created anew by each startAds call, after EasyAds is ready.
     */
    private lateinit var activity: ComponentActivity
    private lateinit var container: FrameLayout

    /** A new MKMP with the app's ads on, started on the server's ad data and ad control, the policy agreed. */
    private fun startAds(adCtrl: String) {
        // Each of the five ad types gets an enabled code entry with codeId "gm-" plus the type
        // name.
        val types = listOf("splash", "feed", "interstitial_vertical", "full_video_vertical", "reward_vertical")
        BackendAccountRoutes.APP_INFO.add("adData", JsonParser.parseString("""{"requestType": "GroMore",
            "groMoreAppList": [{"adnName": "pangle", "adnAppId": "5001", "enabled": true},
                {"adnName": "beizi", "adnId": "101", "adnAppId": "bz-app", "enabled": true}],
            "groMoreCodeList": [${types.joinToString { """{"type": "$it", "codeId": "gm-$it", "enabled": true}""" }}]}"""))
        // adCtrl holds each test's shut durations and is served with the app config.
        BackendAccountRoutes.APP_CONFIG.add("adCtrl", JsonParser.parseString(adCtrl))
        // The MKMP singleton is dropped so that initialize runs again with the new server data.
        MKMP.Companion::class.java.getDeclaredField("mkmp").apply { isAccessible = true }.set(null, null)
        api.setBaseUrl(server.baseUrl())
        var started = false
        // TestProvider supplies everything except the ad config, whose canInit returns null, and
        // the completion callback, which only sets a flag.
        MKMP.getInstance().initialize(RuntimeEnvironment.getApplication(), "YOUR_MKMP_APP_KEY", object : InitDataProvider by TestProvider {
            override fun adConfig() = object : CustomAdConfig {
                override fun canInit(): Boolean? = null
            }

            override fun onInitComplete(result: InitResult) {
                started = true
            }
        })
        await { started }
        // The app config, with its adCtrl, is fetched after start-up and before the policy is
        // agreed.
        call<AppConfig> { api.getAppConfig(it) }
        MKMP.getInstance().submitPolicyAgreed(false)
        // Up to 300 rounds of 100 ms of looper time are allowed for EasyAds to become ready.
        settle(300) { EasyAds.isReady() }
        // The activity's content is the bare container that splash and feed ads are placed into.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @After
    fun stopAds() {
        BackendAccountRoutes.APP_INFO.remove("adData")
        BackendAccountRoutes.APP_CONFIG.remove("adCtrl")
        for (name in listOf("initializing", "initialized", "provider", "mmkv")) {
            EasyAds::class.java.getDeclaredField(name).apply { isAccessible = true }.set(EasyAds, if (name.startsWith("init")) false else null)
        }
    }

    /** Runs the main looper (and lets the ad threads work) until done() or 10 s of ad time. */
    private fun settle(times: Int = 100, done: () -> Boolean = { false }) {
        // Each round checks done() first, then sleeps 10 ms of real time for the ad threads, then
        // advances the main looper by 100 ms. The default 100 rounds make 100 × 100 ms = 10 s.
        repeat(times) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Every ad kind's view carries the same tag, so this finds whichever ad is showing.
     */
    private fun adView(): View? = activity.window.decorView.findViewWithTag("plain_ad")

    private fun closeAd() {
        activity.window.decorView.findViewWithTag<View>("plain_ad_close").performClick()
        // With no done condition, settle runs all its rounds, letting the close events come
        // through.
        settle()
    }

    @Test
    fun splashStaysOffForTheFirstRunShutDurationOthersShow() {
        // A splash shut duration of 30 hides the splash, while an interstitial shut duration of 0
        // leaves interstitials on.
        startAds("""{"splashShutDuration": 30, "instlShutDuration": 0}""")
        assertFalse(AdHelper.hasSplash())
        val finished = mutableListOf<Boolean>()
        AdHelper.showSplash(activity, container, SplashAdOption().apply { onFinish = { finished += it } })
        // The refused splash reports false to onFinish right away and adds nothing to the
        // container.
        assertEquals(listOf(false), finished)
        assertEquals(0, container.childCount)

        assertTrue(AdHelper.hasInterstitial())
        val interstitial = Events()
        AdHelper.showInterstitial(activity, InterstitialAdOption().apply { listener = interstitial })
        settle { adView() != null }
        closeAd()
        // The interstitial reports load, show and close, in that order.
        assertEquals(listOf("load", "show", "close"), interstitial.names)
    }

    @Test
    fun eachKindShowsWithoutShutDuration() {
        // An empty adCtrl sets no shut durations, so every kind is available.
        startAds("{}")
        assertTrue(AdHelper.hasSplash() && AdHelper.hasFeed() && AdHelper.hasReward() && AdHelper.hasFullVideo())
        val finished = mutableListOf<Boolean>()
        AdHelper.showSplash(activity, container, SplashAdOption().apply { onFinish = { finished += it } })
        settle { adView() != null }
        // The splash is placed inside the given container, and onFinish(true) follows later.
        assertSame(container, adView()!!.parent)
        settle { finished.isNotEmpty() }
        assertEquals(listOf(true), finished)

        val feed = Events()
        AdHelper.showFeed(activity, container, FeedAdOption().apply { listener = feed })
        settle { "show" in feed.names }
        assertSame(container, adView()!!.parent)
        // The container is cleared so that adView finds the next ad and not this feed.
        container.removeAllViews()

        val reward = Events()
        AdHelper.showReward(activity, RewardAdOption().apply { listener = reward })
        settle { adView() != null }
        // Five seconds of looper time pass with the reward ad open, and the expected events then
        // include reward between show and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        closeAd()
        assertEquals(listOf("load", "show", "reward", "close"), reward.names)

        val fullVideo = Events()
        AdHelper.showFullVideo(activity, FullVideoAdOption().apply { listener = fullVideo })
        settle { adView() != null }
        closeAd()
        // A full-video ad reports the same three events as the interstitial.
        assertEquals(listOf("load", "show", "close"), fullVideo.names)
    }
}
