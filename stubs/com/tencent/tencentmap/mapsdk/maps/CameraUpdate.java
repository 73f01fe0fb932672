// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.CameraUpdate: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import mapstub.Places;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Ignores the current camera and keeps no tilt or bearing, which the SDK's CameraPosition also
     * holds.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) return new CameraPosition(target, zoom);
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        float z = Places.fitZoom(sw.latitude, sw.longitude, ne.latitude, ne.longitude,
                Math.max(1, width - 2 * padding), Math.max(1, height - 2 * padding));
        return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2), z);
    }
}
