// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.UiSettings: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, rotate = true, tilt = true, scroll = true, zoom = true;

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tilt;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotate = tilt = scroll = zoom = enabled;
    }
}
