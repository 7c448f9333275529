package com.brasavel.capsule.bean;

public class TimeZone {
    private String name;
    private String gmt;

    public String getName() {
        return name;
    }

    public String getGmt() {
        return gmt;
    }
}
