package com.teldatix.mockmap.ui.mockmap

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.TestMyApplication
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.main.MainActivity
import com.teldatix.mockmap.ui.mockmap.main.MenuItem
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.MockMap
import localserver.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mock map screens' tests: users with phone numbers, the map kind the server names, the main screen's map list. */
abstract class MapTestBase : AppTestBase() {

    /** The server names [kind] ("gaode" or "tencent") as the supported map, and the app fetches it anew. */
    protected fun useMaps(kind: String) {
        // The cached answers are dropped first; otherwise the kind served below would not be read.
        TestMyApplication.forgetUtil("supportAMap", "supportTencentMap")
        serveAppInfo("supportMaps", kind)
        // Fetching app info here loads the served kind before any screen asks for it.
        call<AppInfo> { api.getAppInfo(1, listOf("supportMaps"), it) }
    }

    /** A new user on the server whose name is a phone number. */
    protected fun newUser(): String = ("139" + (10_000_000..99_999_999).random()).also { Backend.addUser(it, "pw123456") }

    /**
     * This uses the same password every newUser gets.
     */
    protected fun loginAs(phone: String): LoginResp = call<LoginResp> { api.loginByPassword(phone, "pw123456", false, it) }.data!!

    protected fun newMap(name: String): MockMap = call<MockMap> { api.createMockMap(name, it) }.data!!

    protected fun mapOnServer(id: Int): MockMap = call<MockMap> { api.getMockMap(id, it) }.data!!

    /** Opens [map] as the user does: the main screen lists it, a tap on its row starts the map screen. */
    protected fun <T : Activity> openFromMainList(map: MockMap, screen: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(com.teldatix.mockmap.R.id.recyclerView)
        // Row 0 is taken as the map. The tests' users have only one map, and the checks below
        // confirm the class and id.
        await { layOut(list).childCount > 0 }
        list.getChildAt(0).performClick()
        val intent = nextStarted(main)
        org.junit.Assert.assertEquals(screen.name, intent.component!!.className)
        org.junit.Assert.assertEquals(map.id, intent.getParcelableExtra<MockMap>("mock_map")!!.id)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    protected fun <V : ViewGroup> layOut(view: V): V {
        // The width is exact and the height at most 1920, so a RecyclerView lays out only the rows
        // that fit. rowTexts and childCount see only those rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    /** The texts of a laid-out list's rows (the TextView with [id] in each). */
    protected fun rowTexts(list: RecyclerView, id: Int): List<String> =
        (0 until layOut(list).childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** The titles of the menu the map screen's more button pops up. */
    protected fun menuTitles(): List<String> = menu().let { list -> (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title } }

    /**
     * This is the most recent popup, the menu the last click on the more button opened.
     */
    protected fun menu(): ListView = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView

    /** Answers the address search [from] started with [place], as the search screen does when a place is picked. */
    protected fun pickAddress(from: Activity, place: LocationInfo) {
        // Taking the started activity consumes it, so each call answers one search and a second
        // call needs a new one.
        val started = shadowOf(from).nextStartedActivityForResult
        org.junit.Assert.assertEquals("com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity", started.intent.component!!.className)
        // receiveResult delivers onActivityResult with the request code of that start.
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("location_info", place))
    }

    protected fun place(address: String, lat: Double, lng: Double) = LocationInfo().apply {
        this.address = address
        latitude = lat
        longitude = lng
    }

    protected val context get() = RuntimeEnvironment.getApplication()
}
