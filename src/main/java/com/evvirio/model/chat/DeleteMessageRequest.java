/*
 * Request body for deleting chat files, which are named together in a single fileIds string
 * alongside a language.
 */
package com.evvirio.model.chat;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class DeleteMessageRequest {
	
	
	/**
	 * Starts as ApexApi.APEX_APP_ID, so callers need the setter only to send a different id.
	 */
	@SerializedName("AppId")
	private String appId = ApexApi.APEX_APP_ID;
	
	@SerializedName("FileIds")
	private String fileIds;
	
	@SerializedName("Language")
	private String language;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getFileIds() {
		return fileIds;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	
}
