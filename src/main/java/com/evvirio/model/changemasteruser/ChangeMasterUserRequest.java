/*
 * Gson request body naming a device, the current and a new user id, a change type, a language, an
 * app id and a time offset.
 */
package com.evvirio.model.changemasteruser;

import com.google.gson.annotations.SerializedName;

public class ChangeMasterUserRequest {

	/**
	 * Every field is a boxed type or a String, so any field left unset stays null and, under
	 * Gson's default settings, is left out of the JSON rather than sent as zero.
	 */
	@SerializedName("AppId")
	private String appId;
	
	@SerializedName("ChangeType")
	private Long changeType;
	
	@SerializedName("DeviceId")
	private Long deviceId;
	
	@SerializedName("Language")
	private String language;
	
	@SerializedName("NewUserId")
	private Long newUserId;
	
	/**
	 * A Double rather than an integer type, so fractional offsets such as 5.5 can be carried.
	 */
	@SerializedName("TimeOffset")
	private Double timeOffset;
	
	@SerializedName("UserId")
	private Long userId;	
	

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public Long getChangeType() {
		return changeType;
	}

	public void setChangeType(Long changeType) {
		this.changeType = changeType;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Long getNewUserId() {
		return newUserId;
	}

	public void setNewUserId(Long newUserId) {
		this.newUserId = newUserId;
	}

	public Double getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(Double timeOffset) {
		this.timeOffset = timeOffset;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	
}
