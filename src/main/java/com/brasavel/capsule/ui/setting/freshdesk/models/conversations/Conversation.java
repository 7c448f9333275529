package com.brasavel.capsule.ui.setting.freshdesk.models.conversations;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private String body;
    @SerializedName("created_at")
    private String createdAt;
    private ArrayList<Attachment> attachments;

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }
}
