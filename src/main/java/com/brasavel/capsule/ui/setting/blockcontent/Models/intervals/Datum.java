package com.brasavel.capsule.ui.setting.blockcontent.Models.intervals;

import java.util.ArrayList;
import java.util.List;

/**
 * A blocking interval on a day of the week (1 to 7) for the apps cids.
 */
public class Datum {
    private int id;
    private int dow;
    private String from;
    private String to;
    private ArrayList<Integer> cids;

    public int getId() {
        return id;
    }

    public int getDow() {
        return dow;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public ArrayList<Integer> getCids() {
        return cids;
    }
}
