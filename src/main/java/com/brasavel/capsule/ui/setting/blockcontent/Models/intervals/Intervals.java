package com.brasavel.capsule.ui.setting.blockcontent.Models.intervals;

import java.util.List;

/**
 * The blocking intervals: error 0 is success.
 */
public class Intervals {
    private int error;
    private List<Datum> data;

    public int getError() {
        return error;
    }

    public List<Datum> getData() {
        return data;
    }
}
