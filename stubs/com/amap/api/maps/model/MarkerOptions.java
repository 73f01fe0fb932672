// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.MarkerOptions: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Ignored here; the SDK places the icon by this anchor.
     */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
