/*
 * Gson-mapped request for pictures belonging to a device, identified by Imei and UserId. It pages
 * results with DayPerPage starting from a MinDate string, and also carries an app id and a
 * language. Every field is an object reference or a boxed Long, so any field the caller never sets
 * stays null.
 */
package com.evvirio.model.pictures;

import com.google.gson.annotations.SerializedName;

public class GetPicturesRequest {

    @SerializedName("AppId")
    private String mAppId;
    /**
     * A boxed Long rather than a primitive, so an unset page size is null instead of an implicit
     * 0.
     */
    @SerializedName("DayPerPage")
    private Long mDayPerPage;
    @SerializedName("Imei")
    private String mImei;
    @SerializedName("Language")
    private String mLanguage;
    /**
     * A plain string, with no date format imposed or checked in this class.
     */
    @SerializedName("MinDate")
    private String mMinDate;
    @SerializedName("UserId")
    private Long mUserId;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String AppId) {
        this.mAppId = AppId;
    }

    public Long getDayPerPage() {
        return mDayPerPage;
    }

    public void setDayPerPage(Long DayPerPage) {
        this.mDayPerPage = DayPerPage;
    }

    public String getImei() {
        return mImei;
    }

    public void setImei(String Imei) {
        this.mImei = Imei;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String Language) {
        this.mLanguage = Language;
    }

    public String getMinDate() {
        return mMinDate;
    }

    public void setMinDate(String MinDate) {
        this.mMinDate = MinDate;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long UserId) {
        this.mUserId = UserId;
    }
}
