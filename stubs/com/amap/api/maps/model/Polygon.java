// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.Polygon: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final PolygonOptions options;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getFillColor() {
        return options.fillColor;
    }

    public void remove() {
        owner.remove(this);
    }
}
