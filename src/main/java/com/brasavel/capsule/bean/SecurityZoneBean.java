package com.brasavel.capsule.bean;

import android.content.Context;

import com.brasavel.capsule.R;

import java.io.Serializable;

/**
 * A safe zone: a circle of radius metres around latitude/longitude, watched from startHours to
 * endHours on the days that weekTime marks ("1111111" is every day).
 */
public class SecurityZoneBean implements Serializable {
    private String barrierId;
    private String railName;
    private String address;
    private double latitude;
    private double longitude;
    private double radius;
    private String startHours;
    private String endHours;
    private String weekTime;
    private int open;

    /**
     * A zone counts as home when its name is the "home" name offered by the zone dialogs.
     */
    public static boolean isHome(Context context, String name) {
        return context.getString(R.string.sec_home).equals(name);
    }

    public boolean isHome(Context context) {
        return isHome(context, railName);
    }

    public String getBarrierId() {
        return barrierId;
    }

    public void setBarrierId(String barrierId) {
        this.barrierId = barrierId;
    }

    public String getRailName() {
        return railName;
    }

    public void setRailName(String railName) {
        this.railName = railName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getStartHours() {
        return startHours;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public String getEndHours() {
        return endHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
