// Stand-in for the Tencent Android map SDK class com.tencent.tencentmap.mapsdk.maps.TencentMap: a plain view/map object that keeps markers, lines, polygons and camera.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.904989, 116.405285), 10f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;

    public TencentMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines);
        polylines.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(options, polygons);
        polygons.add(p);
        return p;
    }

    public void clearAllOverlays() {
        clear();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /**
     * Returns every added marker, on screen or not; the SDK returns only markers inside the
     * visible screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, width(), height());
    }

    /**
     * An unmeasured view reports size 0, so the stub falls back to 1080 by 1920 pixels; the SDK
     * uses the map's real size.
     */
    int width() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener l) {
        markerDragListener = l;
    }

    /** What a tap on the map at this point does. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** What a tap on a marker does: the listener may consume it. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** What dragging a draggable marker to a point does. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        // The SDK fires onMarkerDrag repeatedly during a gesture; here start, one drag and end
        // come at once.
        if (markerDragListener == null || !marker.isDraggable()) return;
        markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(to);
        markerDragListener.onMarkerDrag(marker);
        markerDragListener.onMarkerDragEnd(marker);
    }
}
