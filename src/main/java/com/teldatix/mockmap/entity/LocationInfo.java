/*
 * Holds an address with a latitude and longitude, and carries them through a Parcel. writeToParcel
 * writes address, latitude, longitude in that order, and the Parcel constructor, which CREATOR
 * calls to rebuild an instance, reads them back in the same order.
 */
package com.teldatix.mockmap.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place: its address and GCJ-02 coordinates. Passed between screens as "location_info"
 * and kept as JSON under "mock_location".
 */
public class LocationInfo implements Parcelable {
    private String address;
    private double latitude;
    private double longitude;

    public LocationInfo() {
    }

    protected LocationInfo(Parcel in) {
        // Reads must follow the write order in writeToParcel exactly; swapping latitude and
        // longitude on one side would swap the values without any error.
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null address is written as null and read back as null.
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
