/*
 * Gson-bound settings object: five URL strings read from the keys "splash_url", "promo_url",
 * "promo_en_url", "alice_url" and "no_alice_url", plus the boolean "alice_in_en". Each field has a
 * default ("" for the URLs, false for the flag), so a key missing from the JSON keeps that default
 * instead of null. The getters and setters only read and write the fields and do no checking. Note
 * that promoEnUrl and noAliceUrl are declared in a different order from their accessors.
 */
package com.brasavel.capsule.ui.launch.splashmodel;

import com.google.gson.annotations.SerializedName;

public class Config {
    @SerializedName("splash_url")
    private String splashUrl = "";

    @SerializedName("promo_url")
    private String promoUrl = "";

    @SerializedName("promo_en_url")
    private String promoEnUrl = "";

    @SerializedName("alice_url")
    private String aliceUrl = "";

    @SerializedName("no_alice_url")
    private String noAliceUrl = "";

    /**
     * A primitive boolean, so a missing or null JSON value leaves it false.
     */
    @SerializedName("alice_in_en")
    private boolean aliceInEn = false;

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }

    public String getAliceUrl() {
        return aliceUrl;
    }

    public void setAliceUrl(String aliceUrl) {
        this.aliceUrl = aliceUrl;
    }

    public String getPromoEnUrl() {
        return promoEnUrl;
    }

    public void setPromoEnUrl(String promoEnUrl) {
        this.promoEnUrl = promoEnUrl;
    }

    public String getNoAliceUrl() {
        return noAliceUrl;
    }

    public void setNoAliceUrl(String noAliceUrl) {
        this.noAliceUrl = noAliceUrl;
    }

    public boolean isAliceInEn() {
        return aliceInEn;
    }

    public void setAliceInEn(boolean aliceInEn) {
        this.aliceInEn = aliceInEn;
    }
}
