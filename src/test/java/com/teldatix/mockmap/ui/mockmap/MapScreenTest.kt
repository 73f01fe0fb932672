/*
 * Robolectric tests of the mock map screen for both map SDKs, run against the local server through
 * the MapTestBase helpers. Each test picks the map kind with useMaps, logs in new phone-number
 * users, creates a map and fills it with drawItems. It then opens the screen from the main list
 * and waits until the view model's cellItems reaches the expected count. Only then does it check
 * the drawn markers, lines, areas, list rows and menu. Logging in as another user and building a
 * second activity from the same intent shows what that user may see or change.
 */
package com.teldatix.mockmap.ui.mockmap

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.graphics.Color
import android.view.View
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.R
import com.teldatix.mockmap.service.AMapLocationService
import com.teldatix.mockmap.ui.mockmap.main.AMapMockMapMainActivity
import com.teldatix.mockmap.ui.mockmap.main.TencentMapMockMapMainActivity
import com.teldatix.mockmap.ui.mockmap.polygon.TencentMapCreatePolygonActivity
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockPolygonPoint
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.MockRoutePoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MapScreenTest : MapTestBase() {

    /** A marker, a two-point route (about 1.1 km) and a square area on [map], drawn by the user logged in now. */
    private fun drawItems(map: MockMap) {
        // All three items carry map.id, which is why each opened screen later counts exactly three
        // cell items until a test adds more.
        simple {
            api.addMockMarker(MockMarker().apply {
                mapId = map.id; name = "集合点"; description = "东门"; address = "北京东城区"; lat = 39.91; lng = 116.41
                color = Color.parseColor("#29C46F")
            }, it)
        }
        simple {
            // Both route points lie on longitude 116.40, 0.01° of latitude apart. At about 111 km
            // per degree that is 0.01 × 111 ≈ 1.1 km, the length the detail test expects as
            // "2个地点，共1.1km".
            api.createMockRoute(MockRoute().apply {
                mapId = map.id; name = "环线"
                points = listOf(MockRoutePoint().apply { lat = 39.90; lng = 116.40; address = "起点" },
                    MockRoutePoint().apply { lat = 39.91; lng = 116.40; address = "终点" })
            }, it)
        }
        simple {
            api.createMockPolygon(MockPolygon().apply {
                mapId = map.id; title = "营地"
                // The four pairs are the corners of a 0.01° square, listed in order around it, and
                // each pair becomes one MockPolygonPoint.
                points = listOf(39.90 to 116.40, 39.90 to 116.41, 39.91 to 116.41, 39.91 to 116.40)
                    .map { (a, b) -> MockPolygonPoint().apply { lat = a; lng = b } }
            }, it)
        }
    }

    @Test
    fun aMapScreenDrawsTheMapsItemsAndShowsOwnerItemsToTheOwnerOnly() {
        // The map kind is set before anything opens, because openFromMainList asserts which
        // activity class the main list starts.
        useMaps("gaode")
        val member = newUser()
        val owner = newUser()
        loginAs(owner)
        val map = newMap("周末徒步")
        // The member joins before the items are drawn, so the later login as that member sees the
        // same three items.
        assertTrue(simple { api.addMockMapMember(map.id!!, member, it) }.success)
        drawItems(map)

        val screen = openFromMainList(map, AMapMockMapMainActivity::class.java)
        // Drawing is checked only once all three cells are listed, meaning the items have arrived
        // from the server.
        await { screen.viewModel.cellItems.value?.size == 3 }
        val aMap = screen.binding.mapView.map
        // One marker plus a numbered marker per route point, the route's line and the area.
        assertEquals(3, aMap.mapScreenMarkers.size)
        // The line keeps the route's points in their stored order, in AMap's own LatLng type.
        assertEquals(listOf(com.amap.api.maps.model.LatLng(39.90, 116.40), com.amap.api.maps.model.LatLng(39.91, 116.40)), aMap.polylines.single().points)
        assertEquals(4, aMap.polygons.single().points.size)
        // The stored area gets the same #66000000 fill that the drawing screen shows for a valid
        // outline in the third test.
        assertEquals(Color.parseColor("#66000000"), aMap.polygons.single().fillColor)
        // The rows are compared as a set, so their order is not checked; each row is a kind prefix
        // followed by the item's name.
        assertEquals(setOf("地点：集合点", "轨迹：环线", "区域：营地"), rowTexts(screen.binding.recyclerView, R.id.tv).toSet())

        screen.binding.moreButton.performClick()
        // The owner's popup starts with 编辑地图, followed by the four entries a member also gets.
        assertEquals(listOf("编辑地图", "队伍成员", "标记位置", "制作路线", "绘制区域"), menuTitles())

        loginAs(member)
        // This second activity reuses the screen's intent, so it reloads the same map for whoever
        // is logged in now.
        val asMember = Robolectric.buildActivity(AMapMockMapMainActivity::class.java, screen.intent).setup().get()
        await { asMember.viewModel.cellItems.value?.size == 3 }
        asMember.binding.moreButton.performClick()
        // The member's menu is the owner's menu without 编辑地图.
        assertEquals(listOf("队伍成员", "标记位置", "制作路线", "绘制区域"), menuTitles())
    }

    @Test
    fun cellDetailShowsCreatorTimeAndLengthAndOffersDeleteAndEditToCreatorOrOwner() {
        useMaps("gaode")
        val member = newUser()
        val owner = newUser()
        loginAs(owner)
        val map = newMap("详情地图")
        simple { api.addMockMapMember(map.id!!, member, it) }
        drawItems(map)
        loginAs(member)
        // The member adds a fourth item, which makes the member its creator, so the list now holds
        // four cells.
        simple {
            api.addMockMarker(MockMarker().apply { mapId = map.id; name = "队员标记"; lat = 39.92; lng = 116.42; address = "朝阳" }, it)
        }
        // The device is 0.02° of longitude west of the member's marker (about 1.7 km); the main screen's location service finds it.
        MyApplication.getInstance().onPolicyAgree()
        // Both location permissions are granted first; the shadow LocationManager then reports a
        // GPS fix at 39.92, 116.40.
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.92; longitude = 116.40; time = System.currentTimeMillis()
        })
        // Robolectric builds the service, and its binder is registered for the service intent, so
        // the screen's bindService reaches this instance.
        val locating = Robolectric.buildService(AMapLocationService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(Intent(context, AMapLocationService::class.java),
            ComponentName(context, AMapLocationService::class.java), locating.onBind(null))

        val screen = openFromMainList(map, AMapMockMapMainActivity::class.java)
        await { screen.viewModel.cellItems.value?.size == 4 }
        // layOut measures the list at 1080×1920 so that its rows exist as children that select can
        // search.
        val list = layOut(screen.binding.recyclerView)
        // select finds the row whose text ends with title and clicks it unless that item is
        // already the checked one. After laying the list out again, it returns the root view of
        // the detail dialog that is showing.
        fun select(title: String): View {
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.tv).text.endsWith(title) }
            if (screen.viewModel.getCheckedItem()?.title != title) row.performClick()
            layOut(list)
            return awaitDialog().window!!.decorView
        }
        // The owner's route: its creator, time and length; a member who made neither it nor the map may not change it.
        var detail = select("环线")
        assertEquals("环线", detail.findViewById<android.widget.TextView>(R.id.footerText).text.toString())
        // The creator shows as a masked phone number: for an 11-digit "139" number, take(3) gives
        // "139" and substring(7) gives the last four digits, which yields "139****" plus those
        // four digits.
        assertEquals("创建者：${owner.take(3)}****${owner.substring(7)}", detail.findViewById<android.widget.TextView>(R.id.subtitle).text.toString())
        // The time is shown as year.month.day hour:minute, with a four-digit year and two digits
        // for every other field.
        assertTrue(detail.findViewById<android.widget.TextView>(R.id.title).text.matches(Regex("创建时间：\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}")))
        assertEquals("2个地点，共1.1km", detail.findViewById<android.widget.TextView>(R.id.valueText).text.toString())
        // The member neither drew this route nor owns the map, so both action buttons are hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.primaryButton).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.secondaryButton).visibility)
        // The member's own marker: they made it, so they may.
        detail = select("队员标记")
        // Both points share latitude 39.92, so only the 0.02° longitude gap counts: 0.02 × 111.32
        // km × cos 39.92° ≈ 0.02 × 111.32 × 0.767 ≈ 1.71 km, shown as "1.7km".
        assertEquals("距离我1.7km", detail.findViewById<android.widget.TextView>(R.id.valueText).text.toString())
        // The member's marker was added without a description, so the placeholder text shows.
        assertEquals("未添加相关描述", detail.findViewById<android.widget.TextView>(R.id.detailLabel).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.primaryButton).visibility)

        // The owner may change the member's marker too, and deletes it.
        loginAs(owner)
        val asOwner = Robolectric.buildActivity(AMapMockMapMainActivity::class.java, screen.intent).setup().get()
        await { asOwner.viewModel.cellItems.value?.size == 4 }
        // This checks the member's marker without tapping a row. Assigning the same list back to
        // the LiveData still notifies its observers, and the observers open the detail dialog.
        asOwner.viewModel.cellItems.value!!.forEach { it.checked = it.title == "队员标记" }
        asOwner.viewModel.cellItems.value = asOwner.viewModel.cellItems.value
        detail = awaitDialog().window!!.decorView
        assertEquals("创建者：${member.take(3)}****${member.substring(7)}", detail.findViewById<android.widget.TextView>(R.id.subtitle).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.secondaryButton).visibility)
        // The primary button asks for confirmation in an alert. Confirming it deletes the marker,
        // after which the list drops back to three cells.
        detail.findViewById<View>(R.id.primaryButton).performClick()
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { asOwner.viewModel.cellItems.value?.size == 3 }
        // On the server only the marker from drawItems is left.
        assertEquals(listOf("集合点"), mapOnServer(map.id!!).markers!!.map { it.name })
    }

    @Test
    fun tencentMapScreenDrawsTheItemsAndDrawsANewArea() {
        // The same drawItems content is shown on the Tencent screen.
        useMaps("tencent")
        loginAs(newUser())
        val map = newMap("腾讯地图")
        drawItems(map)

        val screen = openFromMainList(map, TencentMapMockMapMainActivity::class.java)
        await { screen.viewModel.cellItems.value?.size == 3 }
        // tencentMap is non-null once setup() has run. The counts match the AMap test: one marker
        // plus two route-point markers, one line and one area.
        val tencentMap = screen.tencentMap!!
        assertEquals(3, tencentMap.mapScreenMarkers.size)
        assertEquals(2, tencentMap.polylines.single().points.size)
        assertEquals(4, tencentMap.polygons.single().points.size)
        assertEquals(setOf("地点：集合点", "轨迹：环线", "区域：营地"), rowTexts(screen.binding.recyclerView, R.id.tv).toSet())
        // On this screen the more button is ivMore, and the owner gets the same five entries.
        screen.binding.ivMore.performClick()
        assertEquals(listOf("编辑地图", "队伍成员", "标记位置", "制作路线", "绘制区域"), menuTitles())

        // 绘制区域: pick a place, then draw on the Tencent map.
        menu().performItemClick(null, 4, 4)
        // pickAddress answers that search with 天坛 at 39.88, 116.41. Only after that does the
        // screen start the drawing activity, which nextStarted returns.
        pickAddress(screen, place("天坛", 39.88, 116.41))
        val drawIntent = nextStarted(screen)
        val draw = Robolectric.buildActivity(TencentMapCreatePolygonActivity::class.java, drawIntent).setup().get()
        // The drawing screen's Tencent map comes from its first fragment, a SupportMapFragment.
        val m = draw.supportFragmentManager.fragments.first().let { (it as com.tencent.tencentmap.mapsdk.maps.SupportMapFragment).map }
        // outline taps each corner on the map, then taps the marker at the first corner to close
        // the shape.
        fun outline(corners: List<LatLng>) {
            corners.forEach { m.performMapClick(it) }
            m.performMarkerClick(m.mapScreenMarkers.first { it.position == corners[0] })
        }
        val d = 0.001
        // The corners are A(0,0), B(2d,2d), C(2d,0) and D(d/2,2d) as lat/lng offsets. Edge AB (lat
        // = lng) meets edge CD at about 1.14d, so the outline crosses itself and gets the red
        // #80FF0000 fill.
        outline(listOf(LatLng(39.88, 116.41), LatLng(39.88 + 2 * d, 116.41 + 2 * d), LatLng(39.88 + 2 * d, 116.41), LatLng(39.88 + d / 2, 116.41 + 2 * d)))
        assertEquals(Color.parseColor("#80FF0000"), m.polygons.single().fillColor)
        // Clear removes both the area and its corner markers, so the second outline starts from
        // nothing.
        draw.binding.btnClear.performClick()
        assertTrue(m.polygons.isEmpty() && m.mapScreenMarkers.isEmpty())
        // A square of side d = 0.001° whose edges do not cross, so it gets the #66000000 fill.
        outline(listOf(LatLng(39.88, 116.41), LatLng(39.88, 116.41 + d), LatLng(39.88 + d, 116.41 + d), LatLng(39.88 + d, 116.41)))
        assertEquals(Color.parseColor("#66000000"), m.polygons.single().fillColor)

        // Save opens a dialog that asks for a name and a description before anything is stored.
        draw.binding.btnSave.performClick()
        val dialog = awaitDialog()
        dialog.findViewById<android.widget.EditText>(R.id.inputName).setText("祈年殿")
        dialog.findViewById<android.widget.EditText>(R.id.inputDescription).setText("北区")
        dialog.findViewById<View>(R.id.saveButton).performClick()
        // The drawing activity finishes only after the save has gone through, so the server lookup
        // below finds the area.
        await { draw.isFinishing }
        val saved = mapOnServer(map.id!!).polygons!!.first { it.title == "祈年殿" }
        assertEquals("北区", saved.description)
        // The four tapped corners come back from the server as eight stored points.
        assertEquals(8, saved.points!!.size)
        // The map screen hears of the new area and lists it.
        await { screen.viewModel.cellItems.value?.size == 4 }
        // By the time the map screen lists the new area, the save dialog has closed.
        assertFalse(dialog.isShowing)
    }
}
