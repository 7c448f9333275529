package com.brasavel.capsule.ui.setting.freshdesk.models.conversations;

import com.google.gson.annotations.SerializedName;

public class Attachment {
    @SerializedName("attachment_url")
    private String attachmentUrl;
    @SerializedName("thumb_url")
    private String thumbUrl;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
