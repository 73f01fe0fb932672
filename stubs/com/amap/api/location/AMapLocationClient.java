// Stand-in for the AMap (高德) location SDK class com.amap.api.location.AMapLocationClient: reports what Android's
// LocationManager reports; without location permission it reports error 12 like the SDK.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.MapsInitializer;

import mapstub.SystemLocations;

public class AMapLocationClient {
    private final SystemLocations locations;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
        // The combined map+location SDK shares the consent given through MapsInitializer.
        if (!MapsInitializer.isPrivacyAgreed()) throw new Exception("请先调用隐私合规接口");
        locations = new SystemLocations(context, this::report);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    private void report(Location location) {
        if (listener != null) listener.onLocationChanged(new AMapLocation(location));
        if (option.isOnceLocation()) locations.stop();
    }

    public void startLocation() {
        try {
            Location last = locations.start(option.isOnceLocation());
            // The last known fix is reported inside startLocation itself; the SDK calls its
            // listener back later.
            if (last != null) report(last);
        } catch (SecurityException e) {
            if (listener != null) listener.onLocationChanged(new AMapLocation(12));
        }
    }

    public void stopLocation() {
        locations.stop();
    }

    public void onDestroy() {
        locations.stop();
        listener = null;
    }
}
