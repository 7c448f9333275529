package com.models.news_notifications;

import com.google.gson.annotations.SerializedName;

/**
 * One news item (an offer) of the account server's ads list.
 */
public class Item {
    @SerializedName("ad_id")
    private String adId;
    @SerializedName("ad_text")
    private String adText;
    @SerializedName("link")
    private String link;
    @SerializedName("img")
    private String img;
    @SerializedName("date")
    private String date;

    public String getAdId() {
        return adId;
    }

    public String getAdText() {
        return adText;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }
}
