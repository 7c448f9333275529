/*
 * Gson model for the custom_fields object nested in TaskWithConversations. It maps four cf_ JSON
 * keys to fields with plain getters and setters.
 */
package com.brasavel.capsule.ui.setting.freshdesk.models.conversations;

import com.google.gson.annotations.SerializedName;

public class CustomFields {
    /**
     * The String fields need a JSON string, number or null at their keys; a JSON object or array
     * there makes Gson fail.
     */
    @SerializedName("cf_elari")
    private String cfElari;
    /**
     * cf_imei and cf_sn are typed Object, so Gson keeps any JSON value there: a string, a Double,
     * a map or a list.
     */
    @SerializedName("cf_imei")
    private Object cfImei;
    @SerializedName("cf_rand411983")
    private String cfRand411983;
    @SerializedName("cf_sn")
    private Object cfSn;

    public String getCfElari() {
        return cfElari;
    }

    public void setCfElari(String cfElari) {
        this.cfElari = cfElari;
    }

    public Object getCfImei() {
        return cfImei;
    }

    public void setCfImei(Object cfImei) {
        this.cfImei = cfImei;
    }

    public String getCfRand411983() {
        return cfRand411983;
    }

    public void setCfRand411983(String cfRand411983) {
        this.cfRand411983 = cfRand411983;
    }

    public Object getCfSn() {
        return cfSn;
    }

    public void setCfSn(Object cfSn) {
        this.cfSn = cfSn;
    }


}
