package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

public class PersonDeviceResponse {
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
