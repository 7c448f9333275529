package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

public class SaveDeviceProfileRequest {
    @SerializedName("DeviceInfo")
    private DeviceInfoRequest deviceInfo;
    @SerializedName("Language")
    private String language;

    public void setDeviceInfo(DeviceInfoRequest deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
