/*
 * Receives the login reply that Gson builds from JSON. The reply carries the access token and the
 * user record, plus the video client list, the third-party data and the Bluetooth data. Each of
 * these nested types is filled by Gson into its own object. The login type and state fields are
 * primitive ints, so a missing key reads as 0.
 */
package com.evvirio.model;

import com.google.gson.annotations.SerializedName;
import com.login.model.response.BluetoothInfo;
import com.login.model.response.ThirdParty;

import java.util.List;

public class UserLoginResponse {

	@SerializedName("LoginType")
	private int loginType;
	@SerializedName("AccessToken")
	private String accessToken;
	/**
	 * The JSON key is "Item", not a name matching the field, so renaming the field is fine but the
	 * annotation must stay.
	 */
	@SerializedName("Item")
	private UserApex userApex;
	/**
	 * Elements parse as the short ThirdVideo (ClientId, ThirdType), not ThirdVideoFull. The list
	 * stays null if the key is absent.
	 */
	@SerializedName("ThirdVideoList")
	private List<ThirdVideo> thirdVideoList;
	@SerializedName("ThirdParty")
	private ThirdParty thirdParty;
	@SerializedName("BluetoothInfo")
	private BluetoothInfo bluetoothInfo;

	/**
	 * A missing State key and an explicit 0 both read back as 0 here.
	 */
	@SerializedName("State")
	private int state;
	

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public UserApex getUserApex() {
		return userApex;
	}

	public void setUserApex(UserApex userApex) {
		this.userApex = userApex;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this object.
	 */
	public List<ThirdVideo> getThirdVideoList() {
		return thirdVideoList;
	}

	public void setThirdVideoList(List<ThirdVideo> thirdVideoList) {
		this.thirdVideoList = thirdVideoList;
	}

	public ThirdParty getThirdParty() {
		return thirdParty;
	}

	public void setThirdParty(ThirdParty thirdParty) {
		this.thirdParty = thirdParty;
	}

	public BluetoothInfo getBluetoothInfo() {
		return bluetoothInfo;
	}

	public void setBluetoothInfo(BluetoothInfo bluetoothInfo) {
		this.bluetoothInfo = bluetoothInfo;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
