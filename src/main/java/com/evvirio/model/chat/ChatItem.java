package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * A voice or text message of the Apex chat. length is the voice length in seconds.
 */
public class ChatItem {
    @SerializedName("UserId")
    private Long userId;
    @SerializedName("FileId")
    private Long fileId;
    @SerializedName("FileUrl")
    private String fileUrl;
    @SerializedName("Long")
    private int length;
    @SerializedName("IsRead")
    private boolean isRead;
    @SerializedName("Created")
    private String created;
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("SerialNumber")
    private String serialNumber;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getLong() {
        return length;
    }

    public void setLong(int length) {
        this.length = length;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
