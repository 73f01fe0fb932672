/*
 * Shows one mock map on a Tencent map and draws every marker, route and polygon held in the view
 * model's cellItems list. The horizontal cell list and the map both observe that LiveData: each
 * emission refreshes the adapter, clears all map overlays and redraws them. Checked items also
 * move the camera and open the detail dialog. A menu popup opens the editing screens, and EventBus
 * events coming back from them either rename the title or call loadData, which refills cellItems
 * and so redraws the map. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.teldatix.mockmap.ui.mockmap.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.UiUtils
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.RoutePointMarkerBinding
import com.teldatix.mockmap.databinding.TencentMapMockMapMainActivityBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.entity.MapCellItem
import com.teldatix.mockmap.entity.MockMapEvent
import com.teldatix.mockmap.ui.mockmap.CreateUpdateMapActivity
import com.teldatix.mockmap.ui.mockmap.member.MemberMgrActivity
import com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathActivity
import com.teldatix.mockmap.ui.mockmap.point.MarkPointActivity
import com.teldatix.mockmap.ui.mockmap.polygon.TencentMapCreatePolygonActivity
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.PolygonIntersectionChecker
import com.teldatix.mockmap.utis.tencentMapLatLng
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs the "mock_map" Parcelable extra; the view model comes from MockMapMainViewModel through
 * getViewModelClass.
 */
class TencentMapMockMapMainActivity : BaseBindingActivity<MockMapMainViewModel, TencentMapMockMapMainActivityBinding>() {
    /**
     * Nullable in type, but it is assigned from the fragment in onCreate and every use
     * dereferences it with !!.
     */
    var tencentMap: TencentMap? = null
    /**
     * Built lazily on first use so that it is created with the already initialized viewModel; a
     * single instance is reused for every checked item.
     */
    private val cellDetailDialog: CellDetailDialog by lazy {
        CellDetailDialog(this, viewModel)
    }
    /**
     * Assigned in onCreate, because result launchers have to be registered before the activity
     * reaches the started state.
     */
    private lateinit var polygonSelectAddrLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId() = R.layout.tencent_map_mock_map_main_activity

    override fun getViewModelClass() = MockMapMainViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.titleView.back.setOnClickListener { onBackPressed() }
        // The !! makes the activity crash if it is started without a "mock_map" extra.
        val mockMap = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = mockMap
        binding.titleView.title.text = mockMap.name
        val fragment = SupportMapFragment.newInstance(this)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mapView, fragment)
            .commit()
        tencentMap = fragment.map
        tencentMap!!.uiSettings.setScaleViewEnabled(false)
        // Runs when the address search for a new area returns. A cancelled search or an empty
        // result does nothing; otherwise the picked location and the current map go on to the
        // polygon editor.
        polygonSelectAddrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (it.resultCode == RESULT_OK && data != null) {
                val locationInfo = data.getParcelableExtra<LocationInfo>("location_info")!!
                val intent = Intent(this, TencentMapCreatePolygonActivity::class.java)
                intent.putExtra("location_info", locationInfo)
                intent.putExtra("mock_map", mockMap)
                JumpUtils.startActivity(this, intent)
            }
        }
        // Tells other screens that this map was deleted, then closes, because nothing is left to
        // show.
        viewModel.onMapDelete.observe(this) {
            EventBus.getDefault().post(MockMapEvent("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE", mockMap))
            finish()
        }

        binding.ivMore.setOnClickListener { showMenuPop() }
        val adapter = MapCellRecyclerAdapter()
        adapter.listener = object : MapCellRecyclerAdapter.OnClickListener {
            override fun onClick(item: MapCellItem, position: Int) {
                // Assigning the current value again makes every observer run, which redraws the
                // map so that the checked state of the clicked cell takes effect.
                viewModel.cellItems.value = viewModel.cellItems.value
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // The redraw is always a full clear and rebuild. When the list is empty there is no item
        // for the detail dialog, so the dialog is closed.
        viewModel.cellItems.observe(this) {
            adapter.refresh(it)
            tencentMap!!.clearAllOverlays()
            addAllToMap(it)
            if (it.isEmpty()) {
                cellDetailDialog.dismiss()
            }
        }
        // Loads the initial cell items; the map is drawn in the observer above.
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showMenuPop() {
        val menuItems = ArrayList<MenuItem>()
        // The edit entry is shown only when the current user owns the map.
        if (viewModel.mockMap.ownId == AppUtils.getUserId()) {
            menuItems.add(MenuItem("编辑地图"))
        }
        menuItems.add(MenuItem("队伍成员"))
        menuItems.add(MenuItem("标记位置"))
        menuItems.add(MenuItem("制作路线"))
        menuItems.add(MenuItem("绘制区域"))
        val popup = MenuPopup(this, menuItems)
        popup.listener = object : MenuPopup.OnItemSelectListener {
            override fun onSelected(item: MenuItem) {
                // Most entries open their activity with the current map. The area entry first goes
                // through address search and returns early, and an unknown title does nothing.
                val cls = when (item.title) {
                    "编辑地图" -> CreateUpdateMapActivity::class.java
                    "队伍成员" -> MemberMgrActivity::class.java
                    "绘制区域" -> {
                        val intent = Intent(this@TencentMapMockMapMainActivity, SearchAddrActivity::class.java)
                        intent.putExtra("need_pick_detail", false)
                        polygonSelectAddrLauncher.launch(intent)
                        return
                    }
                    "标记位置" -> MarkPointActivity::class.java
                    "制作路线" -> CreateUpdatePathActivity::class.java
                    else -> return
                }
                val intent = Intent(this@TencentMapMockMapMainActivity, cls)
                intent.putExtra("mock_map", viewModel.mockMap)
                JumpUtils.startActivity(this@TencentMapMockMapMainActivity, intent)
            }
        }
        popup.show(binding.ivMore)
    }

    /**
     * Items whose data is not a marker, route or polygon are skipped. If several items are
     * checked, each one moves the camera in turn, so the last checked item decides the final view.
     */
    private fun addAllToMap(cellItems: List<MapCellItem>) {
        cellItems.forEach { cellItem ->
            when (val data = cellItem.data) {
                is MockMarker -> {
                    val mockMarker = data
                    val latLng = LatLng(mockMarker.lat!!, mockMarker.lng!!)
                    val markerOptions = MarkerOptions(latLng)
                    // The stored marker color is matched against these four colors, and its index
                    // picks the icon at the same position. For example, a color equal to #29C46F
                    // gives index 2 and location_color3. An unmatched color falls back to
                    // location_color1, and a checked marker always uses location_checked.
                    val colors = intArrayOf(
                        Color.parseColor("#FA5B5B"),
                        Color.parseColor("#FF8B00"),
                        Color.parseColor("#29C46F"),
                        Color.parseColor("#257EFF")
                    )
                    val index = colors.indexOfFirst { it == mockMarker.color }
                    val iconResList = listOf(
                        R.drawable.location_color1,
                        R.drawable.location_color2,
                        R.drawable.location_color3,
                        R.drawable.location_color4
                    )
                    val iconRes = if (index != -1) {
                        if (!cellItem.checked) {
                            iconResList[index]
                        } else {
                            R.drawable.location_checked
                        }
                    } else {
                        if (cellItem.checked) {
                            R.drawable.location_checked
                        } else {
                            R.drawable.location_color1
                        }
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes))
                    // Markers are not clickable; items are selected from the cell list instead.
                    tencentMap!!.addMarker(markerOptions).isClickable = false
                    if (cellItem.checked) {
                        moveCamera(mockMarker.lat!!, mockMarker.lng!!)
                        cellDetailDialog.updateData(cellItem).show()
                    }
                }
                is MockRoute -> {
                    val mockRoute = data
                    val points = ArrayList<LatLng>()
                    mockRoute.points!!.forEach {
                        val latLng = LatLng(it.lat!!, it.lng!!)
                        points.add(latLng)
                        val markerOptions = MarkerOptions(latLng)
                        // A fresh view is inflated for each route point and turned into a bitmap
                        // that shows its orderNum. A null orderNum leaves the text null. A checked
                        // route tints its point icons with colorPrimary.
                        val binding = RoutePointMarkerBinding.inflate(layoutInflater)
                        if (cellItem.checked) {
                            binding.icon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                        }
                        binding.text.text = it.orderNum?.toString()
                        markerOptions.icon(BitmapDescriptorFactory.fromView(binding.root))
                        tencentMap!!.addMarker(markerOptions).isClickable = false
                    }
                    // The polyline joins the points in list order, not in orderNum order.
                    tencentMap!!.addPolyline(PolylineOptions().addAll(points).width(UiUtils.dp2pxF(5f)).color(Color.parseColor("#A100A0")))
                    if (cellItem.checked) {
                        // The camera is fitted to all route points; a single point is zoomed in on
                        // directly.
                        val latLngs = mockRoute.points!!.map { it.tencentMapLatLng }
                        moveCamera(latLngs)
                        cellDetailDialog.updateData(cellItem).show()
                    }
                }
                is MockPolygon -> {
                    val area = data
                    val points = area.points!!
                    val latLngs = ArrayList<LatLng>()
                    val polygonOptions = PolygonOptions()
                    points.forEach {
                        val latLng = it.tencentMapLatLng
                        polygonOptions.add(latLng)
                        latLngs.add(latLng)
                    }
                    // Self-intersecting areas are filled translucent red so that they stand out;
                    // other areas get a translucent dark fill.
                    val fillColor = if (PolygonIntersectionChecker.hasSelfIntersection(latLngs, tencentMap)) {
                        "#80FF0000"
                    } else {
                        "#66000000"
                    }
                    polygonOptions.strokeWidth(2.0f).strokeColor(Color.WHITE)
                    polygonOptions.fillColor(Color.parseColor(fillColor))
                    tencentMap!!.addPolygon(polygonOptions.zIndex(100))


                    if (cellItem.checked) {
                        moveCamera(latLngs)
                        cellDetailDialog.updateData(cellItem).show()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mockMapEvent: MockMapEvent) {
        // Only map updates are handled here: the name is copied into the view model, so later menu
        // actions pass the new name, and the title is refreshed.
        if (mockMapEvent.action == "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_UPDATE") {
            viewModel.mockMap.name = mockMapEvent.map.name
            binding.titleView.title.text = mockMapEvent.map.name
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Each listed action reloads all items, which redraws the whole map. Any other string
        // posted on EventBus is ignored.
        when (action) {
            "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_UPDATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_MARKER_CREATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_POLYGON_CREATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_CREATE" -> {
                viewModel.loadData()
            }
        }
    }

    /**
     * Centers on a single point at fixed zoom level 16.
     */
    private fun moveCamera(lat: Double, lon: Double) {
        tencentMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lon),
                16f
            )
        )
    }


    /**
     * An empty list leaves the camera unchanged. One point uses the same fixed zoom 16, since it
     * does not span an area that bounds could fit. Two or more points fit their bounding box with
     * 40 dp padding.
     */
    private fun moveCamera(points: List<LatLng>) {
        if (points.isEmpty()) {
            return
        }
        if (points.size == 1) {
            tencentMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    points[0],
                    16f
                )
            )
        } else {
            val builder = LatLngBounds.Builder()
            for (p in points) {
                builder.include(p)
            }
            tencentMap!!.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    ScreenUtils.dp2px(40f)
                )
            )
        }
    }
}
