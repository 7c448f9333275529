package com.brasavel.capsule.ui.telegram.pojo;

import android.util.Log;

import com.google.gson.annotations.Expose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Gson maps this; its natural order is newest date first, and only the calendar day counts.
 */
public class ByDate implements Comparable<ByDate>{
    @Expose
    private Long count;
    @Expose
    private String date;
    @Expose
    private String direct;
    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    @Override
    public int compareTo(ByDate byDate) {
        // A null argument compares as equal instead of throwing.
        if (byDate ==  null)return 0;
        //desc order
        return Long.compare(getMillis(byDate.getDate()), getMillis(date));
    }
    /**
     * Converts the date part of a date string to milliseconds
     * @param dateStr eg "2019-12-15 00:25:25"
     * @return long
     */
    public long getMillis(String dateStr){
        Calendar c = getCal(dateStr);
        Log.d("time_test_tt",""+c.getTimeInMillis());
        return c.getTimeInMillis();
    }

    public Date getTime(){
        Calendar c = getCal(date);
        return c.getTime();
    }
    /**
     * Reads only the "yyyy-MM-dd" part before the first space. The time of day is cleared to
     * midnight, so only the calendar day counts. A missing part throws
     * ArrayIndexOutOfBoundsException and a non-numeric one throws NumberFormatException.
     */
    private Calendar getCal(String dateStr){
        Calendar c = Calendar.getInstance();
        c.clear();
        String[] dates = dateStr.split(" ");
        String year = dates[0].split("-")[0];
        String month = dates[0].split("-")[1];
        String day = dates[0].split("-")[2];
        c.set(Calendar.YEAR, Integer.parseInt(year));
        // The month is 1-based in the string but 0-based in Calendar, so "2019-12-15" sets MONTH
        // to 11.
        c.set(Calendar.MONTH, Integer.parseInt(month)-1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        return c;
    }
    public float getWidth(){
        float width = 0.85f;
        // If the date can't be parsed, the default 0.85f is returned.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            c.add(Calendar.DATE, 1);
            // A bar width in day units, as the charts' x axis counts days: the default share of the
            // day's span, so an ordinary day gives 0.85f.
            width = (c.getTimeInMillis() - getMillis(date)) / (float) TimeUnit.DAYS.toMillis(1) * width;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return width;
    }
    public String getNextDay(){
        Calendar c = Calendar.getInstance();
        String[] dates = date.split(" ");
        String year = dates[0].split("-")[0];
        String month = dates[0].split("-")[1];
        String day = dates[0].split("-")[2];
        c.set(Calendar.YEAR, Integer.parseInt(year));
        c.set(Calendar.MONTH, Integer.parseInt(month)-1);
        // Calendar is lenient by default, so a day past the month's end rolls over: "2019-12-31"
        // gives "2020-01-01".
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day)+1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
