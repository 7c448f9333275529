package com.evvirio.model.safityzone;

import com.google.gson.annotations.SerializedName;

public class DeleteGeozoneRequest {
    @SerializedName("DeviceId")
    private int deviceId;
    @SerializedName("FenceId")
    private Long fenceId;
    @SerializedName("FenceName")
    private String fenceName;
    @SerializedName("AlarmType")
    private Long alarmType;
    @SerializedName("Address")
    private String address;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("Radius")
    private int radius;
    @SerializedName("Language")
    private String language;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setFenceId(Long fenceId) {
        this.fenceId = fenceId;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setAlarmType(Long alarmType) {
        this.alarmType = alarmType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
