/*
 * Maps one full third-party video account record from JSON through Gson. HolderBeanResponse reads
 * its "ThirdVideo" list into this type, while login replies use the shorter ThirdVideo with only
 * the client id and type. The numeric fields are primitive ints, so a missing key reads as 0.
 */
package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

public class ThirdVideoFull {
    @SerializedName("Id")
    private int id;
    @SerializedName("UserId")
    private int userId;
    /**
     * Carries the same ThirdType key as ThirdVideo, so records of both shapes can be matched on
     * it.
     */
    @SerializedName("ThirdType")
    private int thirdType;
    @SerializedName("ThirdUserName")
    private String thirdUserName;
    /**
     * Gson fills and writes this value exactly as received; nothing in this class changes it.
     */
    @SerializedName("ThirdUserPwd")
    private String thirdUserPwd;
    @SerializedName("ThirdUserId")
    private String thirdUserId;
    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("CreateTime")
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdUserName() {
        return thirdUserName;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }

    public String getThirdUserPwd() {
        return thirdUserPwd;
    }

    public void setThirdUserPwd(String thirdUserPwd) {
        this.thirdUserPwd = thirdUserPwd;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
