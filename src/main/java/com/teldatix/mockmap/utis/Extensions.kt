/*
 * Extension properties that turn the two mock point types into coordinates for the AMap and
 * Tencent map libraries, falling back to (0, 0) when latitude is null.
 */
package com.teldatix.mockmap.utis

import com.amap.api.maps.model.LatLng as AMapLatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentMapLatLng
import galbedex.lib.entity.MockPolygonPoint
import galbedex.lib.entity.MockRoutePoint

/**
 * 转换为高德地图的 LatLng，纬度为空时返回 (0, 0)
 */
val MockPolygonPoint.aMapLatLng: AMapLatLng
    get() {
        // Only lat decides the fallback; for example, lat null with lng 30.5 still yields (0, 0).
        return if (lat == null) {
            AMapLatLng(0.0, 0.0)
        } else {
            // When lat is set, lng must be set too, because the !! on lng throws otherwise.
            AMapLatLng(lat!!, lng!!)
        }
    }

/**
 * 转换为高德地图的 LatLng，纬度为空时返回 (0, 0)
 */
val MockRoutePoint.aMapLatLng: AMapLatLng
    get() {
        return if (lat == null) {
            AMapLatLng(0.0, 0.0)
        } else {
            AMapLatLng(lat!!, lng!!)
        }
    }

/**
 * 转换为腾讯地图的 LatLng，纬度为空时返回 (0, 0)
 */
val MockPolygonPoint.tencentMapLatLng: TencentMapLatLng
    get() {
        return if (lat == null) {
            TencentMapLatLng(0.0, 0.0)
        } else {
            TencentMapLatLng(lat!!, lng!!)
        }
    }

/**
 * 转换为腾讯地图的 LatLng，纬度为空时返回 (0, 0)
 */
val MockRoutePoint.tencentMapLatLng: TencentMapLatLng
    get() {
        return if (lat == null) {
            TencentMapLatLng(0.0, 0.0)
        } else {
            TencentMapLatLng(lat!!, lng!!)
        }
    }
