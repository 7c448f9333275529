package com.brasavel.capsule.ui.setting.freshdesk.models.task;

import java.util.ArrayList;
import java.util.List;

public class Tasks {
    private ArrayList<Result> results;

    public ArrayList<Result> getResults() {
        return results;
    }
}
