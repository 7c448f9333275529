/*
 * Plain data holder for one contact, mapped to and from JSON by Gson through the capitalised keys
 * in each SerializedName annotation and Serializable so it can travel in an Intent or Bundle. The
 * constructor sets a default SOS flag, and toString builds a hand-written JSON-like text instead
 * of using Gson.
 */
package com.brasavel.capsule.ui.setting.apex.contacts.contactmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contact implements Serializable {

    @SerializedName("AskNumber")
    private Object askNumber;
    @SerializedName("DevicePhoneNumber")
    private Object devicePhoneNumber;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("Name")
    private String name;
    @SerializedName("Number")
    private String number;
    @SerializedName("Relation")
    private Object relation;
    @SerializedName("ShortNumber")
    private String shortNumber;
    @SerializedName("SosFlag")
    private Long sosFlag;

    /**
     * Has no SerializedName annotation, so Gson reads and writes it under the plain key "id".
     */
    public int id;

    public Contact() {
        // Gson uses this no-argument constructor, so a JSON object without "SosFlag" still leaves
        // the flag at 1 rather than null.
        this.sosFlag = 1L;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Icon and sosFlag are written without quotes, relation and shortNumber are always written
        // as empty strings whatever the fields hold, and a null name or number appears as "null"
        // inside quotes.
        sb.append("{").append("\"icon\":").append(icon)
                .append(", \"name\":").append("\"").append(name).append("\"")
                .append(", \"number\":").append("\"").append(number).append("\"")
                .append(", \"relation\":").append("\"\"")
                .append(", \"shortNumber\":").append("\"\"")
                .append(", \"sosFlag\":").append(sosFlag)
                .append("}");
        return sb.toString();
    }

    public Object getAskNumber() {
        return askNumber;
    }

    public void setAskNumber(Object askNumber) {
        this.askNumber = askNumber;
    }

    public Object getDevicePhoneNumber() {
        return devicePhoneNumber;
    }

    public void setDevicePhoneNumber(Object devicePhoneNumber) {
        this.devicePhoneNumber = devicePhoneNumber;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Object getRelation() {
        return relation;
    }

    public void setRelation(Object relation) {
        this.relation = relation;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public Long getSosFlag() {
        return sosFlag;
    }

    public void setSosFlag(Long sosFlag) {
        this.sosFlag = sosFlag;
    }

}
