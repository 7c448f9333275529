package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A command sent to an Apex device: cmdCode names it, params carries its value.
 */
public class CommandBody {
    @SerializedName("CmdCode")
    private String cmdCode;
    @SerializedName("DeviceId")
    private Long deviceId;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("IsNewCmdFormat")
    private Long isNewCmdFormat;
    @SerializedName("Language")
    private String language;
    @SerializedName("Params")
    private String params;
    @SerializedName("UserId")
    private int userId;

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setIsNewCmdFormat(Long isNewCmdFormat) {
        this.isNewCmdFormat = isNewCmdFormat;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
