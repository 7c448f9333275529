package com.models.subscriptions_dev_info;

import com.google.gson.annotations.SerializedName;

/**
 * A device of the user, as sent to the account server.
 */
public class SubDevicesInfo {
    @SerializedName("imei")
    private String imei;
    @SerializedName("name")
    private String name;
    @SerializedName("dev_type")
    private String devType;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }
}
