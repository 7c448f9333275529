package com.evvirio.model.unbound;

import com.google.gson.annotations.SerializedName;

public class UnboundRequest {
    @SerializedName("DeviceId")
    private int deviceId;
    @SerializedName("UserGroupId")
    private int userGroupId;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("Language")
    private String language;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
