/*
 * Gson-mapped sport entry keyed by an Hour string, carrying the Cariello and Distance values and a
 * Steps count.
 */
package com.evvirio.model.sport;

import com.google.gson.annotations.SerializedName;

public class Item {

	@SerializedName("Cariello")
	private double cariello;

	@SerializedName("Distance")
	private double distance;

	@SerializedName("Hour")
	private String hour;

	/**
	 * Steps is a boxed Long and stays null when absent, while the two doubles default to 0.
	 */
	@SerializedName("Steps")
	private Long steps;

	public Item() {

	}

	public double getCariello() {
		return this.cariello;
	}

	public void setCariello(double cariello) {
		this.cariello = cariello;
	}

	public double getDistance() {
		return this.distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getHour() {
		return this.hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public Long getSteps() {
		return this.steps;
	}

	public void setSteps(Long steps) {
		this.steps = steps;
	}

}
