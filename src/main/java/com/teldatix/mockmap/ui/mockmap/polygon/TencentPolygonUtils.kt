package com.teldatix.mockmap.ui.mockmap.polygon

import com.teldatix.mockmap.entity.DrawLatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

object TencentPolygonUtils {
    /**
     * Inserts a vertex at index, as the AMap screen does inline.
     */
    fun addPoint(latLng: LatLng, bigCircle: Boolean, points: ArrayList<DrawLatLng>, index: Int) {
        // index may equal points.size to append at the end; a larger or negative index throws
        // IndexOutOfBoundsException.
        points.add(index, DrawLatLng(latLng, bigCircle))
    }
}
