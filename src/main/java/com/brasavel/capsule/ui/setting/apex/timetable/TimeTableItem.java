/*
 * Holds one timetable cell's text and type flag; both setters return this, so a cell can be built
 * in a single expression.
 */
package com.brasavel.capsule.ui.setting.apex.timetable;

public class TimeTableItem {

    String text;
    private int type;

    public TimeTableItem setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public TimeTableItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

}
