package com.models.news_notifications;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsNotifications {
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
