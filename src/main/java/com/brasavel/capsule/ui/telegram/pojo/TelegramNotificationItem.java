package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A Telegram message pushed for the device, with its chat and account.
 */
public class TelegramNotificationItem {
    @SerializedName("account_id")
    private long mAccountId;
    @SerializedName("dev_type")
    private String mDevType;
    @SerializedName("man_id")
    private long mManId;
    @SerializedName("chat_id")
    private long mChatId;
    @SerializedName("name")
    private String mName;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("link")
    private String mLink;

    public long getAccountId() {
        return mAccountId;
    }

    public String getDevType() {
        return mDevType;
    }

    public long getManId() {
        return mManId;
    }

    public long getChatId() {
        return mChatId;
    }

    public String getName() {
        return mName;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getLink() {
        return mLink;
    }
}
