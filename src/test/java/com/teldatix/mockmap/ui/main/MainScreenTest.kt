/*
 * Drives MainActivity in Robolectric with a logged-in user against the local server. It covers the
 * mock address pick, the VIP gate and its paid notice, foreground and background mocking with
 * fixes read back from LocationManager, the map list limit and badge, and served ads. openMain
 * prepares what the splash would leave and launches the screen. Child screens are built by hand
 * from the intents MainActivity starts, and their results are fed back with receiveResult. Every
 * controller from launch is recorded, so closeScreens can tear them down. Both @After methods
 * restore server and ad-library state that tests change.
 */
package com.teldatix.mockmap.ui.main

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.DateUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.JsonParser
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.service.AMapLocationService
import com.teldatix.mockmap.ui.login.LoginActivity
import com.teldatix.mockmap.ui.main.mock.MockLocationService
import com.teldatix.mockmap.ui.mockmap.main.AMapMockMapMainActivity
import com.teldatix.mockmap.ui.pay.OpenVipActivity
import com.teldatix.mockmap.ui.selectaddr.PickupActivity
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.ui.splash.SplashAdActivity
import com.teldatix.mockmap.utis.Util
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.UserInfo
import galbedex.lib.utils.AppUtils
import localserver.Backend
import localserver.BackendAccountRoutes
import localserver.BackendShopRoutes
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.nordaren.easyads.EasyAds
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration
import kotlin.math.abs

/** The main screen with a logged-in user: mock address, VIP gate, mocking in the activity and in the background. */
@Config(shadows = [TestProviderLocationManager::class])
class MainScreenTest : AppTestBase() {
    /**
     * Looked up on each access rather than stored.
     */
    private val lm get() = app.getSystemService(LocationManager::class.java)

    /** The user buys the VIP month card; the server reports the order paid and the app refreshes its user. */
    private fun becomeVip() {
        // payOrder marks the new order paid on the local server; getUserInfo then refreshes the
        // stored user, so AppUtils.isVip() sees the VIP state.
        val order = call<PaymentData> { api.placeOrder(0, 1, false, 1, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(order.orderId!!)
        call<UserInfo> { api.getUserInfo(true, it) }
        assertTrue(AppUtils.isVip())
    }

    /** Binds the services MainActivity binds to the real ones, as Android does. */
    private fun bindRealServices(): MockLocationService {
        // AMapLocationService is registered first and MockLocationService second; the loop returns
        // on the second, so both bindings exist before the caller gets the mock service.
        for (cls in listOf(AMapLocationService::class.java, MockLocationService::class.java)) {
            val service = Robolectric.buildService(cls).create().get()
            // Maps each service intent to the binder the real service returns, so the activity's
            // connection receives a working binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, cls), ComponentName(app, cls), service.onBind(null))
            if (service is MockLocationService) return service
        }
        error("unreachable")
    }

    /** The main screen as the splash leaves it: consent given, app info and the charge config fetched, location granted. */
    private fun openMain(): ActivityController<MainActivity> {
        // Waits up to 15 seconds for either map support check to pass.
        await(15_000) { Util.isSupportAMap() || Util.isSupportTencentMap() }
        // The consent dialog shows once the app info has come.
        if (!app.agreePolicy) app.onPolicyAgree()
        // The loopback address has no city; the config is asked for once the IP location named one.
        AppUtils.currentIpCity = "北京市"
        // getAppConfig answers through a callback; polling config for non-null waits for that
        // answer before the screen opens.
        var config: AppConfig? = null
        Util.getAppConfig { config = it }
        await(15_000) { config != null }
        // Granted before launch, so the permission is in place when MainActivity first starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A one-second idle lets the screen's posted start-up work run before the test continues.
        return launch(MainActivity::class.java).also { idle(1000) }
    }

    /**
     * Holds every controller from launch, in launch order; closeScreens walks it backwards.
     */
    private val launched = ArrayList<ActivityController<*>>()

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { launched += it }

    /** Ends this test's screens, so none of their late replies reaches the next test's app; the server's maps as served. */
    @After
    fun closeScreens() {
        // Reverse order closes the most recently opened screen first; runCatching keeps one failed
        // teardown, such as a screen already finished, from skipping the rest.
        for (c in launched.reversed()) runCatching { c.pause().stop().destroy() }
        // The Tencent-only test narrows supportMaps; this restores both kinds for the next test.
        BackendAccountRoutes.APP_INFO.addProperty("supportMaps", "gaode,tencent")
    }

    private fun idle(ms: Long) {
        // Advances the main looper's clock by ms, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The latest toast, once the main looper has shown it (the app posts its toasts). */
    private fun shownToast(): String? {
        idle(100)
        return toast()
    }

    private fun settingsDialog(main: MainActivity): AlertDialog {
        // The mock hint opens the settings alert that holds the mode, jitter and background
        // controls.
        main.binding.tvMockHint.performClick()
        return awaitAlert()
    }

    /** The address pick as the user makes it: search [keyword], tap the first place, [drag] the pickup marker, confirm. */
    private fun pickThroughSearch(main: MainActivity, keyword: String, drag: (PickupActivity) -> Unit): SearchAddrActivity {
        main.binding.btnCurrentMock.performClick()
        // Robolectric only records started activities, so the search screen is built from the
        // intent main asked to start, and its extras pass through.
        val searchIntent = nextStarted(main)
        val search = launch(SearchAddrActivity::class.java, searchIntent).get()
        search.viewModel.keyword.value = keyword
        await { search.viewModel.items.value.orEmpty().isNotEmpty() }
        val list = search.binding.recyclerView
        // RecyclerView creates view holders only on layout, so the list is measured and laid out
        // in a 1080×1920 area before the row at position 0 is asked for.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val pickIntent = nextStarted(search)
        val pickup = launch(PickupActivity::class.java, pickIntent).get()
        drag(pickup)
        pickup.binding.btnConfirm.performClick()
        await { pickup.isFinishing }
        // Results are fed back by hand, innermost first: pickup's result reaches search, and
        // search's own result, set once it has handled that, then reaches main.
        shadowOf(search).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pickup).resultIntent)
        shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        return search
    }

    @Test
    fun pickMockAddressThroughSearchAndPickup_keptForTheNextStart() {
        loggedIn()
        val main = openMain().get()
        // Before any pick, the screen shows its default mock address.
        assertEquals("北京大兴国际机场", main.viewModel.address.value)

        val search = pickThroughSearch(main, "天安门") { pickup ->
            val map = pickup.binding.aMapView.map
            // The map has exactly one screen marker, the pickup pin; dragging it to 39.90480,
            // 116.39780 shows as 39.9048, 116.3978, with the trailing zeros dropped.
            map.performMarkerDrag(map.mapScreenMarkers.single(), LatLng(39.90480, 116.39780))
            assertEquals("39.9048, 116.3978", pickup.binding.tvLocation.text.toString())
        }
        assertTrue(search.isFinishing)

        assertEquals("北京市东城区东长安街天安门广场", main.viewModel.address.value)
        // The picked point is kept in mmkv under mock_location as JSON, and a fresh MainActivity
        // reads the same address back.
        val kept = MyApplication.gson.fromJson(MyApplication.mmkv().decodeString("mock_location"), LocationInfo::class.java)
        assertEquals(39.9048, kept.latitude, 1e-6)
        assertEquals(116.3978, kept.longitude, 1e-6)
        val next = launch(MainActivity::class.java).get()
        assertEquals("北京市东城区东长安街天安门广场", next.viewModel.address.value)
    }

    @Test
    fun pickMockAddressOnTencentMaps_searchAndPickupWithTheServersKey() {
        serveAppInfo("supportMaps", "tencent")
        loggedIn()
        val main = openMain().get()
        // The Tencent search needs the server's web API key, so the pick waits until Util has it.
        await { Util.getTencentMapWebApiSecretKey() != null }
        pickThroughSearch(main, "颐和园") { pickup ->
            val map = (pickup.supportFragmentManager.findFragmentById(R.id.tencentMapView) as SupportMapFragment).map
            // Same drag as the AMap case, on the map held by the Tencent SupportMapFragment;
            // 40.0001, 116.2755 shows unchanged.
            map.performMarkerDrag(map.mapScreenMarkers.single(), com.tencent.tencentmap.mapsdk.maps.model.LatLng(40.0001, 116.2755))
            assertEquals("40.0001, 116.2755", pickup.binding.tvLocation.text.toString())
        }
        assertEquals("北京市海淀区新建宫门路19号颐和园", main.viewModel.address.value)
    }

    @Test
    fun nonVipGoesToPay_vipMocksWithTheDialogsModeAndJitter() {
        loggedIn()
        val main = openMain().get()
        // As a non-VIP user, start opens OpenVipActivity and running stays false.
        main.binding.btnStartMock.performClick()
        idle(500)
        assertEquals(OpenVipActivity::class.java.name, nextStarted(main).component!!.className)
        assertEquals(false, main.viewModel.running.value)

        becomeVip()
        // The paid order's notice comes as a dialog on the next main screen.
        val controller = openMain()
        val screen = controller.get()
        val notice = awaitAlert()
        assertEquals("支付成功", titleOf(notice))
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Mode 2 (gps and network in turn), no jitter.
        val settings = settingsDialog(screen)
        // One tap on the mode changer stores mock_mode 1, and one tap on the jitter box turns
        // jitter off; decodeBool with default true returning false shows that false was written,
        // not merely absent.
        settings.findViewById<View>(R.id.tvChangeMode)!!.performClick()
        settings.findViewById<CheckBox>(R.id.chkJitter)!!.performClick()
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(1, MyApplication.mmkv().decodeInt("mock_mode"))
        assertFalse(MyApplication.mmkv().decodeBool("mock_jitter_enabled", true))

        screen.binding.btnStartMock.performClick()
        // Network is awaited first and GPS separately, since in this mode the providers are fed in
        // turn and the GPS fix can come later.
        await { screen.viewModel.running.value == true && lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null }
        await { lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null }
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            // Each provider's last fix must lie within 0.0005 degrees of 39.5096, 116.4201 on both
            // axes.
            val fix = lm.getLastKnownLocation(provider)!!
            // Daxing airport's GCJ-02 point shifted to WGS-84.
            assertTrue(abs(fix.latitude - 39.5096) < 0.0005 && abs(fix.longitude - 116.4201) < 0.0005)
        }
        screen.binding.btnStartMock.performClick()
        await { screen.viewModel.running.value == false }
        // The notice marked read goes to the server when the screen stops.
        controller.pause().stop()
        await { call<MyPage<MyNotification>> { api.queryUnreadNotifications(1, 5, it) }.data?.records.isNullOrEmpty() }
    }

    @Test
    fun backgroundMockingRunsInTheServiceWithItsNotification_floatingViewStops() {
        loggedIn()
        becomeVip()
        // Bound before openMain, so MainActivity connects to the real MockLocationService whose
        // running state the test checks.
        val service = bindRealServices()
        // Reports the overlay permission as granted, which the background dialog's toggle then
        // shows.
        ShadowSettings.setCanDrawOverlays(true)
        val controller = openMain()
        val main = controller.get()
        // Dismisses the paid-order notice that follows becomeVip.
        awaitAlert().dismiss()
        val settings = settingsDialog(main)
        settings.findViewById<CheckBox>(R.id.chkBackground)!!.performClick()
        assertTrue(MyApplication.mmkv().decodeBool("background_mock_enabled"))
        // The neutral button of the settings alert opens the background settings dialog.
        settings.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // The background settings dialog shows the overlay permission on.
        await { dialog()?.findViewById<View>(R.id.ivAlertWindow) != null }
        val toggles = dialog()!!
        // createdFromResId tells which drawable resource the toggle image was set from.
        assertEquals(R.drawable.ic_toggle_on, shadowOf(toggles.findViewById<ImageView>(R.id.ivAlertWindow).drawable).createdFromResId)
        toggles.dismiss()

        main.binding.btnStartMock.performClick()
        await { main.viewModel.running.value == true && service.isRunning() }
        // The service must be in the foreground, with its notification titled as running.
        assertEquals("正在运行模拟定位", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        // The app goes to the background: the floating view comes up; its stop button ends mocking.
        controller.pause().stop()
        var floating: View? = null
        // Each poll advances the looper by 1.1 seconds, then searches all window views for the one
        // holding itemStop, which is the floating view.
        await {
            idle(1100)
            floating = WindowManagerGlobal.getInstance().windowViews.lastOrNull { it.findViewById<View>(R.id.itemStop) != null }
            floating != null
        }
        floating!!.findViewById<View>(R.id.itemStop).performClick()
        await { main.viewModel.running.value == false && !service.isRunning() }
        assertEquals("模拟定位已停止，正在返回...", shownToast())
    }

    @Test
    fun showMyPositionOpensTheMapAtTheLocatedPlace() {
        loggedIn()
        bindRealServices()
        val main = openMain().get()
        main.binding.tvViewLocation.performClick()
        // Before any fix, the tap only answers with a toast.
        assertEquals("未获取到您的定位", shownToast())
        // A GPS fix at 39.9087, 116.3975, stamped with the current time, is pushed through the
        // shadow location manager.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9087
            longitude = 116.3975
            time = System.currentTimeMillis()
        })
        await { main.locationService?.myLocation != null }
        // The extra 700 ms lets the screen take the fix in before the second tap.
        idle(700)
        main.binding.tvViewLocation.performClick()
        val intent = nextStarted(main)
        assertEquals(AMapLocationActivity::class.java.name, intent.component!!.className)
        val shown = launch(AMapLocationActivity::class.java, intent).get()
        // The location screen shows one marker, placed within 1e-9 degrees of the service's
        // myLocation.
        val marker = shown.binding.mapView.map.mapScreenMarkers.single()
        assertEquals(main.locationService!!.myLocation!!.latitude, marker.position.latitude, 1e-9)
        assertEquals(main.locationService!!.myLocation!!.longitude, marker.position.longitude, 1e-9)
    }

    @Test
    fun mapListWithItsLimit_andTheMessageBadge() {
        val me = loggedIn().userInfo!!
        // Another user invites me to a map: one unread message for me.
        loginNewUser()
        val theirs = call<MockMap> { api.createMockMap("他的地图", it) }.data!!
        simple { api.addMockMapMemberRequest(theirs.id!!, me.username!!, it) }
        // Logs back in as me, so the two maps created next and the screen opened afterwards belong
        // to me.
        call<LoginResp> { api.loginByPassword(me.username!!, "pw123456", false, it) }
        for (name in listOf("地图一", "地图二")) call<MockMap> { api.createMockMap(name, it) }

        val main = openMain().get()
        // Waits until the badge count is 1 and the list holds both maps.
        await { main.viewModel.msgSize.value == 1 && main.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals("已建地图（2）", main.binding.tvMapListTitle.text.toString())
        main.binding.tvAddMap.performClick()
        // With two maps and no VIP, adding a map is refused with a limit alert.
        assertEquals("模拟地图个数已达上限，开通会员可无限制添加", awaitAlert().text(android.R.id.message))
        awaitAlert().dismiss()
        val list = main.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle(700)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = nextStarted(main)
        assertEquals(AMapMockMapMainActivity::class.java.name, intent.component!!.className)
        // Row order is not asserted, so either map name is accepted in the started intent.
        assertTrue(intent.getParcelableExtra<MockMap>("mock_map")!!.name in listOf("地图一", "地图二"))
    }

    @Test
    fun expiredLoginGoesToTheLoginScreen() {
        val user = loggedIn().userInfo!!
        // Tokens expired before the screen opens make it send the user to LoginActivity and finish
        // itself.
        Backend.expireTokens(user.id!!)
        val main = openMain().get()
        assertEquals(LoginActivity::class.java.name, nextStarted(main).component!!.className)
        assertTrue(main.isFinishing)
    }

    @After
    fun noAds() {
        // Strips the served ads and turns the trial off; the reflection then resets EasyAds'
        // private fields (initializing and initialized to false, provider and mmkv to null), so
        // the next test's ads start from an uninitialised library.
        BackendAccountRoutes.APP_INFO.remove("adData")
        BackendAccountRoutes.APP_CONFIG.remove("adCtrl")
        BackendAccountRoutes.APP_CONFIG.addProperty("showTrial", false)
        for (name in listOf("initializing", "initialized", "provider", "mmkv")) {
            EasyAds::class.java.getDeclaredField(name).apply { isAccessible = true }.set(EasyAds, if (name.startsWith("init")) false else null)
        }
    }

    /** The server serves ads of these kinds; the app starts its ads when app info and config arrive. */
    private fun serveAds(vararg types: String) {
        // Builds adData with one code entry per type; serveAds("reward_vertical") adds {"type":
        // "reward_vertical", "codeId": "gm-reward_vertical", "enabled": true}.
        BackendAccountRoutes.APP_INFO.add("adData", JsonParser.parseString("""{"requestType": "GroMore",
            "groMoreAppList": [{"adnName": "pangle", "adnAppId": "5001", "enabled": true}],
            "groMoreCodeList": [${types.joinToString { """{"type": "$it", "codeId": "gm-$it", "enabled": true}""" }}]}"""))
        BackendAccountRoutes.APP_CONFIG.add("adCtrl", JsonParser.parseString("{}"))
        if (!app.agreePolicy) app.onPolicyAgree()
        // Config and app info are fetched directly, not through a screen; the wait idles 100 ms
        // per poll until EasyAds reports ready.
        call<AppConfig> { api.getAppConfig(it) }
        call<AppInfo> { api.getAppInfo(1, listOf("appUniversalInfo", "adData"), it) }
        await { idle(100); EasyAds.isReady() }
    }

    /**
     * Ad views are found by tag anywhere in the activity's decor view; null means no ad is shown.
     */
    private fun Activity.adView(): View? = window.decorView.findViewWithTag("plain_ad")

    private fun Activity.closeAd() {
        // Taps the close control found by tag and gives the looper 100 ms to remove the ad.
        window.decorView.findViewWithTag<View>("plain_ad_close").performClick()
        idle(100)
    }

    @Test
    fun adsOnTheMainScreen_interstitialOnOpen_fullVideoAfterThePayPage_thenCustomSplashWithinTenMinutes() {
        loggedIn()
        serveAds("interstitial_vertical", "full_video_vertical")
        // A splash was just shown: the pay page's return brings the full video, not a splash.
        MyApplication.mmkv().encode("main_splash_ad_showing_millis", System.currentTimeMillis())
        val controller = openMain()
        val main = controller.get()
        // The first ad after opening is the interstitial.
        await { idle(100); main.adView() != null }
        main.closeAd()

        // The pay page event followed by a pause and resume stands for the return from the pay
        // page; the full video then shows and stamps main_inst_ad_showing_millis.
        EventBus.getDefault().post("com.teldatix.mockmapp.ACTION_ON_PAY_PAGE_OPENED")
        idle(1000)
        controller.pause().resume()
        await { idle(100); main.adView() != null }
        main.closeAd()
        assertTrue(MyApplication.mmkv().decodeLong("main_inst_ad_showing_millis") > 0)

        // Within ten minutes of that video the next return shows the custom splash instead.
        EventBus.getDefault().post("com.teldatix.mockmapp.ACTION_ON_PAY_PAGE_OPENED")
        controller.pause().resume()
        val splash = nextStarted(main)
        assertEquals(SplashAdActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("show_custom_splash_only", false))
    }

    /** A non-VIP user with the trial on starts mocking through the gate's reward ad, watched to the end or not. */
    private fun startThroughTrialAd(watchToTheEnd: Boolean): MainActivity {
        loggedIn()
        // The trial is on for a non-VIP user, so the start button shows a gate alert whose neutral
        // button plays the reward ad.
        BackendAccountRoutes.APP_CONFIG.addProperty("showTrial", true)
        serveAds("reward_vertical")
        val main = openMain().get()
        main.binding.btnStartMock.performClick()
        awaitAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        await { idle(100); main.adView() != null }
        // Watching to the end means 35 seconds of looper time before closing; otherwise the ad is
        // closed at once.
        if (watchToTheEnd) idle(35_000)
        main.closeAd()
        return main
    }

    @Test
    fun trialAdSkipped_noMocking() {
        val main = startThroughTrialAd(false)
        assertEquals("未看完广告，无法使用此功能", awaitAlert().text(android.R.id.message))
        // A second of idling gives any late start time to happen; running must still be false.
        idle(1000)
        assertEquals(false, main.viewModel.running.value)
    }

    @Test
    fun trialAdWatched_mocks() {
        val main = startThroughTrialAd(true)
        await { main.viewModel.running.value == true }
        // The mock started by the trial is stopped again with the same button.
        main.binding.btnStartMock.performClick()
        await { main.viewModel.running.value == false }
    }

    @Test
    fun postponeVipByRewardAd_thenTooSoon_thenTenADay() {
        loggedIn()
        becomeVip()
        val main = openMain().get()
        awaitAlert().dismiss()
        serveAds("reward_vertical")
        // The VIP expiry stored before the reward, kept to compare with the value afterwards.
        val before = AppUtils.getLoginRespData()!!.userInfo!!.vipExpires!!

        main.binding.tvMockTip2.performClick()
        awaitAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { main.adView() != null }
        idle(35_000)
        main.closeAd()
        // Waits for the reward alert by the start of its message; the new expiry is then later
        // locally and equal to the server's.
        await { dialog()?.let { it is AlertDialog && it.text(android.R.id.message).startsWith("恭喜你！获得了") } == true }
        val after = AppUtils.getLoginRespData()!!.userInfo!!.vipExpires!!
        assertTrue(after > before)
        assertEquals(after, call<UserInfo> { api.getUserInfo(true, it) }.data!!.vipExpires)
        awaitAlert().dismiss()

        // An immediate second try is refused as too soon, yet the day's counter already reads 1.
        main.binding.tvMockTip2.performClick()
        assertEquals("您的操作太快了，请至少间隔1分钟再来", awaitAlert().text(android.R.id.message))
        awaitAlert().dismiss()
        val mmkv = MyApplication.autoKeyMmkv
        // The counter key is per day: postponevip_ followed by today's start-of-day millis.
        val key = "postponevip_" + DateUtils.getStartOfDay(System.currentTimeMillis())
        assertEquals(1, mmkv.decodeInt(key))
        // Setting today's count to 10, with 3600 as the third argument, makes the next try report
        // the day's tries used up, by toast rather than alert.
        mmkv.encode(key, 10, 3600)
        main.binding.tvMockTip2.performClick()
        assertEquals("今日延期次数已用完，请明日再来", shownToast())
    }

    private fun titleOf(dialog: AlertDialog): String =
        dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
}
