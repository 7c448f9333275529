/*
 * Holds one timetable row for the adapter: a time string, seven TimeTableItem cells and a type
 * flag, with setters that return this so a row can be built in one chained expression.
 */
package com.brasavel.capsule.ui.setting.apex.timetable;

public class WeakTimeTableItem {
    /**
     * Defaults to 1, the adapter's TYPE_BTN value, which makes the row editable; setType(0) makes
     * it read-only.
     */
    int type = 1;

    public WeakTimeTableItem setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * The adapter shows it with each "-" turned into a line break; when null, the label is left as
     * it was.
     */
    String time;

    /**
     * Cells for day numbers 1 to 7, as reported by onItemClick.
     */
    TimeTableItem day1, day2, day3, day4, day5, day6, day7;

    public WeakTimeTableItem setTime(String time) {
        this.time = time;
        return this;
    }

    public WeakTimeTableItem setDay1(TimeTableItem day1) {
        this.day1 = day1;
        return this;
    }

    public WeakTimeTableItem setDay2(TimeTableItem day2) {
        this.day2 = day2;
        return this;
    }

    public WeakTimeTableItem setDay3(TimeTableItem day3) {
        this.day3 = day3;
        return this;
    }

    public WeakTimeTableItem setDay4(TimeTableItem day4) {
        this.day4 = day4;
        return this;
    }

    public WeakTimeTableItem setDay5(TimeTableItem day5) {
        this.day5 = day5;
        return this;
    }

    public WeakTimeTableItem setDay6(TimeTableItem day6) {
        this.day6 = day6;
        return this;
    }

    public WeakTimeTableItem setDay7(TimeTableItem day7) {
        this.day7 = day7;
        return this;
    }

    public String getTime() {
        return time;
    }

    public TimeTableItem getDay1() {
        return day1;
    }

    public TimeTableItem getDay2() {
        return day2;
    }

    public TimeTableItem getDay3() {
        return day3;
    }

    public TimeTableItem getDay4() {
        return day4;
    }

    public TimeTableItem getDay5() {
        return day5;
    }

    public TimeTableItem getDay6() {
        return day6;
    }

    public TimeTableItem getDay7() {
        return day7;
    }
}
