package com.evvirio.model.fcmtoken;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {
    @SerializedName("AppId")
    private String appId;
    @SerializedName("UserId")
    private long userId;
    @SerializedName("FcmToken")
    private String fcmToken;
    @SerializedName("TimeOffset")
    private long timeOffset;
    @SerializedName("Language")
    private String language;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
