// Stand-in for the AMap (高德) location SDK class com.amap.api.location.AMapLocationListener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
