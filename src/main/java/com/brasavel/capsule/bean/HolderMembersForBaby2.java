package com.brasavel.capsule.bean;

import java.io.Serializable;

/**
 * A family member or contact of a watch. type 1 is a member with a phone number, 0 one with an
 * e-mail address; photoPath is a local picture to upload, photoUrl the stored one.
 */
public class HolderMembersForBaby2 implements Serializable {
    private long familyNumberId;
    private String name;
    private String mobile;
    private String email;
    private int type;
    private int photoFlag;
    private String photoPath;
    private String photoUrl;
    private int origin;
    private String sort;

    public long getFamilyNumberId() {
        return familyNumberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPhotoFlag() {
        return photoFlag;
    }

    public void setPhotoFlag(int photoFlag) {
        this.photoFlag = photoFlag;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getOrigin() {
        return origin;
    }

    public String getSort() {
        return sort;
    }
}
