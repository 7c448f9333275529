package com.evvirio.model.friendslist;

import com.google.gson.annotations.SerializedName;

/**
 * A watch that is friends with the device.
 */
public class Item {
    @SerializedName("IMEI")
    private String iMEI;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("PhoneNum")
    private String phoneNum;
    @SerializedName("AvatarImage")
    private String avatarImage;

    public String getIMEI() {
        return iMEI;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAvatarImage() {
        return avatarImage;
    }
}
