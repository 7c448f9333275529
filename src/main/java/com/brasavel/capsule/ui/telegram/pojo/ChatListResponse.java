package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ChatListResponse implements Serializable {
    @SerializedName("error")
    private long mError;
    @SerializedName("account_id")
    private long mAccountId;
    @SerializedName("data")
    private List<Chat> mData;

    public long getError() {
        return mError;
    }

    public long getAccountId() {
        return mAccountId;
    }

    public List<Chat> getData() {
        return mData;
    }
}
