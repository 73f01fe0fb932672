// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.LatLngBounds: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double s = Double.MAX_VALUE, w = Double.MAX_VALUE, n = -Double.MAX_VALUE, e = -Double.MAX_VALUE;

        public Builder include(LatLng p) {
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (s > n) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
        }
    }
}
