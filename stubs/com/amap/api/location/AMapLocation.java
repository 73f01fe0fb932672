// Stand-in for the AMap (高德) location SDK class com.amap.api.location.AMapLocation: an Android Location with the
// address of the nearest place of the stand-in place table.
package com.amap.api.location;

import android.location.Location;

import mapstub.Places;

public class AMapLocation extends Location {
    private String province = "", city = "", district = "", street = "", streetNum = "", aoiName = "", address = "";
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
        Places.Place p = Places.nearest(location.getLatitude(), location.getLongitude(), 50000);
        if (p != null) {
            province = p.province;
            city = p.city;
            district = p.district;
            street = p.street;
            if (Places.metres(location.getLatitude(), location.getLongitude(), p.lat, p.lng) < 1000) aoiName = p.name;
            address = p.address + aoiName;
        }
    }

    public AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * The street number is never filled in this stub, so this always gives an empty string, while
     * the SDK's reverse geocoding can return one.
     */
    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }
}
