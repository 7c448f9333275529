package com.velvidor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the Velvidor server for the device's position; the answer comes as a push.
 */
public class LocationRequest {
    @SerializedName("man_id")
    private String manId;
    @SerializedName("token")
    private String token;
    @SerializedName("tag")
    private String tag;

    public void setManId(String manId) {
        this.manId = manId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
