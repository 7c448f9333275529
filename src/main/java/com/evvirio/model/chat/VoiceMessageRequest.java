/*
 * Gson request body for a voice chat message, pairing a command string with a serial number, a
 * user id, a voice time and a length value. It also supplies defaults for the app id, chat type,
 * content type and identity id. Each getter and setter reads or writes exactly one field.
 */
package com.evvirio.model.chat;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class VoiceMessageRequest {
	
	@SerializedName("AppId")
	private String appId = ApexApi.APEX_APP_ID;
	
	@SerializedName("ChatType")
	private byte chatType = 2;
	
	@SerializedName("Command")
	private String command;
	
	@SerializedName("ContentType")
	private byte contentType = 0;
	
	/**
	 * Starts as an empty string rather than null, so the key is always present in the JSON even
	 * when it is never set.
	 */
	@SerializedName("IdentityID")
	private String IdentityID = "";
	
	@SerializedName("Language")
	private String language;
	
	
	@SerializedName("Long")
	private int _long;
	
	
	
	@SerializedName("SerialNumber")
	private String serialNumber;
	
	
	/**
	 * A primitive int, so an unset user id goes out as 0 instead of being omitted.
	 */
	@SerializedName("UserId")
	private int userId;
	
	@SerializedName("VoiceTime")
	private String voiceTime;
	
	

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



	public String getCommand() {
		return command;
	}



	public void setCommand(String command) {
		this.command = command;
	}



	public byte getContentType() {
		return contentType;
	}



	public void setContentType(byte contentType) {
		this.contentType = contentType;
	}



	public String getIdentityID() {
		return IdentityID;
	}



	public void setIdentityID(String identityID) {
		IdentityID = identityID;
	}



	public String getLanguage() {
		return language;
	}



	public void setLanguage(String language) {
		this.language = language;
	}



	public int getLong() {
		return _long;
	}



	public void setLong(int _long) {
		this._long = _long;
	}



	public String getSerialNumber() {
		return serialNumber;
	}



	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}



	public int getUserId() {
		return userId;
	}



	public void setUserId(int userId) {
		this.userId = userId;
	}



	public String getVoiceTime() {
		return voiceTime;
	}



	public void setVoiceTime(String voiceTime) {
		this.voiceTime = voiceTime;
	}
	
	
}
