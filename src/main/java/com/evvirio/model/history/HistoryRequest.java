/*
 * Gson-mapped query for a device's location history between StartTime and EndTime. It also carries
 * the PositionType, SelectCount, ShowLbs and ShowWifi settings. Every field except DeviceId,
 * EndTime, Language and StartTime starts with a preset value. A caller therefore typically sets
 * only those four and the time strings, which this class never checks for format.
 */
package com.evvirio.model.history;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class HistoryRequest {

    /**
     * Starts as ApexApi.APEX_APP_ID, as in DeviceFullInfoRequest, so setAppId is needed only to
     * override it.
     */
    @SerializedName("AppId")
    private String mAppId = ApexApi.APEX_APP_ID;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    /**
     * A primitive int, so a request built without setDeviceId asks for device 0.
     */
    @SerializedName("DeviceId")
    private int mDeviceId;

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    @SerializedName("EndTime")
    private String mEndTime;

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    @SerializedName("Language")
    private String mLanguage;

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    @SerializedName("MapType")
    private String mMapType = "google";

    public String getMapType() {
        return mMapType;
    }

    public void setMapType(String mapType) {
        mMapType = mapType;
    }

    /**
     * Starts at 0, so the PositionType key is sent as 0 unless setPositionType changes it.
     */
    @SerializedName("PositionType")
    private byte mPositionType = 0;

    public byte getPositionType() {
        return mPositionType;
    }

    public void setPositionType(byte positionType) {
        mPositionType = positionType;
    }

    /**
     * Defaults to Integer.MAX_VALUE, which is 2147483647 and the largest int value. By default,
     * then, the request sets no smaller cap on the number of rows.
     */
    @SerializedName("SelectCount")
    private int mSelectCount = Integer.MAX_VALUE;

    public int getSelectCount() {
        return mSelectCount;
    }

    public void setSelectCount(int selectCount) {
        mSelectCount = selectCount;
    }

    /**
     * A short holding a flag value, 0 by default.
     */
    @SerializedName("ShowLbs")
    private short mShowLbs = 0;

    public short getShowLbs() {
        return mShowLbs;
    }

    public void setShowLbs(short showLbs) {
        mShowLbs = showLbs;
    }

    /**
     * A short holding a flag value, 1 by default, the opposite of the ShowLbs default.
     */
    @SerializedName("ShowWifi")
    private short mShowWifi = 1;

    public short getShowWifi() {
        return mShowWifi;
    }

    public void setShowWifi(short showWifi) {
        mShowWifi = showWifi;
    }

    @SerializedName("StartTime")
    private String mStartTime;

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }
}
