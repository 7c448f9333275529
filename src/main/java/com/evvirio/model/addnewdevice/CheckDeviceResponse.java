package com.evvirio.model.addnewdevice;

import com.google.gson.annotations.SerializedName;

public class CheckDeviceResponse {

	/**
	 * Every numeric field is a boxed Long, so absent values are null rather than 0. Compare with
	 * equals, since == on Long compares references outside the small cached range.
	 */
	@SerializedName("DeviceId")
	private Long deviceId;
	@SerializedName("DeviceType")
	private Long deviceType;
	/**
	 * Boxed Boolean gives three states: true, false, or null when the key is absent. Testing it
	 * directly in an if unboxes it and throws NullPointerException on null.
	 */
	@SerializedName("IsActivation")
	private Boolean isActivation;
	@SerializedName("MainPhone")
	private String mainPhone;
	@SerializedName("Message")
	private String message;
	@SerializedName("Model")
	private Long model;
	/**
	 * Follows the same three-state rule as IsActivation.
	 */
	@SerializedName("NeedPhone")
	private Boolean needPhone;
	@SerializedName("State")
	private Long state;

	/**
	 * 
	 * @return The deviceId
	 */
	public Long getDeviceId() {
		return deviceId;
	}

	/**
	 * 
	 * @param deviceId
	 *            The DeviceId
	 */
	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 
	 * @return The deviceType
	 */
	public Long getDeviceType() {
		return deviceType;
	}

	/**
	 * 
	 * @param deviceType
	 *            The DeviceType
	 */
	public void setDeviceType(Long deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * 
	 * @return The isActivation
	 */
	public Boolean getIsActivation() {
		return isActivation;
	}

	/**
	 * 
	 * @param isActivation
	 *            The IsActivation
	 */
	public void setIsActivation(Boolean isActivation) {
		this.isActivation = isActivation;
	}

	/**
	 * 
	 * @return The mainPhone
	 */
	public String getMainPhone() {
		return mainPhone;
	}

	/**
	 * 
	 * @param mainPhone
	 *            The MainPhone
	 */
	public void setMainPhone(String mainPhone) {
		this.mainPhone = mainPhone;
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
	 * @return The model
	 */
	public Long getModel() {
		return model;
	}

	/**
	 * 
	 * @param model
	 *            The Model
	 */
	public void setModel(Long model) {
		this.model = model;
	}

	/**
	 * 
	 * @return The needPhone
	 */
	public Boolean getNeedPhone() {
		return needPhone;
	}

	/**
	 * 
	 * @param needPhone
	 *            The NeedPhone
	 */
	public void setNeedPhone(Boolean needPhone) {
		this.needPhone = needPhone;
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
