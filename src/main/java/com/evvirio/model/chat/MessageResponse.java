package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The Apex server's plain answer: state 0 is success, message its text.
 */
public class MessageResponse {
    @SerializedName("State")
    private int state;
    @SerializedName("Message")
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
