/*
 * Holds the geofence alarm settings that Gson reads from JSON keys named by the annotations. It
 * implements Serializable, so one instance can also be passed whole as a Java object. The
 * primitive fields default to false and 0 when their keys are absent.
 */
package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenceConfig implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 5599126479062783752L;
	@SerializedName("Period")
	private boolean period;
	@SerializedName("AlarmType")
	private String alarmType;
	@SerializedName("Maximum")
	private int maximum;
	@SerializedName("IsNeedSwitch")
	private boolean isNeedSwitch;
		
		
	public boolean isPeriod() {
		return period;
	}
	public void setPeriod(boolean isEnable) {
		this.period = isEnable;
	}
	
	public String getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}
	public int getMaximum() {
		return maximum;
	}
	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}
	/**
	 * The getter keeps the field name after "is", so bean-style tools see a property named
	 * isNeedSwitch.
	 */
	public boolean isIsNeedSwitch() {
		return isNeedSwitch;
	}
	public void setIsNeedSwitch(boolean isNeedSwitch) {
		this.isNeedSwitch = isNeedSwitch;
	}
	
	
	
	
}
