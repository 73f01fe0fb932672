// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.BitmapDescriptor: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable the icon was made from, or 0 for a view icon. */
    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
