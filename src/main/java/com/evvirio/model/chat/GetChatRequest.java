/*
 * Gson request body for fetching chat content for one imei and user id, filtered by chat type and
 * file type and split into pages. toString lists every field, including null ones.
 */
package com.evvirio.model.chat;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChatRequest {

	@SerializedName("AppId")
	private String appId = ApexApi.APEX_APP_ID;

	/**
	 * Primitive fields such as these default to 0 and are always written. getTop is different: it
	 * stays null and, under default Gson settings, is omitted until it is set.
	 */
	@SerializedName("ChatType")
	private byte chatType;

	@SerializedName("FileType")
	private byte fileType;

	@SerializedName("GetTop")
	private Boolean getTop;

	@SerializedName("Imei")
	private String imei;

	@SerializedName("Language")
	private String language;

	@Expose
	private short pageCount;
	
	/**
	 * A byte, so it holds page numbers only up to 127.
	 */
	@Expose
	private byte pageNo;
	
	@SerializedName("UserId")
	private int userId;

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

	public byte getFileType() {
		return fileType;
	}

	public void setFileType(byte fileType) {
		this.fileType = fileType;
	}

	public Boolean getGetTop() {
		return getTop;
	}

	public void setGetTop(Boolean getTop) {
		this.getTop = getTop;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}


	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public short getPageCount() {
		return pageCount;
	}

	public void setPageCount(short pageCount) {
		this.pageCount = pageCount;
	}

	public byte getPageNo() {
		return pageNo;
	}

	public void setPageNo(byte pageNo) {
		this.pageNo = pageNo;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "GetChatRequest{" +
				"appId='" + appId + '\'' +
				", chatType=" + chatType +
				", fileType=" + fileType +
				", getTop=" + getTop +
				", imei='" + imei + '\'' +
				", language='" + language + '\'' +
				", pageCount=" + pageCount +
				", pageNo=" + pageNo +
				", userId=" + userId +
				'}';
	}
}
