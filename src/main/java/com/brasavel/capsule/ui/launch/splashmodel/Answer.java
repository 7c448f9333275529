/*
 * Gson-bound holder for two language variants of one answer: the JSON keys "ru" and "en" each map
 * to an AnswerPart, and either field stays null when its key is absent.
 */
package com.brasavel.capsule.ui.launch.splashmodel;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("ru")
    private AnswerPart ruPart;

    public AnswerPart getRuPart() {
        return ruPart;
    }

    public void setRuPart(AnswerPart ruPart) {
        this.ruPart = ruPart;
    }

    @SerializedName("en")
    private AnswerPart enPart;

    public AnswerPart getEnPart() {
        return enPart;
    }

    public void setEnPart(AnswerPart enPart) {
        this.enPart = enPart;
    }
}
