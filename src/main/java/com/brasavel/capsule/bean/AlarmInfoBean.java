/*
 * Holds one alarm as a Serializable record whose natural order is its time of day.
 * setRepeatExpression also sets repeatFlag, so the two stay in step when the expression is set
 * last. compareTo reads only alarmTimeStr, parsed as hour and minute, and ignores the stored
 * alarmTime.
 */
package com.brasavel.capsule.bean;

import java.io.Serializable;
import java.util.Calendar;

public class AlarmInfoBean implements Serializable, Comparable<AlarmInfoBean> {

    private long alarmId;
    // 标签
    private String alarmName;
    // 日期时间
    private long alarmTime;
    //时间
    private String alarmTimeStr;
    // 1 重复  0 不重复
    private int repeatFlag;
    // 重复描述
    private String repeatExpression;
    // 开关
    private boolean status;

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmTimeStr() {
        return alarmTimeStr;
    }

    public void setAlarmTimeStr(String alarmTimeStr) {
        this.alarmTimeStr = alarmTimeStr;
    }

    public int getRepeatFlag() {
        return repeatFlag;
    }

    public void setRepeatFlag(int repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    public String getRepeatExpression() {
        return repeatExpression;
    }

    /**
     * Exactly "0000000" gives flag 0, and any other value, null included, gives 1. A later
     * setRepeatFlag call overrides the derived flag.
     */
    public void setRepeatExpression(String repeatExpression) {
        this.repeatExpression = repeatExpression;
        if ("0000000".equals(repeatExpression)) {
            setRepeatFlag(0);
        } else {
            setRepeatFlag(1);
        }
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Both times are set on one Calendar, so date, seconds and milliseconds are the same for both
     * and only hour and minute decide the order; for example "07:30" sorts before "22:05". A null
     * argument compares as equal. A string without ":" or with a non-numeric part throws.
     */
    @Override
    public int compareTo(AlarmInfoBean o) {
        if (o == null) {
            return 0;
        }

        // The Calendar is reused for the second time, so only hour and minute change between the
        // two readings.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getAlarmTimeStr().split(":")[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(getAlarmTimeStr().split(":")[1]));
        long ownTime = cal.getTimeInMillis();

        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(o.getAlarmTimeStr().split(":")[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(o.getAlarmTimeStr().split(":")[1]));
        long otherTime = cal.getTimeInMillis();

        // Long comparison gives -1, 0 or 1 without subtracting the two millisecond values.
        return Long.valueOf(ownTime).compareTo(otherTime);
    }

    @Override
    public String toString() {
        return "AlarmInfoBean{" +
                "alarmId=" + alarmId +
                ", alarmName='" + alarmName + '\'' +
                ", alarmTime=" + alarmTime +
                ", alarmTimeStr='" + alarmTimeStr + '\'' +
                ", repeatFlag=" + repeatFlag +
                ", repeatExpression='" + repeatExpression + '\'' +
                ", status=" + status +
                '}';
    }
}
