package com.evvirio.model.safityzone;

import com.google.gson.annotations.SerializedName;

/**
 * A safe zone of an Apex device: a circle of radius metres.
 */
public class Geozone {
    @SerializedName("FenceId")
    private Long fenceId;
    @SerializedName("FenceName")
    private String fenceName;
    @SerializedName("FenceType")
    private Long fenceType;
    @SerializedName("AlarmType")
    private Long alarmType;
    @SerializedName("Address")
    private String address;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("Radius")
    private int radius;

    public Long getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public Long getFenceType() {
        return fenceType;
    }

    public Long getAlarmType() {
        return alarmType;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
