/*
 * Shows one point on an AMap MapView. It reads longitude and latitude from the intent, places a
 * location_checked marker there and centres the camera on it at zoom 16. The MapView is driven by
 * this activity, so each lifecycle override forwards the matching call to it.
 */
package com.teldatix.mockmap.ui.main

import android.os.Bundle
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.AmapLocationActivityBinding
import galbedex.lib.ui.BaseSimpleBindingActivity

class AMapLocationActivity : BaseSimpleBindingActivity<AmapLocationActivityBinding>() {
    
    override fun getLayoutId(): Int {
        return R.layout.amap_location_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        binding.titleView.tvTitle.text = "查看位置"
        // Forwarded before the map is read, so the view is created with any saved state.
        binding.mapView.onCreate(savedInstanceState)
        // The non-null assertion throws if the view returns no map.
        val map = binding.mapView.map!!
        map.uiSettings.isZoomControlsEnabled = false
        // A fixed company line is shown above the approval number reported by the SDK.
        binding.numberText.text = "高德软件有限公司\n${map.mapContentApprovalNumber}"
        // Missing extras default to 0.0, so an intent without them puts the marker at latitude 0,
        // longitude 0.
        val longitude = intent.getDoubleExtra("longitude", 0.0)
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        val option = MarkerOptions()
        // LatLng takes latitude first, the reverse of the order the extras are read in.
        val latLng = LatLng(latitude, longitude)
        option.position(latLng)
        val location = BitmapDescriptorFactory.fromResource(R.drawable.location_checked)
        option.icon(location)
        map.addMarker(option)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }
}
