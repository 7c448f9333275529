/*
 * Holds one alarm as it is exchanged in JSON through Gson, with each field mapped to a capitalized
 * JSON key, and orders alarms by their time of day. It is Serializable so whole instances can also
 * pass through Java serialization, and Comparable so a list of alarms can be sorted by time.
 */
package com.evvirio.model.alarm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

public class AlarmModel implements Serializable,Comparable<AlarmModel>{

	/**
	 * Fixed so that Java-serialized alarms stay readable after the class changes, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -1891563116357617243L;


	@SerializedName("AlarmType")
	private Long mAlarmType;
	
	/**
	 * Declared as Object, so Gson fills it with whatever JSON value arrives; a JSON number, for
	 * instance, comes back as a Double.
	 */
	@SerializedName("BellType")
	private Object mBellType;
	
	@SerializedName("IsEnable")
	private short mIsEnable;
	
	@SerializedName("MainSwitch")
	private Long mMainSwitch;
	
	@SerializedName("Name")
	private String mName;
	
	@SerializedName("Remark")
	private String mRemark;
	
	@SerializedName("Time")
	private String mTime;
	
	@SerializedName("Type")
	private Long mType;
	
	@SerializedName("Weeks")
	private String mWeeks;
	
	private String repeatExpression;

	public Long getAlarmType() {
		return mAlarmType;
	}

	public void setAlarmType(Long alarmType) {
		mAlarmType = alarmType;
	}

	public Object getBellType() {
		return mBellType;
	}

	public void setBellType(Object bellType) {
		mBellType = bellType;
	}

	public short getIsEnable() {
		return mIsEnable;
	}

	public void setIsEnable(short isEnable) {
		mIsEnable = isEnable;
	}

	public Long getMainSwitch() {
		return mMainSwitch;
	}

	public void setMainSwitch(Long mainSwitch) {
		mMainSwitch = mainSwitch;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String time) {
		mTime = time;
	}

	public Long getType() {
		return mType;
	}

	public void setType(Long type) {
		mType = type;
	}

	public String getWeeks() {
		return mWeeks;
	}

	public void setWeeks(String weeks) {
		mWeeks = weeks;
	}

	public String getRemark() {
		return mRemark;
	}

	public void setRemark(String Remark) {
		mRemark = Remark;
	}

	public String getRepeatExpression() {
		return repeatExpression;
	}

	public void setRepeatExpression(String repeatExpression) {
		this.repeatExpression = repeatExpression;
	}
	
	@Override
	public int compareTo(AlarmModel another) {
		// A null argument ranks as equal instead of throwing.
		if(another==null){
			return 0;
		}
		// compare by time of day ("HH:mm") on the same calendar date
		Calendar c =Calendar.getInstance();
		// One Calendar is reused for both times, so the date, seconds and milliseconds match and
		// only hour and minute decide the order; "07:30" against "21:05" gives time1 < time2 and a
		// result of -1. A null time, a time without a colon or a time with non-digits throws.
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getTime().split(":")[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(getTime().split(":")[1]));
		long time1 = c.getTimeInMillis();
		
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(another.getTime().split(":")[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(another.getTime().split(":")[1]));
		long time2 = c.getTimeInMillis();
		return Long.valueOf(time1).compareTo(time2);
	}
	
}
