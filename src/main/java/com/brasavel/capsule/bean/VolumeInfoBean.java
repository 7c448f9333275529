/*
 * Serializable record for one scheduled volume setting: level, start and end times, repeat pattern
 * and an enabled flag. The accessors use the names volumeId and volumeValue while the fields are
 * id and volumeNum.
 */
package com.brasavel.capsule.bean;

import java.io.Serializable;

public class VolumeInfoBean implements Serializable {
    private long id;
    /**
     * Starts at 7, equal to MaxValue.
     */
    private int volumeNum=7;
    private String startTime;
    private String endTime;
    private String repeatExpression;
    private boolean status;

    /**
     * Bounds of 0 to 7 for the level; setVolumeValue does not enforce them, so any clamping is
     * left to callers.
     */
    public static final int MaxValue = 7;
    public static final int MinValue = 0;

    public long getVolumeId() {
        return id;
    }

    public void setVolumeId(long volumeId) {
        this.id = volumeId;
    }

    public int getVolumeValue() {
        return volumeNum;
    }

    public void setVolumeValue(int volumeValue) {
        this.volumeNum = volumeValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRepeatExpression() {
        return repeatExpression;
    }

    public void setRepeatExpression(String repeatExpression) {
        this.repeatExpression = repeatExpression;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Labels the id as volumeId and prints volumeNum in quotes although it is an int.
        return "VolumeInfoBean{" +
                "volumeId=" + id +
                ", volumeNum='" + volumeNum + '\'' +
                ", startTime='" + startTime + '\''+
                ",endTime='" + endTime + '\''+
                ", repeatExpression='" + repeatExpression + '\'' +
                ", status=" + status +
                '}';
    }
}
