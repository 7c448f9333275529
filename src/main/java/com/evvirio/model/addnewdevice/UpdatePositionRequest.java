package com.evvirio.model.addnewdevice;

import com.google.gson.annotations.SerializedName;

public class UpdatePositionRequest {
    @SerializedName("Language")
    private String language;
    @SerializedName("Lat")
    private double lat;
    @SerializedName("Lng")
    private double lng;
    @SerializedName("TimeOffset")
    private double timeOffset;
    @SerializedName("UpdateTime")
    private String updateTime;
    @SerializedName("UserId")
    private int userId;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setTimeOffset(double timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
