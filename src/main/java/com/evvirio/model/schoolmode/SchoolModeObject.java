/*
 * Gson-mapped school-mode period with start and end time strings, a Weeks string and a MainSwitch
 * flag, sortable by start time.
 */
package com.evvirio.model.schoolmode;

import com.google.gson.annotations.SerializedName;

public class SchoolModeObject implements Comparable<SchoolModeObject> {

	@SerializedName("EndTime")
	private String endTime;

	@SerializedName("MainSwitch")
	private short mainSwitch;

	@SerializedName("StartTime")
	private String startTime;

	@SerializedName("Weeks")
	private String weeks;

	public SchoolModeObject() {

	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public short getMainSwitch() {
		return this.mainSwitch;
	}

	public void setMainSwitch(short mainSwitch) {
		this.mainSwitch = mainSwitch;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getWeeks() {
		return this.weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	/**
	 * Orders by the hour before the first colon only: 08:30 against 10:00 gives 8 - 10 = -2, while
	 * 08:10 and 08:50 compare equal; a null argument also compares equal.
	 */
	@Override
	public int compareTo(SchoolModeObject another) {
		if (another == null) {
			return 0;
		}

		return Integer.parseInt(getStartTime().split(":")[0]) - Integer.parseInt(another.getStartTime().split(":")[0]);
	}
}
