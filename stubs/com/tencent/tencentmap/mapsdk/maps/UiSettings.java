// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.UiSettings: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps;

/**
 * The flags are only stored; the SDK applies them to the map's gestures and on-screen controls.
 */
public class UiSettings {
    private boolean scaleView = true;
    private boolean zoomControls = true, rotate = true, tilt = true, scroll = true, zoom = true;

    public boolean isScaleViewEnabled() {
        return scaleView;
    }

    public void setScaleViewEnabled(boolean enabled) {
        scaleView = enabled;
    }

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
