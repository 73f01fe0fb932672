// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.Projection: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import mapstub.Places;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Ignores bearing and tilt, which the stub's camera lacks, unlike the SDK's projection of a
     * rotated or tilted map.
     */
    public Point toScreenLocation(LatLng latLng) {
        float z = camera.zoom;
        double x = Places.worldX(latLng.longitude, z) - Places.worldX(camera.target.longitude, z) + width / 2.0;
        double y = Places.worldY(latLng.latitude, z) - Places.worldY(camera.target.latitude, z) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        float z = camera.zoom;
        double x = point.x - width / 2.0 + Places.worldX(camera.target.longitude, z);
        double y = point.y - height / 2.0 + Places.worldY(camera.target.latitude, z);
        return new LatLng(Places.latOf(y, z), Places.lngOf(x, z));
    }
}
