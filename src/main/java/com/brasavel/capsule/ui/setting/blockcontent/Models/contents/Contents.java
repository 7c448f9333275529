package com.brasavel.capsule.ui.setting.blockcontent.Models.contents;

import java.util.List;

/**
 * The blockable apps and groups: error 0 is success.
 */
public class Contents {
    private int error;
    private List<Datum> data;

    public int getError() {
        return error;
    }

    public List<Datum> getData() {
        return data;
    }
}
