package com.login.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The Apex user of a login answer.
 */
public class Item {
    @SerializedName("UserId")
    private int userId;

    public int getUserId() {
        return userId;
    }
}
