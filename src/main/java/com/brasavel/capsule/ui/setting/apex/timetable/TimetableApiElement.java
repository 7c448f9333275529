package com.brasavel.capsule.ui.setting.apex.timetable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The TIMETABLE command value as ApexTimetableActivity reads it back: the stored array of
 * {Week, Subject} rows wrapped as {"result":[...]}.
 */
public class TimetableApiElement {
    @SerializedName("result")
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
