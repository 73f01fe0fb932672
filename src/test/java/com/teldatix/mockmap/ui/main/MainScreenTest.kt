package com.teldatix.mockmap.ui.main

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.amap.api.maps.model.LatLng
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.service.AMapLocationService
import com.teldatix.mockmap.ui.main.mock.MockLocationService
import com.teldatix.mockmap.ui.pay.OpenVipActivity
import com.teldatix.mockmap.ui.selectaddr.PickupActivity
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.utis.Util
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.PaymentData
import galbedex.lib.entity.UserInfo
import galbedex.lib.utils.AppUtils
import localserver.BackendShopRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.math.abs

/** Issue 9: the main screen with a logged-in user: mock address, VIP gate, mocking in the activity and in the background. */
@Config(shadows = [TestProviderLocationManager::class])
class MainScreenTest : AppTestBase() {
    private val lm get() = app.getSystemService(LocationManager::class.java)

    /** The user buys the VIP month card; the server reports the order paid and the app refreshes its user. */
    private fun becomeVip() {
        val order = call<PaymentData> { api.placeOrder(1, 1, false, 0, false, false, false, false, it) }.data!!
        BackendShopRoutes.payOrder(order.orderId!!)
        call<UserInfo> { api.getUserInfo(true, it) }
        assertTrue(AppUtils.isVip())
    }

    /** Binds the services MainActivity binds to the real ones, as Android does. */
    private fun bindRealServices() {
        for (cls in listOf(AMapLocationService::class.java, MockLocationService::class.java)) {
            val service = Robolectric.buildService(cls).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, cls), ComponentName(app, cls), service.onBind(null))
        }
    }

    /** The main screen as the splash leaves it: consent given, app info and the charge config fetched, location granted. */
    private fun openMain(): ActivityController<MainActivity> {
        if (!app.agreePolicy) app.onPolicyAgree()
        await(15_000) { Util.isSupportAMap() }
        // The loopback address has no city; the config is asked for once the IP location named one.
        AppUtils.currentIpCity = "北京市"
        var config: AppConfig? = null
        Util.getAppConfig { config = it }
        await(15_000) { config != null }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(1000) }
    }

    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun settingsDialog(main: MainActivity): AlertDialog {
        main.binding.tvMockHint.performClick()
        return awaitAlert()
    }

    @Test
    fun pickMockAddressThroughSearchAndPickup_keptForTheNextStart() {
        loggedIn()
        val main = openMain().get()
        assertEquals("北京大兴国际机场", main.viewModel.address.value)

        main.binding.btnCurrentMock.performClick()
        val searchIntent = nextStarted(main)
        val search = Robolectric.buildActivity(SearchAddrActivity::class.java, searchIntent).setup().get()
        search.viewModel.keyword.value = "天安门"
        await { search.viewModel.items.value.orEmpty().isNotEmpty() }
        val list = search.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val pickIntent = nextStarted(search)
        val pickup = Robolectric.buildActivity(PickupActivity::class.java, pickIntent).setup().get()
        val map = pickup.binding.aMapView.map
        map.performMarkerDrag(map.mapScreenMarkers.single(), LatLng(39.90480, 116.39780))
        assertEquals("39.9048, 116.3978", pickup.binding.tvLocation.text.toString())
        pickup.binding.btnConfirm.performClick()
        await { pickup.isFinishing }
        shadowOf(search).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pickup).resultIntent)
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        assertEquals("北京市东城区东长安街天安门广场", main.viewModel.address.value)
        val kept = MyApplication.gson.fromJson(MyApplication.mmkv().decodeString("mock_location"), LocationInfo::class.java)
        assertEquals(39.9048, kept.latitude, 1e-6)
        assertEquals(116.3978, kept.longitude, 1e-6)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("北京市东城区东长安街天安门广场", next.viewModel.address.value)
    }

    @Test
    fun nonVipGoesToPay_vipMocksWithTheDialogsModeAndJitter() {
        loggedIn()
        val main = openMain().get()
        main.binding.btnStartMock.performClick()
        assertEquals(OpenVipActivity::class.java.name, nextStarted(main).component!!.className)
        assertEquals(false, main.viewModel.running.value)

        becomeVip()
        // The paid order's notice comes as a dialog on the next main screen.
        val screen = openMain().get()
        val notice = awaitAlert()
        assertEquals("支付成功", titleOf(notice))
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Mode 2 (gps and network in turn), no jitter.
        val settings = settingsDialog(screen)
        settings.findViewById<View>(R.id.tvChangeMode)!!.performClick()
        settings.findViewById<CheckBox>(R.id.chkJitter)!!.performClick()
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(1, MyApplication.mmkv().decodeInt("mock_mode"))
        assertFalse(MyApplication.mmkv().decodeBool("mock_jitter_enabled", true))

        screen.binding.btnStartMock.performClick()
        await { screen.viewModel.running.value == true && lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null }
        await { lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null }
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            val fix = lm.getLastKnownLocation(provider)!!
            // Daxing airport's GCJ-02 point shifted to WGS-84.
            assertTrue(abs(fix.latitude - 39.5096) < 0.0005 && abs(fix.longitude - 116.4201) < 0.0005)
        }
        screen.binding.btnStartMock.performClick()
        await { screen.viewModel.running.value == false }
    }

    private fun titleOf(dialog: AlertDialog): String =
        dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
}
