/*
 * Gson-mapped reply to a token refresh, holding a message and a boxed Long state that stays null
 * when the State key is absent.
 */
package com.evvirio.model.fcmtoken;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {

    @SerializedName("Message")
    private String message;
    @SerializedName("State")
    private Long state;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }
}
