/*
 * Holds profile and settings values that Gson maps from snake_case JSON keys such as "user_name"
 * and "tz_id". currentSmodeId, schVersion and tzId are primitives, so a missing key reads as 0 and
 * cannot be told apart from an explicit 0. The other numeric fields are boxed and stay null when
 * absent. The class is Serializable with no declared serialVersionUID, so the JVM derives one from
 * its structure; adding or removing fields changes it and can stop earlier serialized instances
 * from deserializing.
 */
package com.velvidor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("current_smode_id")
    private long currentSmodeId;
    @SerializedName("sch_version")
    private int schVersion;
    @SerializedName("tlg_nc_disabled")
    private Long tlgNcDisabled;
    @SerializedName("tz_id")
    private long tzId;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_birthday")
    private String userBirthday;
    @SerializedName("user_class")
    private Long userClass;
    @SerializedName("user_growth")
    private Long userGrowth;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_sex")
    private String userSex;
    /**
     * Boxed like userClass and userGrowth, so getUserWeight can return null and unboxing it into a
     * long would throw.
     */
    @SerializedName("user_weight")
    private Long userWeight;

    public long getCurrentSmodeId() {
        return currentSmodeId;
    }

    public void setCurrentSmodeId(long currentSmodeId) {
        this.currentSmodeId = currentSmodeId;
    }

    public int getSchVersion() {
        return schVersion;
    }

    public void setSchVersion(int schVersion) {
        this.schVersion = schVersion;
    }

    public Long getTlgNcDisabled() {
        return tlgNcDisabled;
    }

    public void setTlgNcDisabled(Long tlgNcDisabled) {
        this.tlgNcDisabled = tlgNcDisabled;
    }

    public long getTzId() {
        return tzId;
    }

    public void setTzId(long tzId) {
        this.tzId = tzId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public Long getUserClass() {
        return userClass;
    }

    public void setUserClass(Long userClass) {
        this.userClass = userClass;
    }

    public Long getUserGrowth() {
        return userGrowth;
    }

    public void setUserGrowth(Long userGrowth) {
        this.userGrowth = userGrowth;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public Long getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(Long userWeight) {
        this.userWeight = userWeight;
    }

}
