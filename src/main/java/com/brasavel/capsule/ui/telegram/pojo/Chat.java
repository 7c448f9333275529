package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A Telegram chat of the device; access 0 is new, 1 blocked, 2 allowed.
 */
public class Chat implements Serializable {
    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("link")
    private String mLink;
    @SerializedName("access")
    private short mAccess;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getLink() {
        return mLink;
    }

    public short getAccess() {
        return mAccess;
    }
}
