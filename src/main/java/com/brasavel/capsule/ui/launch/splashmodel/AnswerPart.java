/*
 * Holds one language's part of a Gson-parsed answer: an image reference, a start date, body text
 * and a button string. The string fields start as "", so a key missing from the JSON leaves ""
 * rather than null.
 */
package com.brasavel.capsule.ui.launch.splashmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AnswerPart {
    @SerializedName("image")
    private String image = "";

    /**
     * Has no initializer, so it is null when "date_from" is missing; how the text becomes a Date
     * depends on the Gson instance's date settings.
     */
    @SerializedName("date_from")
    private Date dateFrom;

    @SerializedName("text")
    private String text = "";

    @SerializedName("alice_btn")
    private String alice = "";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlice() {
        return alice;
    }

    public void setAlice(String alice) {
        this.alice = alice;
    }
}
