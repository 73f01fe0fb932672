/*
 * Lets the user drag a marker to choose a point on the map, looks up the street address for that
 * point, and returns both to the caller. Depending on Util.isSupportAMap, onCreate draws either
 * the AMap view or a Tencent map fragment, and the marker-drag callbacks of that SDK call the
 * matching mark method. Each mark method rewrites the shared latitude and longitude fields. The
 * confirm button reverse-geocodes those fields with the matching SDK and hands the result to
 * finishWithResult, which ends the activity.
 */
package com.teldatix.mockmap.ui.selectaddr

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.PickupActivityBinding
import com.teldatix.mockmap.entity.LocationInfo
import com.teldatix.mockmap.ui.dialog.LoadDialog
import com.teldatix.mockmap.utis.Util
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import cn.wandersnail.commons.util.Logger
import galbedex.lib.ui.BaseSimpleBindingActivity

/**
 * Implements both SDKs' marker-drag listener interfaces so one instance can serve whichever map is
 * shown. Only the drag-end callbacks do any work.
 */
class PickupActivity : BaseSimpleBindingActivity<PickupActivityBinding>(), AMap.OnMarkerDragListener,
    TencentMap.OnMarkerDragListener {
    /**
     * Set only on the AMap path in onCreate and null otherwise, so the !! uses in markAMapLocation
     * depend on that branch having run.
     */
    private var aMap: AMap? = null
    /**
     * Set only on the Tencent path, which is the mirror of aMap.
     */
    private var tencentMap: TencentMap? = null
    /**
     * Built lazily, so the key lookup and client setup happen only if the Tencent geocoder is used
     * on confirm.
     */
    private val tencentSearch by lazy { TencentSearch(this, Util.getTencentMapWebApiSecretKey()) }
    private val loadDialog: LoadDialog by lazy { LoadDialog(this) }
    /**
     * The current point, written by the mark methods and read by both geocode methods, so the
     * address always matches the last marker drop.
     */
    var latitude = 0.0
    var longitude = 0.0

    override fun getLayoutId(): Int {
        return R.layout.pickup_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener {
            onBackPressed()
        }
        // A missing extra falls back to 0.0, which puts the first marker at latitude 0, longitude
        // 0.
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        binding.titleView.tvTitle.text = "选择详细位置"
        // Called even when the Tencent map is used, because onResume, onPause, onSaveInstanceState
        // and onDestroy always forward to aMapView.
        binding.aMapView.onCreate(savedInstanceState)
        if (Util.isSupportAMap()) {
            binding.tvAMapApproval.visibility = View.VISIBLE
            binding.aMapView.visibility = View.VISIBLE
            aMap = binding.aMapView.map
            aMap!!.uiSettings.isZoomControlsEnabled = false
            binding.tvAMapApproval.text = "高德软件有限公司\n${aMap!!.mapContentApprovalNumber}"
            aMap!!.setOnMarkerDragListener(this)
            // Draws the first marker and centres the camera on the point passed in.
            markAMapLocation(latitude, longitude)
        } else {
            binding.tencentMapNotice.visibility = View.VISIBLE
            binding.tencentMapLayout.visibility = View.VISIBLE
            val mapFragment = SupportMapFragment.newInstance(this)
            supportFragmentManager.beginTransaction()
                .replace(R.id.tencentMapView, mapFragment)
                .commit()
            // The map is taken right after the commit call, which schedules the transaction, so
            // the listener and first marker are set up through the fragment's map object.
            tencentMap = mapFragment.map
            tencentMap!!.uiSettings.isScaleViewEnabled = false
            tencentMap!!.setOnMarkerDragListener(this)
            markTencentLocation(latitude, longitude)
        }
        binding.btnConfirm.setOnClickListener {
            // The dialog stays up until a callback either finishes the activity or dismisses it
            // after a null result.
            loadDialog.setText("")
            loadDialog.show()
            if (Util.isSupportAMap()) {
                geo2addressByAMap { locationInfo ->
                    if (locationInfo != null) {
                        finishWithResult(locationInfo)
                    } else {
                        loadDialog.dismiss()
                    }
                }
            } else if (Util.isSupportTencentMap()) {
                geo2addressByTencent { locationInfo ->
                    if (locationInfo != null) {
                        finishWithResult(locationInfo)
                    } else {
                        loadDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Packs the chosen point and address as the "location_info" extra with RESULT_OK. Leaving
     * through the back button sets no result, so the caller sees the Android default of
     * RESULT_CANCELED.
     */
    private fun finishWithResult(locationInfo: LocationInfo) {
        loadDialog.dismiss()
        val intent = Intent().apply {
            putExtra("location_info", locationInfo)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun geo2addressByAMap(callback: (LocationInfo?) -> Unit) {
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            // Always builds a LocationInfo, even when the result is null. A failed lookup
            // therefore still finishes the activity, with an empty address.
            override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
                callback.invoke(LocationInfo().apply {
                    setLatitude(this@PickupActivity.latitude)
                    setLongitude(this@PickupActivity.longitude)
                    setAddress(result?.regeocodeAddress?.formatAddress ?: "")
                })
            }

            // This is the forward-geocode callback. The query below only requests a reverse
            // lookup.
            override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {
                callback.invoke(null)
            }
        })
        // The arguments are the point, a 200-metre search radius and the "autonavi" coordinate
        // type, which is AMap's own coordinate system and matches the map the marker came from.
        val query = RegeocodeQuery(
            LatLonPoint(latitude, longitude),
            200f, "autonavi"
        )
        geocodeSearch.getFromLocationAsyn(query)
    }

    private fun geo2addressByTencent(callback: (LocationInfo?) -> Unit) {
        tencentSearch.geo2address(Geo2AddressParam(LatLng(latitude, longitude)), object : HttpResponseListener<Geo2AddressResultObject> {
            // Logs the raw response and passes null, so the confirm handler only dismisses the
            // dialog and the user stays on the screen.
            override fun onFailure(statusCode: Int, response: String?, throwable: Throwable?) {
                Logger.e("PickupPointActivity", "腾讯地图WebApi调用失败：$response")
                callback.invoke(null)
            }

            // A missing result object or address becomes an empty string rather than null.
            override fun onSuccess(statusCode: Int,`object`: Geo2AddressResultObject?) {
                callback.invoke(LocationInfo().apply {
                    setLatitude(this@PickupActivity.latitude)
                    setLongitude(this@PickupActivity.longitude)
                    setAddress(`object`?.result?.address ?: "")
                })
            }
        })
    }

    private fun markAMapLocation(latitude: Double, longitude: Double) {
        // The fields are updated before drawing so that a later confirm geocodes this point.
        this.latitude = latitude
        this.longitude = longitude
        // Removes everything on the map, including the previous marker, so only one marker is
        // shown.
        aMap!!.clear()
        val options = MarkerOptions()
        options.draggable(true)
        options.title("拖动图标调整位置")
        // Shows four decimals, so 39.909234 becomes "39.9092" in the label, while the stored
        // fields keep full precision.
        binding.tvLocation.text = "%.4f".format(latitude) + ", " + "%.4f".format(longitude)
        val latLng = com.amap.api.maps.model.LatLng(latitude, longitude)
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_checked))
        aMap!!.addMarker(options).showInfoWindow()
        // Moves without animation to zoom level 16, centred on the new marker.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    private fun markTencentLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        // Tencent's counterpart of clear(): removes the old marker before the new one is added.
        tencentMap!!.clearAllOverlays()
        val latLng = LatLng(latitude, longitude)
        val options = com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(latLng)
        options.draggable(true)
        options.title("拖动图标调整位置")
        binding.tvLocation.text = "%.4f".format(latitude) + ", " + "%.4f".format(longitude)
        options.icon(com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.location_checked))
        tencentMap!!.addMarker(options).showInfoWindow()
        tencentMap!!.moveCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    override fun onResume() {
        super.onResume()
        binding.aMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.aMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.aMapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.aMapView.onDestroy()
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    /**
     * Re-marks at the position where the marker was dropped. This recenters the camera and updates
     * the shared coordinates and the label.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        if (marker != null) {
            markAMapLocation(marker.position.latitude, marker.position.longitude)
        }
    }

    override fun onMarkerDragStart(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker?) {
    }

    override fun onMarkerDrag(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker?) {
    }

    /**
     * Same as the AMap drag end, but for a marker on the Tencent map.
     */
    override fun onMarkerDragEnd(marker: com.tencent.tencentmap.mapsdk.maps.model.Marker?) {
        if (marker != null) {
            markTencentLocation(marker.position.latitude, marker.position.longitude)
        }
    }
}
