/*
 * Plain holder for a position and its address parts, filled and read through getters and setters
 * with no checks or conversion.
 */
package com.teldatix.mockmap.entity;

/**
 * The device's position as a location service reports it, with its address parts.
 */
public class MapLocation {
    /**
     * Text parts start as empty strings, so a getter returns an empty string rather than null
     * until a setter stores null.
     */
    private String province = "";
    private String city = "";
    private String street = "";
    private String streetNum = "";
    private String district = "";
    private String aoiName = "";
    private String address = "";
    /**
     * Numeric fields start at 0 until set, so an unset position reads as latitude 0 and longitude
     * 0.
     */
    private double latitude;
    private double longitude;
    private float accuracy;
    private float speed;
    private long time;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the value as given; a null here makes getAddress return null.
     */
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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stored as given; no unit is checked or converted.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
