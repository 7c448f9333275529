package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetChatResponse {
    @SerializedName("Items")
    private List<ChatItem> chatItems;

    public List<ChatItem> getChatItems() {
        return chatItems;
    }
}
