package com.models.callback_deviceselement;

import com.google.gson.annotations.SerializedName;

/**
 * A device in a call-back request; active is "1" for the device being viewed.
 */
public class CallbackDevicesElement {
    @SerializedName("imei")
    private String imei;
    @SerializedName("model")
    private String model;
    @SerializedName("active")
    private String active;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
