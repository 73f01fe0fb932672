// Stand-in for the Tencent location SDK class com.tencent.map.geolocation.TencentLocation.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();

    String getStreetNo();

    String getAddress();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getSpeed();

    long getTime();
}
