package com.brasavel.capsule.ui.telegram.pojo.messages;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MessagesResponse {
    @SerializedName("error")
    private long mError;
    @SerializedName("data")
    private List<Data> mData;

    public long getError() {
        return mError;
    }

    public List<Data> getData() {
        return mData;
    }
}
