package com.evvirio.model.edituserinfo;

import com.google.gson.annotations.SerializedName;

public class EditUserInfoRequest {
    @SerializedName("AppId")
    private Long appId;
    @SerializedName("Username")
    private String username;
    @SerializedName("CellPhone")
    private String cellPhone;
    @SerializedName("UserId")
    private Long userId;

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
