package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of the child who wears the device. gender is 1 for a boy, 2 for a girl.
 */
public class DeviceInfo {
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("Gender")
    private byte gender;
    @SerializedName("Birthday")
    private String birthday;
    @SerializedName("Height")
    private double height;
    @SerializedName("Weight")
    private double weight;
    @SerializedName("Grade")
    private String grade;
    @SerializedName("Address")
    private String address;

    public String getNickname() {
        return nickname;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAddress() {
        return address;
    }
}
