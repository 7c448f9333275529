package com.evvirio.model.safityzone;

import com.google.gson.annotations.SerializedName;

public class GeozoneListRequest {
    @SerializedName("DeviceId")
    private int deviceId;
    @SerializedName("Language")
    private String language;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
