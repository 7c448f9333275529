package com.evvirio.model.devicefullinfo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DeviceFullInfoResponse {
    @SerializedName("Items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
