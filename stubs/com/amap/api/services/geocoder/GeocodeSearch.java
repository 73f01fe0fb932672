// Stand-in for the AMap (高德) search SDK class com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding from the stand-in place table
// (the nearest place within the query radius, else the nearest place's district within 30 km, else no
// address), answered on the main thread like the SDK.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import mapstub.Places;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        Places.Place near = Places.nearest(lat, lng, query.radius);
        Places.Place area = near != null ? near : Places.nearest(lat, lng, 30000);
        String address = near != null ? near.address + near.name
                : area != null ? area.province + (area.province.equals(area.city) ? "" : area.city) + area.district : "";
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub always reports 1000, even when no address is found; the SDK passes other
            // codes on failure.
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
