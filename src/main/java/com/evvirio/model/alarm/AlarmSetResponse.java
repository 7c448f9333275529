/*
 * Carries the server's reply to an alarm request: a message, a numeric state and a list of
 * WifiItem entries, all filled by Gson from capitalized JSON keys.
 */
package com.evvirio.model.alarm;

import com.evvirio.model.WifiItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmSetResponse {

	@SerializedName("Message")
	private String message; 
	
	@SerializedName("State")
	private Long state;
	
	@SerializedName("WifiItem")
	private List<WifiItem> wifiItem;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	
	public List<WifiItem> getWifiItem() {
		return wifiItem;
	}

	public void setWifiItem(List<WifiItem> wifiItem) {
		this.wifiItem = wifiItem;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and the list is rendered through its own toString.
		return "AlarmSetResponse{" +
				"message='" + message + '\'' +
				", state=" + state +
				", wifiItem=" + wifiItem +
				'}';
	}
}
