/*
 * Gson request body for sending a text chat message, carrying the content, a serial number, a
 * token, a language and a time offset alongside an app id and a chat type.
 */
package com.evvirio.model.chat;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class TextMessageRequest {
	
	/**
	 * Defaults to ApexApi.APEX_APP_ID, and chat type defaults to 2, so both are sent even when the
	 * caller sets only the content and addressing fields.
	 */
	@SerializedName("AppId")
	private String appId =ApexApi.APEX_APP_ID;
	
	@SerializedName("ChatType")
	private byte chatType = 2;
	
	@SerializedName("Content")
	private String content;
	
	@SerializedName("Language")
	private String language;
	
	@SerializedName("SerialNumber")
	private String serialNumber;
	
	/**
	 * A boxed Double, so an unset offset stays null and is dropped from the JSON under default
	 * Gson settings.
	 */
	@SerializedName("TimeOffset")
	private Double timeOffset;
	
	@SerializedName("Token")
	private String token;

	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public byte getChatType() {
		return chatType;
	}

	public void setChatType(byte chatType) {
		this.chatType = chatType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Double getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(Double timeOffset) {
		this.timeOffset = timeOffset;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	
}
