// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.model.Polyline: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getColor() {
        return options.color;
    }

    public void remove() {
        owner.remove(this);
    }
}
