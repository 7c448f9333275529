/*
 * Gson model for remaining allowances, held both as a per-item list under "each" and grouped by
 * category in Groups; either one is null when absent from the JSON.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class Remaining {

    @Expose
    private ArrayList<Each> each;
    @Expose
    private Groups groups;

    public ArrayList<Each> getEach() {
        return each;
    }

    public void setEach(ArrayList<Each> each) {
        this.each = each;
    }

    public Groups getGroups() {
        return groups;
    }

    public void setGroups(Groups groups) {
        this.groups = groups;
    }

}
