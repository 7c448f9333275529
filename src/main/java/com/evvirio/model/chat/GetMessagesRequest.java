package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;

public class GetMessagesRequest {
    @SerializedName("Id")
    private int id;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("TypeID")
    private byte typeID;
    @SerializedName("PageNo")
    private byte pageNo;
    @SerializedName("PageCount")
    private short pageCount;
    @SerializedName("Language")
    private String language;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setTypeID(byte typeID) {
        this.typeID = typeID;
    }

    public void setPageNo(byte pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageCount(short pageCount) {
        this.pageCount = pageCount;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
