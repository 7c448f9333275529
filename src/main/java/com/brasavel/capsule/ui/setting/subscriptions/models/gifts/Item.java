package com.brasavel.capsule.ui.setting.subscriptions.models.gifts;

import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("tariff_id")
    private String tariffId;
    private String name;
    private String description;

    public String getTariffId() {
        return tariffId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
