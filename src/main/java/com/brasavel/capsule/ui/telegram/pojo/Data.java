/*
 * Gson model for one chat summary, where @SerializedName maps chat_id, last_date, msg_count and
 * name onto prefixed fields. It implements Serializable so the object can go through Java
 * serialization. Every field is a boxed or String type, so absent JSON keys stay null.
 */
package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {
    @SerializedName("chat_id")
    private Long mChatId;
    @SerializedName("last_date")
    private String mLastDate;
    @SerializedName("msg_count")
    private Long mMsgCount;
    @SerializedName("name")
    private String mName;

    public Long getChatId() {
        return mChatId;
    }

    public void setChatId(Long chatId) {
        mChatId = chatId;
    }

    public String getLastDate() {
        return mLastDate;
    }

    public void setLastDate(String lastDate) {
        mLastDate = lastDate;
    }

    public Long getMsgCount() {
        return mMsgCount;
    }

    public void setMsgCount(Long msgCount) {
        mMsgCount = msgCount;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

}
