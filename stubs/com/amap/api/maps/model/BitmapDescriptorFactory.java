// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.model.BitmapDescriptorFactory: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
