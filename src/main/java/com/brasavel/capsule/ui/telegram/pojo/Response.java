package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("error")
    private long mError;

    public long getError() {
        return mError;
    }
}
