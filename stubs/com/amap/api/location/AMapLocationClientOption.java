// Stand-in for the AMap (高德) location SDK class com.amap.api.location.AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
