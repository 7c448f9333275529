package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommandItemList {

	/**
	 * The JSON key "Items" binds to field comandItems. getItems and setItems are only accessors
	 * and play no part in the mapping.
	 */
	@SerializedName("Items")
	private List<CommandItem> comandItems;
	@SerializedName("Message")
	private String message;
	/**
	 * Null when the response omits State.
	 */
	@SerializedName("State")
	private Long state;

	/**
	 * 
	 * @return The items
	 */
	public List<CommandItem> getItems() {
		return comandItems;
	}

	/**
	 * 
	 * @param comandItems
	 *            The Items
	 */
	public void setItems(List<CommandItem> comandItems) {
		this.comandItems = comandItems;
	}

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
