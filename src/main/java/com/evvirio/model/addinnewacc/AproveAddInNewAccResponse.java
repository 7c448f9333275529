package com.evvirio.model.addinnewacc;

import com.google.gson.annotations.SerializedName;

public class AproveAddInNewAccResponse {

	@SerializedName("Message")
	private String message;
	/**
	 * Boxed Long is null when State is absent, so compare with equals or check for null before
	 * unboxing.
	 */
	@SerializedName("State")
	private Long state;

	/**
	 * 
	 * @return The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param message
	 *            The Message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 
	 * @return The state
	 */
	public Long getState() {
		return state;
	}

	/**
	 * 
	 * @param state
	 *            The State
	 */
	public void setState(Long state) {
		this.state = state;
	}

}
