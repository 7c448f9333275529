package com.login.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's login answer: error 0 is success.
 */
public class LoginResponse {
    @SerializedName("error")
    private int error;
    @SerializedName("token")
    private String token;
    @SerializedName("data")
    private Data data;

    public int getError() {
        return error;
    }

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }
}
