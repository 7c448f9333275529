package com.brasavel.capsule.bean;

import java.io.Serializable;

public class WatchFriendBean implements Serializable {
    private String imUserID;
    private String imFriendID;
    private String nick;
    private String mobile;
    private int photoFlag;
    private String photoUrl;

    public String getImUserID() {
        return imUserID;
    }

    public void setImUserID(String imUserID) {
        this.imUserID = imUserID;
    }

    public String getImFriendID() {
        return imFriendID;
    }

    public void setImFriendID(String imFriendID) {
        this.imFriendID = imFriendID;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPhotoFlag() {
        return photoFlag;
    }

    public void setPhotoFlag(int photoFlag) {
        this.photoFlag = photoFlag;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
