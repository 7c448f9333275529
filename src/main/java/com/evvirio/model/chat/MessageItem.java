package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * A device message (alarm, notice) shown in the Apex chat.
 */
public class MessageItem {
    @SerializedName("ExceptionID")
    private Long exceptionID;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("Message")
    private String message;
    @SerializedName("CreateDate")
    private String createDate;

    public Long getExceptionID() {
        return exceptionID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }
}
