/*
 * Displays one location on a Tencent map. The longitude and latitude intent extras place a marker
 * with the location_checked icon, and the camera centres on it at zoom 16. The map comes from a
 * SupportMapFragment put into R.id.mapView, its scale view is hidden, and the title bar's back
 * button closes the activity.
 */
package com.teldatix.mockmap.ui.main

import android.os.Bundle
import android.view.View

import com.teldatix.mockmap.R
import com.teldatix.mockmap.databinding.TencentMapLocationActivityBinding
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import galbedex.lib.ui.BaseSimpleBindingActivity

class TencentMapLocationActivity : BaseSimpleBindingActivity<TencentMapLocationActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.tencent_map_location_activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.ivBack.setOnClickListener(View.OnClickListener { view: View? -> finish() })
        binding.titleBar.tvTitle.setText("查看位置")

        val mapFragment = SupportMapFragment.newInstance(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.mapView, mapFragment)
            .commit()

        val mTencentMap = mapFragment.getMap()!!
        mTencentMap.getUiSettings().setScaleViewEnabled(false)

        // When an extra is missing it defaults to 0.0, which puts the marker at latitude 0,
        // longitude 0.
        val longitude = getIntent().getDoubleExtra("longitude", 0.0)
        val latitude = getIntent().getDoubleExtra("latitude", 0.0)
        // LatLng takes latitude first, which is the reverse of the order in which the extras are
        // read.
        val latLng = LatLng(latitude, longitude)
        val markerOptions = MarkerOptions(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_checked))
        mTencentMap.addMarker(markerOptions)
        mTencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }
}
