package com.evvirio.model.friendslist;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FriendsListResponse {
    @SerializedName("Items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
