/*
 * Tests of how the per-type show interval and daily maximum refuse or allow shows. The feed and
 * interstitial helpers each make one show attempt and return the event names it produced, and a
 * refused attempt shows up as a lone loadFail. One test restarts the process and initialises again
 * to check that a limit outlives the restart. Others check that ignoreLimit gets past the interval
 * and that forceShow gets past the app's showAd switch.
 */
package org.nordaren.easyads

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.robolectric.RobolectricTestRunner

/** The show interval and daily maximum per ad type, kept in MMKV. */
@RunWith(RobolectricTestRunner::class)
class ShowLimitTest : AdTestBase() {

    private fun feed(): Events {
        val events = Events()
        // Clearing the container first gives each attempt an empty container to show in.
        container.removeAllViews()
        EasyAds.showFeed(activity, container, FeedAdOption().apply { listener = events })
        // Waits until the last event is not load: that is show for a shown feed or loadFail for a
        // refused one.
        settle { events.names.isNotEmpty() && (events.names.last() != "load") }
        return events
    }

    private fun interstitial(ignoreLimit: Boolean = false): Events {
        val events = Events()
        EasyAds.showInterstitial(activity, InterstitialAdOption().apply { listener = events; this.ignoreLimit = ignoreLimit })
        settle { adView() != null || "loadFail" in events.names }
        // The ad is closed only when it showed, so the next attempt starts with nothing on screen.
        if (adView() != null) closeAd()
        return events
    }

    @Test
    fun dailyMaximumAllowsExactlyThatManyShows() {
        init(groMoreData(Triple("feed", 0, 2)))
        assertEquals(listOf("load", "show"), feed().names)
        assertEquals(listOf("load", "show"), feed().names)
        // With a cap of 2 the third attempt is refused before loading, so no load event comes.
        assertEquals(listOf("loadFail"), feed().names)
    }

    @Test
    fun intervalHoldsAcrossARestartAndIgnoreLimitPassesIt() {
        val data = groMoreData(Triple("interstitial_vertical", 3600, -1))
        init(data)
        assertEquals(listOf("load", "show", "close"), interstitial().names)
        // A 3600 s interval refuses the second show straight after the first.
        assertEquals(listOf("loadFail"), interstitial().names)

        restartProcess()
        // The SDK is set up again on a fresh MMKV instance after the restart, and the refusal
        // below shows the last show time was read back from there.
        EasyAds.init(app, MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null), config, data)
        settle { EasyAds.isReady() }
        assertEquals(listOf("loadFail"), interstitial().names)
        // ignoreLimit gets past the interval that refused the call just before.
        assertEquals(listOf("load", "show", "close"), interstitial(ignoreLimit = true).names)
    }

    @Test
    fun forceShowPassesTheAppsSwitch() {
        init(groMoreData(Triple("feed", 0, -1)))
        config.showAd = false
        assertEquals(listOf("loadFail"), feed().names)
        val events = Events()
        // forceShow gets past the app's showAd switch that refused the plain call above.
        EasyAds.showFeed(activity, container, FeedAdOption().apply { listener = events; forceShow = true })
        settle { "show" in events.names }
        assertEquals(listOf("load", "show"), events.names)
    }
}
