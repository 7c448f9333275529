package com.brasavel.capsule.ui.setting.apex.timetable;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the TIMETABLE command value: Week 0 holds the comma-joined period times, Weeks 1..7
 * the comma-joined cells of Monday..Sunday.
 */
public class Result {
    @SerializedName("Week")
    private long week;
    @SerializedName("Subject")
    private String subject;

    public long getWeek() {
        return week;
    }

    public String getSubject() {
        return subject;
    }
}
