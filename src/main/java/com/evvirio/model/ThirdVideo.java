/*
 * Holds one entry of a login reply's video client list, with Gson mapping the ClientId and
 * ThirdType keys onto its fields.
 */
package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirdVideo implements Serializable {

	/**
	 * If this value changes, previously serialized copies can no longer be read back.
	 */
	private static final long serialVersionUID = 5599126479062783752L;
	
	@SerializedName("ClientId")
	private String clientId;
	@SerializedName("ThirdType")
	private int thirdType;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public int getThirdType() {
		return thirdType;
	}

	public void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}

}
