/*
 * Gson target for the reply to a master-user change, holding only a message and a numeric state
 * read from "Message" and "State".
 */
package com.evvirio.model.changemasteruser;

import com.google.gson.annotations.SerializedName;

public class ChangeMasterUserResponse {
	@SerializedName("Message")
	private String message;

	@SerializedName("State")
	private Long state;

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

}
