/*
 * Shows one mock map received in the intent, drawing its markers, routes and polygons on a map
 * view and listing the same items in a horizontal RecyclerView. Data flows one way:
 * viewModel.loadData fills cellItems, and the cellItems observer refreshes the adapter, clears the
 * map and redraws everything through addAllToMap. addAllToMap moves the camera to a checked item
 * and opens the detail dialog for it. A list tap re-posts the current cellItems value to force
 * that redraw. EventBus messages from other screens trigger a reload or a title change, and
 * lifecycle callbacks are forwarded to the MapView.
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

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.AmapMockMapMainActivityBinding
import com.teldatix.mockmap.databinding.RoutePointMarkerBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.entity.MapCellItem
import com.teldatix.mockmap.entity.MockMapEvent
import com.teldatix.mockmap.ui.mockmap.CreateUpdateMapActivity
import com.teldatix.mockmap.ui.mockmap.member.MemberMgrActivity
import com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathActivity
import com.teldatix.mockmap.ui.mockmap.point.MarkPointActivity
import com.teldatix.mockmap.ui.mockmap.polygon.AMapCreatePolygonActivity
import com.teldatix.mockmap.ui.selectaddr.SearchAddrActivity
import com.teldatix.mockmap.utis.JumpUtils
import com.teldatix.mockmap.utis.PolygonIntersectionChecker
import com.teldatix.mockmap.utis.aMapLatLng

import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMapMockMapMainActivity : BaseBindingActivity<MockMapMainViewModel, AmapMockMapMainActivityBinding>() {

    /**
     * Set once in onCreate. The drawing and camera methods dereference it with !!, so they must
     * only run after onCreate.
     */
    internal var aMap: AMap? = null
    private lateinit var polygonSelectAddrLauncher: ActivityResultLauncher<Intent>
    /**
     * Lazy, so the dialog is built on first use and then shared by addAllToMap and the empty-list
     * case in the cellItems observer.
     */
    internal val cellDetailDialog by lazy { CellDetailDialog(this, viewModel) }

    override fun getLayoutId() = R.layout.amap_mock_map_main_activity

    override fun getViewModelClass() = MockMapMainViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // The guard keeps a second register call from being made for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        // The map to show is required. A missing "mock_map" extra throws here, before any view
        // state is touched.
        val mockMap = intent.getParcelableExtra<MockMap>("mock_map")!!
        viewModel.mockMap = mockMap
        binding.titleView.tvTitle.text = mockMap.name
        // MapView needs its onCreate, with the saved state, before its map is read just below.
        binding.mapView.onCreate(savedInstanceState)
        if (aMap == null) {
            aMap = binding.mapView.map
            // 不显示缩放按钮
            aMap!!.uiSettings.isZoomControlsEnabled = false
            // 自定义审图号
            binding.numberText.text = "高德软件有限公司\n${aMap!!.mapContentApprovalNumber}"
        }
        // Result launchers have to be registered during creation. This one receives the address
        // chosen in SearchAddrActivity and continues the polygon flow.
        polygonSelectAddrLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled search, or one without data, does nothing. Only a chosen location opens
            // the polygon editor for this map.
            if (it.resultCode == RESULT_OK && it.data != null) {
                val locationInfo = it.data?.getParcelableExtra<LocationInfo>("location_info")!!
                JumpUtils.startActivity(this, Intent(this, AMapCreatePolygonActivity::class.java).apply {
                    putExtra("location_info", locationInfo)
                    putExtra("mock_map", mockMap)
                })
            }
        }
        // Other screens are told about the deletion first, then this screen closes, because the
        // map no longer exists.
        viewModel.onMapDelete.observe(this) {
            EventBus.getDefault().post(MockMapEvent("com.teldatix.mockmap.ACTION_ON_MOCK_MAP_DELETE", mockMap))
            finish()
        }
        binding.moreButton.setOnClickListener {
            showMenuPop()
        }
        val adapter = MapCellRecyclerAdapter()
        // Setting cellItems to its own value still notifies observers, so whatever the adapter
        // changed on the items is redrawn and the camera and dialog follow the checked item.
        adapter.listener = object : MapCellRecyclerAdapter.OnClickListener {
            override fun onClick(item: MapCellItem, position: Int) {
                // 手动调用liveData，确保回调
                viewModel.cellItems.value = viewModel.cellItems.value
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // 列表数据更新了，更新地图上的元素状态，新选中的元素高亮显示
        viewModel.cellItems.observe(this) {
            // The map is cleared before redrawing, so every observed list fully replaces what was
            // drawn. An empty list leaves the map blank and closes the detail dialog.
            adapter.refresh(it)
            aMap!!.clear()
            addAllToMap(it)
            if (it.isEmpty()) {
                cellDetailDialog.dismiss()
            }
        }
        viewModel.loadData()
    }

    /**
     * Draws each item according to its data type. Unchecked items are only drawn. A checked item
     * also moves the camera and falls through to show the detail dialog. If several items are
     * checked, the last one decides the final camera position and dialog content. Items of any
     * other data type are skipped entirely.
     */
    internal fun addAllToMap(cells: List<MapCellItem>) {
        for (item in cells) {
            when (val data = item.data) {
                is MockMarker -> {
                    val options = MarkerOptions()
                    options.position(LatLng(data.lat!!, data.lng!!))
                    // The marker's stored color is matched against these four colors, and its
                    // position picks the icon of the same index. For example, a color equal to the
                    // second entry gives index 1 and location_color2.
                    val colors = arrayOf(Color.parseColor("#FA5B5B"), Color.parseColor("#FF8B00"), Color.parseColor("#29C46F"), Color.parseColor("#257EFF"))
                    var index = -1
                    for (i in 0..3) {
                        if (colors[i] == data.color) {
                            index = i
                            break
                        }
                    }
                    val icons = arrayOf(R.drawable.location_color1, R.drawable.location_color2, R.drawable.location_color3, R.drawable.location_color4)
                    // A checked marker always uses location_checked. An unchecked marker with an
                    // unmatched color falls back to location_color1.
                    val icon = if (index != -1) {
                        if (item.checked) R.drawable.location_checked else icons[index]
                    } else if (item.checked) {
                        R.drawable.location_checked
                    } else {
                        R.drawable.location_color1
                    }
                    options.icon(BitmapDescriptorFactory.fromResource(icon))
                    // Markers are not clickable, so selection happens only through the list.
                    aMap!!.addMarker(options).isClickable = false
                    if (!item.checked) {
                        continue
                    }
                    // A single point is centered at a fixed zoom level of 16.
                    moveCamera(data.lat!!, data.lng!!)
                }
                is MockRoute -> {
                    // Route vertices use aMapLatLng, and the same points frame the camera below, so
                    // drawn points and the framed area come from the same conversion.
                    val latLngs = arrayListOf<LatLng>()
                    for (point in data.points!!) {
                        val latLng = point.aMapLatLng
                        latLngs.add(latLng)
                        aMap!!.addMarker(MarkerOptions().apply {
                            position(latLng)
                            // Each route vertex gets its own inflated view that shows its order
                            // number. The icon is tinted with the primary color only when the
                            // route is checked.
                            val binding = RoutePointMarkerBinding.inflate(layoutInflater)
                            if (item.checked) {
                                binding.icon.setColorFilter(ContextCompat.getColor(this@AMapMockMapMainActivity, R.color.colorPrimary))
                            }
                            binding.text.text = point.orderNum?.toString()
                            icon(BitmapDescriptorFactory.fromView(binding.root))
                        }).isClickable = false
                    }
                    // The route line is 5dp wide and is drawn in the same fixed color whether or
                    // not the route is checked.
                    aMap!!.addPolyline(PolylineOptions().addAll(latLngs).width(
                        UiUtils.dp2pxF(5f)).color(Color.parseColor("#A100A0")))
                    if (!item.checked) {
                        continue
                    }
                    // The camera is framed around all of the route's vertices.
                    moveCamera(latLngs)
                }
                is MockPolygon -> {
                    val latLngs = data.points!!
                    val points = arrayListOf<LatLng>()
                    val polygonOptions = PolygonOptions()
                    for (i in latLngs.indices) {
                        val latLng = latLngs[i].aMapLatLng
                        points.add(latLng)
                        polygonOptions.add(latLng)
                    }
                    // 判断是否自相交
                    val polygon = if (PolygonIntersectionChecker.hasSelfIntersection(points, aMap)) {
                        polygonOptions.strokeWidth(2f).strokeColor(Color.WHITE).fillColor(Color.parseColor("#80FF0000"))
                    } else {
                        polygonOptions.strokeWidth(2f).strokeColor(Color.WHITE).fillColor(Color.parseColor("#66000000"))
                    }
                    // A z-index of 100 draws the polygon over overlays that have a lower z-index.
                    aMap!!.addPolygon(polygon.zIndex(100f))
                    if (!item.checked) {
                        continue
                    }
                    moveCamera(points)
                }
                else -> {
                    continue
                }
            }
            cellDetailDialog.updateData(item).show()
        }
    }

    /**
     * @param latitude latitude
     * @param longitude longitude
     */
    private fun moveCamera(latitude: Double, longitude: Double) {
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 16f))
    }

    private fun moveCamera(latLngs: List<LatLng>) {
        // The bounds grow to cover every given point, and 40dp of padding keeps the edge points
        // away from the screen border.
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        for (latLng in latLngs) {
            builder.include(LatLng(latLng.latitude, latLng.longitude))
        }
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtils.dp2px(40f)))
    }

    private fun showMenuPop() {
        val menuItems = arrayListOf<MenuItem>()
        // Only the map's owner sees the edit entry. Every other entry is shown to all users.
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
                // Entries are dispatched by title text, so each title here must match the one
                // added above exactly.
                when (item.title) {
                    "编辑地图" -> {
                        JumpUtils.startActivity(this@AMapMockMapMainActivity, Intent(this@AMapMockMapMainActivity, CreateUpdateMapActivity::class.java).apply {
                            putExtra("mock_map", viewModel.mockMap)
                        })
                    }
                    "队伍成员" -> {
                        JumpUtils.startActivity(this@AMapMockMapMainActivity, Intent(this@AMapMockMapMainActivity, MemberMgrActivity::class.java).apply {
                            putExtra("mock_map", viewModel.mockMap)
                        })
                    }
                    "标记位置" -> {
                        JumpUtils.startActivity(this@AMapMockMapMainActivity, Intent(this@AMapMockMapMainActivity, MarkPointActivity::class.java).apply {
                            putExtra("mock_map", viewModel.mockMap)
                        })
                    }
                    "制作路线" -> {
                        JumpUtils.startActivity(this@AMapMockMapMainActivity, Intent(this@AMapMockMapMainActivity, CreateUpdatePathActivity::class.java).apply {
                            putExtra("mock_map", viewModel.mockMap)
                        })
                    }
                    "绘制区域" -> {
                        // Drawing a region starts with an address search.
                        // polygonSelectAddrLauncher handles the result and opens the polygon
                        // editor.
                        polygonSelectAddrLauncher.launch(Intent(this@AMapMockMapMainActivity, SearchAddrActivity::class.java).apply {
                            putExtra("need_pick_detail", false)
                        })
                    }
                }
            }
        }
        popup.show(binding.moreButton)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed together with the activity, and the subscriber is removed so
        // EventBus no longer delivers to this instance.
        binding.mapView.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MockMapEvent) {
        // Only map updates are handled. Both the view model's copy of the name and the title bar
        // take the new name.
        if (event.action == "com.teldatix.mockmap.ACTION_ON_MOCK_MAP_UPDATE") {
            viewModel.mockMap.name = event.map.name
            binding.titleView.tvTitle.text = event.map.name
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // Creating or updating a route, creating a marker and creating a polygon all reload the
        // whole item list. Every other string is ignored.
        when (action) {
            "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_CREATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_ROUTE_UPDATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_MARKER_CREATE",
            "com.teldatix.mockmap.ACTION_ON_MOCK_POLYGON_CREATE" -> viewModel.loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        // MapView needs the host's pause and resume calls forwarded to it.
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view saves its own state here, and that state is passed back to mapView.onCreate
        // on recreation.
        binding.mapView.onSaveInstanceState(outState)
    }
}
