package com.brasavel.capsule.ui.dialogs.getcountrydialog.dao;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The country list of the countrys_list_json resource.
 */
public class Countries {
    @SerializedName("countries")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
