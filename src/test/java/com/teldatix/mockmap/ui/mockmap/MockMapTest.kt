/*
 * Robolectric tests of creating, renaming and deleting a mock map, of the area save dialog, and of
 * the AMap area-drawing screen, run against the local server. CreateUpdateMapActivity creates a
 * map when started with no "mock_map" extra. With that extra it shows the map's name for editing
 * and offers delete. Each step's result is read back from the server's list of the user's maps.
 * The drawing test starts a new drawing activity for each outline and closes it by tapping the
 * first corner's marker.
 */
package com.teldatix.mockmap.ui.mockmap

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.amap.api.maps.model.LatLng
import com.teldatix.mockmap.AppTestBase
import com.teldatix.mockmap.MyApplication
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.mockmap.polygon.AMapCreatePolygonActivity
import com.teldatix.mockmap.ui.mockmap.polygon.AMapCreatePolygonActivitySaveDialogSaveClickClosure
import com.teldatix.mockmap.ui.mockmap.polygon.SavePolygonDialog
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockPolygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class MockMapTest : AppTestBase() {

    /**
     * A missing list in the reply counts as no maps.
     */
    private fun myMaps(): List<MockMap> = call<List<MockMap>> { api.getMockMapList(it) }.data.orEmpty()

    /** The server names AMap as the supported map and the app fetches it. */
    private fun useAMap() {
        // The server's app info names "gaode"; fetching it lets the app pick the AMap screens.
        serveAppInfo("supportMaps", "gaode")
        call<galbedex.lib.entity.AppInfo> { api.getAppInfo(1, listOf("supportMaps"), it) }
    }

    private fun newMap(name: String): MockMap = call<MockMap> { api.createMockMap(name, it) }.data!!

    @Test
    fun createRenameAndDeleteAMap() {
        useAMap()
        loginNewUser()
        val create = Robolectric.buildActivity(CreateUpdateMapActivity::class.java).setup().get()
        // An empty name is refused without a request.
        create.binding.tvSave.performClick()
        // Still no map on the server after the first tap on save.
        assertTrue(myMaps().isEmpty())
        create.binding.etName.setText("周末队伍")
        create.binding.tvSave.performClick()
        await { create.isFinishing }
        val created = myMaps().single()
        assertEquals("周末队伍", created.name)

        val app = RuntimeEnvironment.getApplication()
        // Passing the created map as "mock_map" opens the same activity with its name already in
        // the field.
        val edit = Robolectric.buildActivity(CreateUpdateMapActivity::class.java,
            Intent(app, CreateUpdateMapActivity::class.java).putExtra("mock_map", created)).setup().get()
        assertEquals("周末队伍", edit.binding.etName.text.toString())
        edit.binding.etName.setText("工作队伍")
        edit.binding.tvSave.performClick()
        await { edit.isFinishing }
        assertEquals("工作队伍", myMaps().single().name)

        // The map is read from the server again, so this step starts from the renamed map.
        val delete = Robolectric.buildActivity(CreateUpdateMapActivity::class.java,
            Intent(app, CreateUpdateMapActivity::class.java).putExtra("mock_map", myMaps().single())).setup().get()
        delete.binding.tvDelete.performClick()
        (dialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { delete.isFinishing }
        assertTrue(myMaps().isEmpty())
    }

    @Test
    fun savePolygonDialogKeepsTitleAndDescriptionInTheirFields() {
        // A plain Activity is enough to host the dialog.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var saved: Pair<String, String?>? = null
        val polygon = MockPolygon().apply {
            title = "禁区"
            description = "不要进入"
        }
        // The listener stores what save hands back, so the assertion can compare it with the
        // polygon's fields.
        val dialog = SavePolygonDialog(activity, polygon, object : SavePolygonDialog.OnSaveClickListener {
            override fun onSaveClick(title: String, description: String?) {
                saved = title to description
            }
        })
        dialog.show()
        val root = dialog.window!!.decorView
        // Save is pressed without typing, so the title and description come from the polygon the
        // dialog was built with.
        root.findViewById<android.view.View>(com.teldatix.mockmap.R.id.saveButton).performClick()
        assertEquals("禁区" to "不要进入", saved)
    }

    @Test
    fun drawAreaRefusesASelfIntersectingOutlineAndSavesAClosedOne() {
        loginNewUser()
        val map = newMap("区域地图")
        val app = RuntimeEnvironment.getApplication()
        val location = LocationInfo().apply {
            latitude = 39.9
            longitude = 116.4
            address = "北京"
        }
        // draw starts the drawing activity with a start location and the map, then taps each
        // corner in order.
        fun draw(corners: List<LatLng>): AMapCreatePolygonActivity {
            val activity = Robolectric.buildActivity(AMapCreatePolygonActivity::class.java,
                Intent(app, AMapCreatePolygonActivity::class.java).putExtra("location_info", location).putExtra("mock_map", map)).setup().get()
            val aMap = activity.binding.mapView.map
            corners.forEach { aMap.performMapClick(it) }
            // Tapping the first vertex closes the outline.
            aMap.performMarkerClick(aMap.mapScreenMarkers.first { it.position == corners[0] })
            return activity
        }
        val d = 0.001
        // The offsets are A(0,0), B(2d,2d), C(2d,0) and D(d/2,2d). Edge AB crosses edge CD at
        // about (1.14d, 1.14d), so the outline is self-intersecting and gets the red fill.
        val bowTie = draw(listOf(LatLng(39.9, 116.4), LatLng(39.9 + 2 * d, 116.4 + 2 * d), LatLng(39.9 + 2 * d, 116.4), LatLng(39.9 + d / 2, 116.4 + 2 * d)))
        assertEquals(Color.parseColor("#80FF0000"), bowTie.binding.mapView.map.polygons.single().fillColor)

        // A square of side d whose edges never cross, so it gets the #66000000 fill and can be
        // saved.
        val square = draw(listOf(LatLng(39.9, 116.4), LatLng(39.9, 116.4 + d), LatLng(39.9 + d, 116.4 + d), LatLng(39.9 + d, 116.4)))
        assertEquals(Color.parseColor("#66000000"), square.binding.mapView.map.polygons.single().fillColor)
        // The save closure is called straight with a title and description, the values the save
        // dialog would pass it.
        AMapCreatePolygonActivitySaveDialogSaveClickClosure(square).onSaveClick("操场", "跑道一圈")
        await { square.isFinishing }
        // Only the square is stored, meaning the bow tie drawn above was never saved.
        val saved = call<MockMap> { api.getMockMap(map.id!!, it) }.data!!.polygons!!.single()
        assertEquals("操场", saved.title)
        assertEquals("跑道一圈", saved.description)
        // Four tapped corners come back as eight stored points.
        assertEquals(8, saved.points!!.size)
    }
}
