package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HolderBeanResponse {

	/**
	 * The lists start null, and Gson leaves them null when the key is missing, so callers must
	 * null-check before iterating. An empty JSON array yields an empty list instead.
	 */
	@SerializedName("Items")
	private List<HolderBeanApex> holderBeans = null;
	@SerializedName("Friends")
	private List<Friend> friends = null;
	/**
	 * Holds the full ThirdVideoFull form, unlike the ThirdVideo list in the login response.
	 */
	@SerializedName("ThirdVideo")
	private List<ThirdVideoFull> thirdVideo = null;
	/**
	 * Primitive counts and state read as 0 when absent, so a missing value cannot be told apart
	 * from an explicit zero.
	 */
	@SerializedName("ExceptionCount")
	private int exceptionCount;
	@SerializedName("MessageCount")
	private int messageCount;
	@SerializedName("State")
	private int state;

	/**
	 * 
	 * @return The holderBeans
	 */
	public List<HolderBeanApex> getHolderBeans() {
		return holderBeans;
	}

	/**
	 * 
	 * @param holderBeans
	 *            The HolderBeans
	 */
	public void setHolderBeans(List<HolderBeanApex> holderBeans) {
		this.holderBeans = holderBeans;
	}

	/**
	 * 
	 * @return The thirdVideo
	 */
	public List<ThirdVideoFull> getThirdVideo() {
		return thirdVideo;
	}

	/**
	 * 
	 * @param thirdVideo
	 *            The ThirdVideo
	 */
	public void setThirdVideo(List<ThirdVideoFull> thirdVideo) {
		this.thirdVideo = thirdVideo;
	}

	/**
	 * 
	 * @return The friends
	 */
	public List<Friend> getFriends() {
		return friends;
	}

	/**
	 * 
	 * @param friends
	 *            The Friends
	 */
	public void setFriends(List<Friend> friends) {
		this.friends = friends;
	}

	/**
	 * 
	 * @return The exceptionCount
	 */
	public int getExceptionCount() {
		return exceptionCount;
	}

	/**
	 * 
	 * @param exceptionCount
	 *            The ExceptionCount
	 */
	public void setExceptionCount(int exceptionCount) {
		this.exceptionCount = exceptionCount;
	}

	/**
	 * 
	 * @return The messageCount
	 */
	public int getMessageCount() {
		return messageCount;
	}

	/**
	 * 
	 * @param messageCount
	 *            The MessageCount
	 */
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * 
	 * @return The state
	 */
	public int getState() {
		return state;
	}

	/**
	 * 
	 * @param state
	 *            The State
	 */
	public void setState(int state) {
		this.state = state;
	}

}
