/*
 * Holds one holder's device settings as a plain mutable bean: on/off switches, a time zone string
 * and a time zone id, a frequency value, and a start/end hour pair alongside a staticOpen switch.
 * Every boolean starts false, the strings start null and frequency starts 0 until set. The
 * ITEM_FLAG constants are not read by any method in this class.
 */
package com.brasavel.capsule.bean;

public class HolderSetting {
    private long holderId;
    private boolean answer;
    private boolean callLocation;
    private boolean electricProtect;
    private boolean powerOffLocation;
    private boolean refusePhone;
    private boolean classTimeProtect;
    private boolean concernTimeProtect;
    private boolean deviceOffAlarm;
    /**
     * Boolean here, while HolderDetailBean keeps a field of the same name as a String, so values
     * moving between the two need an explicit conversion.
     */
    private boolean isMoveRemind;

    /**
     * Seven distinct ids, 0 through 6, against thirteen boolean fields, so they do not cover every
     * switch in this bean.
     */
    public static final int ITEM_FLAG_ANSWER = 0;
    public static final int ITEM_FLAG_CALL_LOC = 1;
    public static final int ITEM_FLAG_SAVE_POWER = 2;
    public static final int ITEM_FLAG_OFF_LOC = 3;
    public static final int ITEM_FLAG_REFUSE_UNKOWN = 4;
    public static final int ITEM_FLAG_FALLOFF = 5;
    public static final int ITEM_FLAG_LANGUAGE_SETTING = 6;
    /**
     * Stored separately from timeZoneId; setting one does not change the other, so callers
     * updating the zone must set both.
     */
    private String timeZone;
    private int frequency;

    /**
     * Starts false; nothing in this class ties startHours or endHours to it.
     */
    private boolean staticOpen;
    /**
     * Raw strings; no format check or parsing happens in this class.
     */
    private String startHours;
    private String endHours;
    private String timeZoneId;
    private boolean forbidVideoCall;

    public boolean isForbidVideoCall() {
        return forbidVideoCall;
    }

    public void setForbidVideoCall(boolean forbidVideoCall) {
        this.forbidVideoCall = forbidVideoCall;
    }

    private boolean prohibitShutdown;

    public boolean isProhibitShutdown() {
        return prohibitShutdown;
    }

    public void setProhibitShutdown(boolean prohibitShutdown) {
        this.prohibitShutdown = prohibitShutdown;
    }

    /**
     * Exposed only through isLanguageFlag and setLanguageFlag, so property-based mappers see the
     * name languageFlag while field-based ones see allowSetLang.
     */
    private boolean allowSetLang;

    public boolean isLanguageFlag() {
        return allowSetLang;
    }

    public void setLanguageFlag(boolean languageFlag) {
        this.allowSetLang = languageFlag;
    }

    public long getHolderId() {
        return holderId;
    }

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public boolean isCallLocation() {
        return callLocation;
    }

    public void setCallLocation(boolean callLocation) {
        this.callLocation = callLocation;
    }

    public boolean isElectricProtect() {
        return electricProtect;
    }

    public void setElectricProtect(boolean electricProtect) {
        this.electricProtect = electricProtect;
    }

    public boolean isPowerOffLocation() {
        return powerOffLocation;
    }

    public void setPowerOffLocation(boolean powerOffLocation) {
        this.powerOffLocation = powerOffLocation;
    }

    public boolean isRefusePhone() {
        return refusePhone;
    }

    public void setRefusePhone(boolean refusePhone) {
        this.refusePhone = refusePhone;
    }

    public boolean isClassTimeProtect() {
        return classTimeProtect;
    }

    public void setClassTimeProtect(boolean classTimeProtect) {
        this.classTimeProtect = classTimeProtect;
    }

    public boolean isConcernTimeProtect() {
        return concernTimeProtect;
    }

    public void setConcernTimeProtect(boolean concernTimeProtect) {
        this.concernTimeProtect = concernTimeProtect;
    }

    public boolean isDeviceOffAlarm() {
        return deviceOffAlarm;
    }

    public void setDeviceOffAlarm(boolean deviceOffAlarm) {
        this.deviceOffAlarm = deviceOffAlarm;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
    
    /**
     * The getter is isMoveRemind() but the setter is setIsMoveRemind(), so JavaBeans introspection
     * treats them as two different properties, moveRemind and isMoveRemind.
     */
    public boolean isMoveRemind() {
        return isMoveRemind;
    }

    public void setIsMoveRemind(boolean isMoveRemind) {
        this.isMoveRemind = isMoveRemind;
    }
    public boolean isStaticOpen() {
        return staticOpen;
    }

    public void setStaticOpen(boolean staticOpen) {
        this.staticOpen = staticOpen;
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

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

}
