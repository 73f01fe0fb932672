/*
 * Shared setup for EasyAds tests under Robolectric. TestAdsConfig answers the config with fixed
 * values that turn off device data, and showAd can be switched; Events records every listener
 * callback by name. Before each test AdTestBase initializes MMKV, moves Robolectric's clock to the
 * real time, and opens an activity whose content is a FrameLayout container. After each test it
 * resets four private EasyAds fields by reflection, so the next init starts afresh. init starts
 * EasyAds with data from groMoreData or normalData and waits in settle until it is ready.
 */
package org.nordaren.easyads

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.bean.GroMoreCode
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.bean.NormalAdCode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem

/** The ads' side of the app as MKMPImpl hands it to EasyAds.init. */
class TestAdsConfig : EasyAdsConfig {
    /**
     * canShowAd returns this field, so a test can turn ad display off after init.
     */
    var showAd = true
    override fun opensdkVer(): String? = null
    override fun getWxAppId(): String? = null
    override fun getWxOpenId(): String? = null
    override fun shakable() = false
    override fun isPersonalAdsEnabled() = true
    override fun isProgrammaticAdsEnabled() = true
    override fun canReadPhoneState() = false
    override fun getImei(): String? = null
    override fun canReadMacAddress() = false
    override fun getMacAddress(): String? = null
    override fun canUseStorage() = false
    override fun canReadLocation() = false
    override fun getLocation(): GeoInfo? = null
    override fun getCurrencyExRate(fromCurrency: String, toCurrency: String): Double? = null
    override fun supportMultiProcess() = false
    override fun canUseAndroidId() = false
    override fun getAndroidId(): String? = null
    override fun canReadAppList() = false
    override fun getInstallPackageInfoList(): List<PackageInfo>? = null
    override fun isWxInstalled(): Boolean? = null
    override fun channel() = "test"
    override fun getOaid() = "test-oaid"
    override fun getGroMoreLocalConfig(mediaAppId: String, mediaAppSecret: String): String? = null
    override fun canInit() = true
    override fun canShowAd() = showAd
    override fun isDebugMode() = true
    override fun isLogEnabled() = false
}

/** Writes down every event an ad reports, by name. */
class Events : RewardAdListener {
    /**
     * Event names in the order they arrived; onCreate adds no name but keeps the created ad.
     */
    val names = mutableListOf<String>()
    var created: IAd? = null
    override fun onLoadFail(ad: IAd?) { names += "loadFail" }
    override fun onCreate(ad: IAd) { created = ad }
    override fun onLoad(ad: IAd) { names += "load" }
    override fun onShow(ad: IAd) { names += "show" }
    override fun onClicked(ad: IAd) { names += "click" }
    override fun onClose(ad: IAd) { names += "close" }
    override fun onDislike(ad: IAd, message: String?) { names += "dislike" }
    override fun onRewardArrived(ad: IAd) { names += "reward" }
    override fun onSkip(ad: IAd) { names += "skip" }
    override fun onVideoError(ad: IAd) { names += "videoError" }
}

abstract class AdTestBase {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val config = TestAdsConfig()
    protected lateinit var activity: ComponentActivity
    protected lateinit var container: FrameLayout

    @Before
    fun setUpAds() {
        MMKV.initialize(app)
        // The ad code stamps shows with the real clock and Android's DateUtils reads Robolectric's:
        // bring Robolectric's clock to the real one, as they are on a device.
        pass(System.currentTimeMillis() - ShadowSystem.currentTimeMillis())
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    /** EasyAds lives as long as the process: a new test (or a restart) starts it anew. */
    @After
    fun restartProcess() {
        // initializing and initialized are reset to false, provider and mmkv to null;
        // getDeclaredField throws if EasyAds has no field by one of these names.
        for (name in listOf("initializing", "initialized", "provider", "mmkv")) {
            EasyAds::class.java.getDeclaredField(name).apply { isAccessible = true }.set(EasyAds, if (name.startsWith("init")) false else null)
        }
    }

    protected fun init(data: EasyAdsData) {
        // Uses the default multi-process MMKV; settle returns once isReady holds, or after its
        // last round if it never does.
        EasyAds.init(app, MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null), config, data)
        settle { EasyAds.isReady() }
    }

    /** Runs the main looper (and lets the ad threads work) until done() or 10 s of ad time. */
    protected fun settle(done: () -> Boolean = { false }) {
        // At most 100 rounds of a 5 ms real sleep plus 100 ms of looper time, so 10 s of ad time
        // and about 0.5 s of real sleep. done() is checked first, so a condition that already
        // holds returns without idling; the default never holds and runs every round.
        repeat(100) {
            if (done()) return
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Lets ad time pass, e.g. a video's run. */
    protected fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Looks for the tagged ad view anywhere under the window's decor view; null when no ad is on
     * screen.
     */
    protected fun adView(): View? = activity.window.decorView.findViewWithTag("plain_ad")

    /** Taps the close (or skip) mark of the ad on screen. */
    protected fun closeAd() {
        // Throws a null pointer error if no close mark is on screen.
        activity.window.decorView.findViewWithTag<View>("plain_ad_close").performClick()
        settle()
    }

    /**
     * Each Triple is passed to addShowCtrl as its three arguments. The data has one enabled beizi
     * network and an enabled code for each of five ad types, with ids of gm- followed by the type.
     */
    protected fun groMoreData(vararg ctrl: Triple<String, Int, Int>): EasyAdsData =
        EasyAdsData.Builder().setRequestType("GroMore").setGroMoreApp("5001", true)
            .addGroMoreADN(GroMoreADN().apply { id = "101"; name = "beizi"; appId = "bz-app"; enabled = true })
            .apply {
                for (t in listOf("splash", "feed", "interstitial_vertical", "full_video_vertical", "reward_vertical")) {
                    addGroMoreCode(GroMoreCode().apply { type = t; codeId = "gm-$t"; enabled = true })
                }
                ctrl.forEach { addShowCtrl(it.first, it.second, it.third) }
            }.build()

    /**
     * One enabled beizi app with priority 1 and codes for splash, feed and interstitial only;
     * unlike groMoreData, no full-screen video or reward code is set.
     */
    protected fun normalData(vararg ctrl: Triple<String, Int, Int>): EasyAdsData =
        EasyAdsData.Builder().setRequestType("Normal")
            .addNormalAdApp(NormalAdApp().apply {
                enabled = true; adnName = "beizi"; appId = "bz-app"; priority = 1
                codeList = listOf("splash", "feed", "interstitial_vertical").map { t ->
                    NormalAdCode().apply { type = t; codeId = "bz-$t"; enabled = true }
                }
            })
            .apply { ctrl.forEach { addShowCtrl(it.first, it.second, it.third) } }
            .build()
}
