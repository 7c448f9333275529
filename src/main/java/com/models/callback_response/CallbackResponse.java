package com.models.callback_response;

import com.google.gson.annotations.SerializedName;

public class CallbackResponse {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }
}
