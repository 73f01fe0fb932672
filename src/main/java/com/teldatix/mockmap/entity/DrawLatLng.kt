package com.teldatix.mockmap.entity

import com.amap.api.maps.model.LatLng as AMapLatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentMapLatLng

/**
 * A vertex of a polygon being drawn: a big circle is a corner, a small circle the midpoint of an
 * edge.
 */
class DrawLatLng(val latitude: Double, val longitude: Double, val bigCircle: Boolean) {
    constructor(latLng: AMapLatLng, bigCircle: Boolean) : this(latLng.latitude, latLng.longitude, bigCircle)

    constructor(latLng: TencentMapLatLng, bigCircle: Boolean) : this(latLng.latitude, latLng.longitude, bigCircle)

    val aMapLatLng: AMapLatLng
        get() = AMapLatLng(latitude, longitude)

    val tencentMapLatLng: TencentMapLatLng
        get() = TencentMapLatLng(latitude, longitude)
}
