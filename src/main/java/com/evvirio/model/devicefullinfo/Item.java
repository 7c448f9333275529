package com.evvirio.model.devicefullinfo;

import com.google.gson.annotations.SerializedName;

/**
 * A user who follows the device.
 */
public class Item {
    @SerializedName("UserId")
    private Long userId;
    @SerializedName("Username")
    private String username;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("RelationName")
    private String relationName;
    @SerializedName("IsAdmin")
    private boolean isAdmin;

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRelationName() {
        return relationName;
    }

    public boolean getIsAdmin() {
        return isAdmin;
    }
}
