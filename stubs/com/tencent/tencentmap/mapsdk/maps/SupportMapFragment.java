// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.SupportMapFragment: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private FrameLayout mapView;
    private TencentMap map;

    public static SupportMapFragment newInstance(Context context) {
        SupportMapFragment f = new SupportMapFragment();
        f.mapView = new FrameLayout(context);
        // The view is only a tinted FrameLayout that draws no map tiles, unlike the SDK fragment,
        // which renders the map.
        f.mapView.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        f.map = new TencentMap(f.mapView);
        return f;
    }

    public TencentMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            mapView = new FrameLayout(inflater.getContext());
            map = new TencentMap(mapView);
        }
        if (mapView.getParent() instanceof ViewGroup) ((ViewGroup) mapView.getParent()).removeView(mapView);
        return mapView;
    }
}
