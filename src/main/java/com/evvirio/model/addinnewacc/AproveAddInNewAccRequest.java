package com.evvirio.model.addinnewacc;

import com.google.gson.annotations.SerializedName;

public class AproveAddInNewAccRequest {
    @SerializedName("AppId")
    private String appId;
    @SerializedName("TypeId")
    private Long typeId;
    @SerializedName("RequestId")
    private Long requestId;
    @SerializedName("TimeOffset")
    private Long timeOffset;
    @SerializedName("Language")
    private String language;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setTimeOffset(Long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
