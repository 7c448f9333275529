package com.brasavel.capsule.bean;

/**
 * The answer to binding a watch by its code.
 */
public class CandyBindBean {
    private long id;
    private int deviceType;
    private boolean isAdmin;

    public long getId() {
        return id;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isAdmin() {
        return isAdmin;
    }
}
