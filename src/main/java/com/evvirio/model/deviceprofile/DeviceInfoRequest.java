package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {
    @SerializedName("DeviceID")
    private int deviceID;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("Gender")
    private byte gender;
    @SerializedName("Birthday")
    private String birthday;
    @SerializedName("Height")
    private String height;
    @SerializedName("Weight")
    private String weight;
    @SerializedName("Grade")
    private String grade;
    @SerializedName("Sim")
    private String sim;
    @SerializedName("Address")
    private String address;
    @SerializedName("Avatar")
    private String avatar;

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
