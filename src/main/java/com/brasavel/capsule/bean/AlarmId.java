package com.brasavel.capsule.bean;

/**
 * The id that the server gives a newly created alarm.
 */
public class AlarmId {
    private long alarmId;

    public long getAlarmId() {
        return alarmId;
    }
}
