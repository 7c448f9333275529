/*
 * One country's entry in the settings JSON: its name and, under the key "data", its operators with
 * their codes. HelpActivity builds the operator spinner from getOperators and then reads getData()
 * at the selected spinner position, which works because both keep the list order.
 */
package com.brasavel.capsule.ui.help;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountrySettings {
    @SerializedName("name")
    private String name;

    @SerializedName("data")
    private List<APNSettings> data;

    public CountrySettings(String name, List<APNSettings> data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public List<APNSettings> getData() {
        return data;
    }

    /**
     * Case-insensitive match on the operator name; the first hit wins and null means no operator
     * matched.
     */
    public APNSettings find(String operator) {
        for (APNSettings apnSettings : data) {
            if (apnSettings.getOperator().equalsIgnoreCase(operator))
                return apnSettings;
        }
        return null;
    }

    public String[] getOperators() {
        List<String> strings = new ArrayList<>();
        for (APNSettings apnSettings : data) {
            strings.add(apnSettings.getOperator());
        }
        return strings.toArray(new String[0]);
    }

    public List<String> getOperatorsList() {
        List<String> strings = new ArrayList<>();
        for (APNSettings apnSettings : data) {
            strings.add(apnSettings.getOperator());
        }
        return strings;
    }
}
