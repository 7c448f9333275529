/*
 * Builds the JSON request body that Gson writes from the annotated keys. The constructor fills the
 * app id from ApexApi.APEX_APP_ID and sets the map type to "google". That leaves the caller to set
 * only the user id, language and time offset.
 */
package com.evvirio.model;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class HolderBeanRequest {

	@SerializedName("AppId")
	private String appId;
	@SerializedName("MapType")
	private String mapType;
	@SerializedName("UserId")
	private int userId;
	@SerializedName("Language")
	private String language;
	/**
	 * Stored as a double, so Gson writes a whole offset such as 8 as 8.0.
	 */
	@SerializedName("TimeOffset")
	private double timeOffset;

	/**
	 * Without this, appId and mapType would stay null.
	 */
	public HolderBeanRequest() {
		this.appId = ApexApi.APEX_APP_ID;
		this.mapType ="google";
	}
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public double getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(double timeOffset) {
		this.timeOffset = timeOffset;
	}

}
