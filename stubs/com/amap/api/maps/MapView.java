// Stand-in for the AMap (高德) Android map SDK class com.amap.api.maps.MapView: a plain view/map object that keeps markers, lines, polygons and camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; the SDK map is created by this call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }
}
