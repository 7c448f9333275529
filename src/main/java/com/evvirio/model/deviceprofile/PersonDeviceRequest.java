package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

public class PersonDeviceRequest {
    @SerializedName("DeviceId")
    private int deviceId;
    @SerializedName("UserId")
    private int userId;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
