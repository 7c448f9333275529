/*
 * One point of a location history, mapped by Gson from a JSON object. It holds battery,
 * coordinates, course, speed, data type, stop details, an icon and a time string. Battery and
 * DataType are primitive ints that read as 0 when absent. Every other numeric field is boxed, so
 * it stays null when its key is missing.
 */
package com.evvirio.model.history;

import com.google.gson.annotations.SerializedName;

public class Location {

    /**
     * Copied as is into HolderPositionDto's electric value by LocationToHolderBeanMapper.convert.
     */
    @SerializedName("Battery")
    private int mBattery;

    public int getBattery() {
        return mBattery;
    }

    public void setBattery(int battery) {
        this.mBattery = battery;
    }

    @SerializedName("Course")
    private Double mCourse;

    public Double getCourse() {
        return mCourse;
    }

    public void setCourse(Double course) {
        mCourse = course;
    }

    /**
     * LocationToHolderBeanMapper.convert turns this into a location mode string. 1 gives "0", 2
     * gives "1" and 3 gives "2". Any other value, including a missing 0, falls back to "1".
     */
    @SerializedName("DataType")
    private int mDataType;

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    @SerializedName("Icon")
    private String mIcon;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    @SerializedName("IsStop")
    private Long mIsStop;

    public Long getIsStop() {
        return mIsStop;
    }

    public void setIsStop(Long isStop) {
        mIsStop = isStop;
    }

    /**
     * Lat and Lng are passed directly into HolderPositionDto's latitude and longitude by
     * LocationToHolderBeanMapper.convert.
     */
    @SerializedName("Lat")
    private Double mLat;

    public Double getLat() {
        return mLat;
    }

    public void setLat(Double lat) {
        mLat = lat;
    }

    @SerializedName("Lng")
    private Double mLng;

    public Double getLng() {
        return mLng;
    }

    public void setLng(Double lng) {
        mLng = lng;
    }

    @SerializedName("LocationId")
    private Long mLocationId;

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long locationId) {
        mLocationId = locationId;
    }

    @SerializedName("Speed")
    private Double mSpeed;

    public Double getSpeed() {
        return mSpeed;
    }

    public void setSpeed(Double speed) {
        mSpeed = speed;
    }

    /**
     * A numeric stop duration, separate from the preformatted StopTimeStr text.
     */
    @SerializedName("StopTime")
    private Long mStopTime;

    public Long getStopTime() {
        return mStopTime;
    }

    public void setStopTime(Long stopTime) {
        mStopTime = stopTime;
    }

    @SerializedName("StopTimeStr")
    private String mStopTimeStr;

    public String getStopTimeStr() {
        return mStopTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        mStopTimeStr = stopTimeStr;
    }

    /**
     * Parsed by LocationToHolderBeanMapper.getDate as UTC with the pattern yyyy-MM-dd HH:mm:ss and
     * shifted to the local zone. A string that fails to parse becomes an empty date.
     */
    @SerializedName("Time")
    private String mTime;

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }
}
