// Stand-in for the Tencent location SDK class com.tencent.map.geolocation.TencentLocationManager: reports what
// Android's LocationManager reports, with the address of the nearest place of the stand-in place table.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;

import mapstub.Places;
import mapstub.SystemLocations;

public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;
    private static TencentLocationManager instance;
    private static boolean agreePrivacy;
    private final Context context;
    private String deviceId;
    private SystemLocations locations;
    private TencentLocationListener listener;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setDeviceID(Context context, String id) {
        deviceId = id;
    }

    /** Returns 0 when updates were started, 2 without consent like the SDK's error code. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!agreePrivacy) return 2;
        removeUpdates(null);
        this.listener = listener;
        locations = new SystemLocations(context, l -> report(l));
        try {
            Location last = locations.start(false);
            if (last != null) report(last);
        } catch (SecurityException e) {
            listener.onLocationChanged(null, ERROR_UNKNOWN, "no permission");
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        // The argument is ignored and any registered listener is dropped, whereas the SDK removes
        // the listener it is given.
        if (locations != null) locations.stop();
        locations = null;
        this.listener = null;
    }

    private void report(Location l) {
        if (listener == null) return;
        // Unlike the SDK's own geocoding, the address fields come from the nearest table place
        // within 50000, and are empty strings when none is that near.
        Places.Place p = Places.nearest(l.getLatitude(), l.getLongitude(), 50000);
        listener.onLocationChanged(new TencentLocation() {
            public String getProvince() { return p == null ? "" : p.province; }
            public String getCity() { return p == null ? "" : p.city; }
            public String getDistrict() { return p == null ? "" : p.district; }
            public String getStreet() { return p == null ? "" : p.street; }
            public String getStreetNo() { return ""; }
            public String getAddress() { return p == null ? "" : p.address; }
            public double getLatitude() { return l.getLatitude(); }
            public double getLongitude() { return l.getLongitude(); }
            public float getAccuracy() { return l.getAccuracy(); }
            public float getSpeed() { return l.getSpeed(); }
            public long getTime() { return l.getTime(); }
        }, ERROR_OK, "OK");
    }
}
