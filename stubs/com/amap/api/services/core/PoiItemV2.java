// Stand-in for the AMap (高德) search SDK class com.amap.api.services.core.PoiItemV2: one place of the stand-in place table.
package com.amap.api.services.core;

public class PoiItemV2 {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    public PoiItemV2(String title, String snippet, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The place's address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
