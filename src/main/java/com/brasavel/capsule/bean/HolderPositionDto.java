package com.brasavel.capsule.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A position of a device, from the SW server or a push, stored by DBAdapter. date is
 * "yyyy-MM-dd HH:mm:ss"; locationMode is the fix type as text ("0", "1", ...).
 */
public class HolderPositionDto {
    @Id
    private long id;
    private long holderId;
    private double longitude;
    private double latitude;
    private String date;
    private String station;
    private int electric;
    private int outrange;
    private String address;
    private String locationMode;
    private int nearbyPosition;
    private int radius;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHolderID() {
        return holderId;
    }

    public void setHolderID(long holderId) {
        this.holderId = holderId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public void setOutrange(int outrange) {
        this.outrange = outrange;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public void setNearbyPosition(int nearbyPosition) {
        this.nearbyPosition = nearbyPosition;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
