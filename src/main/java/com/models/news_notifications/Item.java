package com.models.news_notifications;

import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("ad_id")
    private String adId;

    public String getAdId() {
        return adId;
    }
}
