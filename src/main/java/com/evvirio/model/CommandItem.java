package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

public class CommandItem {

	@SerializedName("CmdValue")
	private String cmdValue;
	@SerializedName("Code")
	private String code;
	@SerializedName("Name")
	private String name;
	@SerializedName("SMSContent")
	private String sMSContent;
	/**
	 * Boxed Long stays null when the key is absent, and unboxing it without a check throws
	 * NullPointerException.
	 */
	@SerializedName("SMSType")
	private Long sMSType;

	/**
	 * 
	 * @return The cmdValue
	 */
	public String getCmdValue() {
		return cmdValue;
	}

	/**
	 * 
	 * @param cmdValue
	 *            The CmdValue
	 */
	public void setCmdValue(String cmdValue) {
		this.cmdValue = cmdValue;
	}

	/**
	 * 
	 * @return The code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 
	 * @param code
	 *            The Code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            The Name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return The sMSContent
	 */
	public String getSMSContent() {
		return sMSContent;
	}

	/**
	 * 
	 * @param sMSContent
	 *            The SMSContent
	 */
	public void setSMSContent(String sMSContent) {
		this.sMSContent = sMSContent;
	}

	/**
	 * 
	 * @return The sMSType
	 */
	public Long getSMSType() {
		return sMSType;
	}

	/**
	 * 
	 * @param sMSType
	 *            The SMSType
	 */
	public void setSMSType(Long sMSType) {
		this.sMSType = sMSType;
	}

}
