package com.evvirio.model.addnewdevice;

import com.google.gson.annotations.SerializedName;

public class AddNewDeviceRequest {
    @SerializedName("DeviceId")
    private Long deviceId;
    @SerializedName("Language")
    private String language;
    @SerializedName("RelationName")
    private String relationName;
    @SerializedName("RelationPhone")
    private String relationPhone;
    @SerializedName("UserId")
    private int userId;

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationPhone(String relationPhone) {
        this.relationPhone = relationPhone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
