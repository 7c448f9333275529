package com.evvirio.model.sport;

import com.google.gson.annotations.SerializedName;

public class GetStepsRequest {
    @SerializedName("Imei")
    private String imei;
    @SerializedName("Date")
    private String date;
    @SerializedName("TimeOffset")
    private double timeOffset;
    @SerializedName("Language")
    private String language;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeOffset(double timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
