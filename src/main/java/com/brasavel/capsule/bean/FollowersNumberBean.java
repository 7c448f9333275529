package com.brasavel.capsule.bean;

/**
 * A follower of a device, as the change-admin list shows it. isAdmin is "1" for the admin.
 */
public class FollowersNumberBean {
    private String isAdmin;
    private String avatar;
    private String holderName;
    private String mobile;
    private String nickName;
    private String relation;
    private boolean isApexDevice;
    private Long userID;

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public boolean getIsApexDevice() {
        return isApexDevice;
    }

    public void setIsApexDevice(boolean isApexDevice) {
        this.isApexDevice = isApexDevice;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }
}
