/*
 * Robolectric tests of two features: the mock-location executor feeding a picked place to the GPS
 * provider, and the address search screen finding places by keyword and city. The mock test gives
 * the executor a fixed coordinate through a settings provider, starts it with changeMockStatus,
 * and reads the fix back with getLastKnownLocation. It records the executor's running state from
 * its callback into a shared field. The search tests set the view model's city and keyword values,
 * poll with await until the results list changes, then check titles, the rendered row and the
 * intent returned on a click.
 */
package com.teldatix.mockmap.ui.main

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.main.mock.MockLocationCallback
import com.teldatix.mockmap.ui.main.mock.MockLocationExecutor
import com.teldatix.mockmap.ui.main.mock.MockLocationSettingsProvider
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.utis.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager
import kotlin.math.abs

/**
 * Robolectric's LocationManager keeps no test providers: a test provider's location is handed on as
 * that provider's location, as Android does.
 */
@Implements(LocationManager::class)
class TestProviderLocationManager : ShadowLocationManager() {
    @Implementation
    protected fun setTestProviderLocation(provider: String, location: Location) {
        // simulateLocation makes the location the provider's last known one, which is what the
        // mock test reads back through getLastKnownLocation.
        simulateLocation(provider, location)
    }
}

@Config(shadows = [TestProviderLocationManager::class])
class MockLocationTest : AppTestBase() {

    @Test
    fun mockLoopReportsThePickedPlaceInWgs84() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted before the executor is built and started.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val executor = MockLocationExecutor(app)
        // The callback copies every status change into runningState, so the assertions at 68 and
        // 70 see what the executor reported.
        executor.setCallback(object : MockLocationCallback {
            override fun onStatusChange(running: Boolean) {
                runningState = running
            }

            override fun onDevelopmentRequired() {}
        })
        executor.setSettingsProvider(object : MockLocationSettingsProvider {
            // The picked place, latitude first. Mode 0 without jitter keeps the reported fix
            // fixed, so a single reading can be compared against the expected values.
            override fun location() = doubleArrayOf(39.510948, 116.426267)
            override fun mockMode() = 0
            override fun mockJitterEnabled() = false
        })
        // The first call starts mocking and the second call at 69 stops it.
        executor.changeMockStatus()
        val lm = app.getSystemService(LocationManager::class.java)
        // The fix arrives after the start call returns, so the test polls before it reads the
        // location.
        await { lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null }
        val location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
        // GCJ-02 of Daxing airport shifted to WGS-84: about 0.0013° south and 0.0062° west.
        assertTrue(abs(location.latitude - 39.5096) < 0.001)
        // The 0.001° tolerance is tighter than the shift: reporting the input unchanged would miss
        // by about 0.0013° in latitude (39.510948 against 39.5096) and by 0.0062° in longitude.
        assertTrue(abs(location.longitude - 116.4201) < 0.001)
        assertTrue(runningState)
        executor.changeMockStatus()
        // This is checked straight after the stop call, so the callback has to fire before
        // changeMockStatus returns. Only isRunning is given time to settle.
        assertFalse(runningState)
        await { !executor.isRunning() }
    }

    /**
     * False until the callback reports a start, so the check at 68 can only pass if the executor
     * said it was running.
     */
    private var runningState = false

    @Test
    fun addressSearchByKeywordAndCityReturnsThePickedPlace() {
        MyApplication.getInstance().onPolicyAgree()
        // With need_pick_detail false, clicking a row returns its place at once, as checked from
        // 105 on.
        val controller = Robolectric.buildActivity(
            SearchAddrActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchAddrActivity::class.java).putExtra("need_pick_detail", false)
        ).setup()
        val activity = controller.get()
        val vm = activity.viewModel
        // The screen searches with the map the server's app info names.
        await { Util.isSupportAMap() }
        // An empty keyword starts no search.
        vm.keyword.value = ""
        // Two seconds of main-looper time lets any delayed search for the empty keyword run.
        // Loading still has to be false afterwards and the list empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(false, vm.loading.value)
        assertTrue(vm.items.value!!.isEmpty())

        vm.city.value = "北京"
        vm.keyword.value = "北京南"
        await { vm.items.value!!.isNotEmpty() }
        val item = vm.items.value!![0]
        assertEquals("北京南站", item.title)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recyclerView
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("北京南站", (row.findViewById<android.widget.TextView>(com.teldatix.mockmap.R.id.tvTitle)).text.toString())
        // The click sets the result under "location_info" and finishes the screen.
        row.performClick()
        val result = shadowOf(activity).resultIntent
        val info = result.getParcelableExtra<LocationInfo>("location_info")!!
        assertEquals(item.address, info.address)
        assertTrue(info.address!!.contains("丰台区"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sameKeywordSearchedInAnotherCityFindsThatCitysPlaces() {
        MyApplication.getInstance().onPolicyAgree()
        // Built without extras, unlike the previous test.
        val vm = Robolectric.buildActivity(SearchAddrActivity::class.java).setup().get().viewModel
        await { Util.isSupportAMap() }
        vm.city.value = "北京"
        vm.keyword.value = "站"
        await { vm.items.value!!.isNotEmpty() }
        assertEquals(listOf("北京南站", "北京西站"), vm.items.value!!.map { it.title })
        // Clearing the list first keeps the await at 125 from passing on the Beijing results still
        // shown.
        vm.keyword.value = ""
        await { vm.items.value!!.isEmpty() }
        vm.city.value = "上海"
        vm.keyword.value = "站"
        await { vm.items.value!!.isNotEmpty() }
        assertEquals(listOf("上海虹桥站"), vm.items.value!!.map { it.title })
    }
}
