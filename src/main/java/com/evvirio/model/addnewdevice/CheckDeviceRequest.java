package com.evvirio.model.addnewdevice;

import com.google.gson.annotations.SerializedName;

public class CheckDeviceRequest {
    @SerializedName("Language")
    private String language;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("UserId")
    private int userId;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
