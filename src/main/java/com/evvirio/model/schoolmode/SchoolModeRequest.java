/*
 * Gson request body for saving a school-mode period; only the times and Weeks have no default, and
 * the other fields are sent with fixed starting values unless changed.
 */
package com.evvirio.model.schoolmode;

import com.google.gson.annotations.SerializedName;

public class SchoolModeRequest {

	@SerializedName("EndTime")
	private String mEndTime;

	/**
	 * Interval and RemindType default to 0 and IsEnable to 1, all sent as JSON numbers.
	 */
	@SerializedName("Interval")
	private byte mInterval = 0;

	@SerializedName("IsEnable")
	private byte mIsEnable = 1;

	/**
	 * MainSwitch is a String defaulting to "0" and is sent as a quoted string, while
	 * SchoolModeObject reads the same key as a short.
	 */
	@SerializedName("MainSwitch")
	private String mMainSwitch = "0";

	@SerializedName("RemindType")
	private byte mRemindType = 0;

	@SerializedName("StartTime")
	private String mStartTime;

	@SerializedName("Weeks")
	private String mWeeks;

	public SchoolModeRequest() {

	}

	public String getEndTime() {
		return mEndTime;
	}

	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public byte getInterval() {
		return mInterval;
	}

	public void setInterval(byte mInterval) {
		this.mInterval = mInterval;
	}

	public byte getIsEnable() {
		return mIsEnable;
	}

	public void setIsEnable(byte mIsEnable) {
		this.mIsEnable = mIsEnable;
	}

	public String getMainSwitch() {
		return mMainSwitch;
	}

	public void setMainSwitch(String mMainSwitch) {
		this.mMainSwitch = mMainSwitch;
	}

	public byte getRemindType() {
		return mRemindType;
	}

	public void setRemindType(byte mRemindType) {
		this.mRemindType = mRemindType;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public String getWeeks() {
		return mWeeks;
	}

	public void setWeeks(String mWeeks) {
		this.mWeeks = mWeeks;
	}

}
