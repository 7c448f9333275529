package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetMessagesResponse {
    @SerializedName("Items")
    private List<MessageItem> items;

    public List<MessageItem> getItems() {
        return items;
    }
}
