package com.evvirio.model.pictures;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetPicturesResponse {
    @SerializedName("Items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
