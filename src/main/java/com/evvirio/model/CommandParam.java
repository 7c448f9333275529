package com.evvirio.model;

import com.google.gson.annotations.SerializedName;

/**
 * One alarm in the params of an alarm command.
 */
public class CommandParam {
    @SerializedName("Name")
    private String name;
    @SerializedName("Time")
    private String time;
    @SerializedName("Weeks")
    private String weeks;
    @SerializedName("IsEnable")
    private short isEnable;
    @SerializedName("Remark")
    private String remark;

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public void setIsEnable(short isEnable) {
        this.isEnable = isEnable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
