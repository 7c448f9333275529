/*
 * Holds a holder's daily time-window settings: a morning and an afternoon range as "HH:mm-HH:mm"
 * strings, a repeat pattern, a frequency and an on/off status, with defaults covering the whole
 * day on every day. The two converter methods shift both hours of a range by 12 in opposite
 * directions. Each acts only when its own regex recognises the input and otherwise returns the
 * input unchanged.
 */
package com.brasavel.capsule.bean;

import com.brasavel.utils.StringUtil;

import java.util.Locale;
import java.util.regex.Pattern;

public class TimeRangeSetting {
    private long memberId;
    private long holderId;
    /**
     * Default morning range; it matches the 12-hour pattern, so convertTo24HourClock turns it into
     * "12:00-24:00", the pmSec default.
     */
    private String amSec = "00:00-12:00";
    private String pmSec = "12:00-24:00";
    /**
     * Seven characters, all '1' by default; no length or character check is done here.
     */
    private String repeatExpression = "1111111";
    /**
     * Defaults to 3 but, unlike the other settings, is left out of toString().
     */
    private int frequency = 3;
    private boolean status = false;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getHolderId() {
        return holderId;
    }

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public String getAmSec() {
        return amSec;
    }

    public void setAmSec(String amSec) {
        this.amSec = amSec;
    }

    public String getPmSec() {
        return pmSec;
    }

    public void setPmSec(String pmSec) {
        this.pmSec = pmSec;
    }

    public String getRepeatExpression() {
        return repeatExpression;
    }

    public void setRepeatExpression(String repeatExpression) {
        this.repeatExpression = repeatExpression;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Adds 12 to both hours and keeps the minutes: "01:30-05:00" becomes "13:30-17:00" and
     * "12:00-12:00" becomes "24:00-24:00". Null, empty or non-matching input such as "13:00-15:00"
     * is returned as is.
     */
    public String convertTo24HourClock(String sec) {
        if (is12HourClock(sec)) {
            StringBuilder sb = new StringBuilder();
            String[] splitSort = sec.split("-");

            int am = Integer.valueOf(splitSort[0].split(":")[0]);
            int pm = Integer.valueOf(splitSort[1].split(":")[0]);
            
            // Source hours of 0 to 12 give 12 to 24, always two digits, so no zero padding is
            // needed in this direction.
            sb.append(am + 12).append(":").append(splitSort[0].split(":")[1]);
            sb.append("-");
            sb.append(pm + 12).append(":").append(splitSort[1].split(":")[1]);
            sec = sb.toString();
        }
        return sec;
    }
    /**
     * Subtracts 12 from both hours and keeps the minutes: "13:30-17:00" becomes "01:30-05:00" and
     * "12:00-24:00" becomes "00:00-12:00". Input not matching the 24-hour pattern comes back
     * unchanged.
     */
    public String convertTo12HourClock(String sec) {
        if (is24HourClock(sec)) {
            StringBuilder sb = new StringBuilder();
            String[] splitSort = sec.split("-");

            int am = Integer.valueOf(splitSort[0].split(":")[0]);
            int pm = Integer.valueOf(splitSort[1].split(":")[0]);
            
            am = am-12;
            // Hours 0 to 9 are zero-padded so the result keeps the two-digit form the 12-hour
            // regex expects.
            if( am < 10){
                sb.append(String.format(Locale.getDefault(), "0%d", am));
            }else{
                sb.append(am);
            }
            sb.append(":").append(splitSort[0].split(":")[1]);
            
            sb.append("-");
            
            pm = pm-12;
            if( pm < 10){
                sb.append(String.format(Locale.getDefault(), "0%d", pm));
            }else{
                sb.append(pm);
            }
            sb.append(":").append(splitSort[1].split(":")[1]);

            sec = sb.toString();
        }
        return sec;
    }

    private boolean is24HourClock(String sec) {
        if (StringUtil.isEmpty(sec)) {
            return false;
        }
        // Start hour 12 to 23, end hour 12 to 24, minutes 00 to 59; "12:00-12:00" matches both
        // this pattern and the 12-hour one.
        String HourClock = "^(1[2-9]|2[0-3]):[0-5][0-9]-(1[2-9]|2[0-4]):[0-5][0-9]$";
        return Pattern.compile(HourClock).matcher(sec).matches();
    }

    private boolean is12HourClock(String sec) {
        if (StringUtil.isEmpty(sec)) {
            return false;
        }
        String clock12 = "^(0[0-9]|1[0-2]):[0-5][0-9]-(0[0-9]|1[0-2]):[0-5][0-9]$";
        return Pattern.compile(clock12).matcher(sec).matches();
    }

    @Override
    public String toString() {
        return "TimeRangeSetting{" +
                "memberId=" + memberId +
                ", holderId=" + holderId +
                ", amSec='" + amSec + '\'' +
                ", pmSec='" + pmSec + '\'' +
                ", repeatExpression='" + repeatExpression + '\'' +
                ", status=" + status +
                '}';
    }
}
