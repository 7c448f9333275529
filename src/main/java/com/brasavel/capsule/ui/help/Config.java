/*
 * Root of the downloaded settings JSON, parsed by Gson from the keys "version" and "data", with
 * data holding one CountrySettings per country. HelpActivity fills its country spinner from the
 * names here and later maps the chosen name back with find.
 */
package com.brasavel.capsule.ui.help;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Config {

    @SerializedName("version")
    private String version;
    @SerializedName("data")
    private List<CountrySettings> data;

    public Config(String version, List<CountrySettings> data) {
        this.version = version;
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public List<CountrySettings> getData() {
        return data;
    }

    /**
     * Names come out in data order, so a spinner built from this array shows countries in the same
     * order as getData().
     */
    public String[] getCountries() {
        List<String> strings = new ArrayList<>();
        for (CountrySettings countrySettings : data) {
            strings.add(countrySettings.getName());
        }
        return strings.toArray(new String[0]);
    }

    public List<String> getCountriesList() {
        List<String> strings = new ArrayList<>();
        for (CountrySettings countrySettings : data) {
            strings.add(countrySettings.getName());
        }
        return strings;
    }

    /**
     * Returns the first country whose name matches ignoring case, or null when none does;
     * HelpActivity checks for that null before using the result.
     */
    public CountrySettings find(String name) {
        for (CountrySettings countrySettings : data) {
            if (countrySettings.getName().equalsIgnoreCase(name)) {
                return countrySettings;
            }
        }
        return null;
    }
}
