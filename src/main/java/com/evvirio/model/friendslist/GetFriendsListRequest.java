/*
 * Gson-mapped request body for fetching a friends list, keyed by IMEI and carrying an app id, a
 * language and a time offset.
 */
package com.evvirio.model.friendslist;

import com.google.gson.annotations.SerializedName;

public class GetFriendsListRequest {

    /**
     * Has no default value, unlike the AppId in the other request classes, so it stays null until
     * setAppId is called.
     */
    @SerializedName("AppId")
    private String mAppId;
    @SerializedName("IMEI")
    private String mIMEI;
    @SerializedName("Language")
    private String mLanguage;
    /**
     * A primitive double, so an offset that is never set serializes as 0.0.
     */
    @SerializedName("TimeOffset")
    private double mTimeOffset;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String AppId) {
        this.mAppId = AppId;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public void setIMEI(String IMEI) {
        this.mIMEI = IMEI;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String Language) {
        this.mLanguage = Language;
    }

    public double getTimeOffset() {
        return mTimeOffset;
    }

    public void setTimeOffset(double TimeOffset) {
        this.mTimeOffset = TimeOffset;
    }
}
