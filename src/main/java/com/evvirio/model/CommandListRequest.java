package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body serialized by Gson. Every field is boxed, so any field left unset is null and,
 * under Gson's default settings, is left out of the JSON entirely.
 */
public class CommandListRequest {

	@SerializedName("AppId")
	private String mAppId;
	@SerializedName("DeviceId")
	private Long mDeviceId;
	/**
	 * Typed Long, so Gson writes this flag as a JSON number rather than as true or false.
	 */
	@SerializedName("IsNewCmdFormat")
	private Long mIsNewCmdFormat;
	@SerializedName("Language")
	private String mLanguage;
	@SerializedName("TimeOffset")
	private Long mTimeOffset;

	/**
	 * 
	 * @return The appId
	 */
	public String getAppId() {
		return mAppId;
	}

	/**
	 * 
	 * @param appId
	 *            The AppId
	 */
	public void setAppId(String appId) {
		this.mAppId = appId;
	}

	/**
	 * 
	 * @return The deviceId
	 */
	public Long getDeviceId() {
		return mDeviceId;
	}

	/**
	 * 
	 * @param deviceId
	 *            The DeviceId
	 */
	public void setDeviceId(Long deviceId) {
		this.mDeviceId = deviceId;
	}

	/**
	 * 
	 * @return The isNewCmdFormat
	 */
	public Long getIsNewCmdFormat() {
		return mIsNewCmdFormat;
	}

	/**
	 * 
	 * @param isNewCmdFormat
	 *            The IsNewCmdFormat
	 */
	public void setIsNewCmdFormat(Long isNewCmdFormat) {
		this.mIsNewCmdFormat = isNewCmdFormat;
	}

	/**
	 * 
	 * @return The language
	 */
	public String getLanguage() {
		return mLanguage;
	}

	/**
	 * 
	 * @param language
	 *            The Language
	 */
	public void setLanguage(String language) {
		this.mLanguage = language;
	}

	/**
	 * 
	 * @return The timeOffset
	 */
	public Long getTimeOffset() {
		return mTimeOffset;
	}

	/**
	 * 
	 * @param timeOffset
	 *            The TimeOffset
	 */
	public void setTimeOffset(Long timeOffset) {
		this.mTimeOffset = timeOffset;
	}

}
