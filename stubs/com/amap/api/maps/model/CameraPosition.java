// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.CameraPosition: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
