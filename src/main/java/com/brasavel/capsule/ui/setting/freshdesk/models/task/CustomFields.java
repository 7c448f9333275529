/*
 * Gson model for a task's custom_fields object, mapping four cf_ JSON keys to Object fields with
 * plain getters and setters. It implements Serializable so it can travel with Java serialization
 * along with the object that holds it.
 */
package com.brasavel.capsule.ui.setting.freshdesk.models.task;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomFields implements Serializable {
    /**
     * Every field is Object, so any JSON value is accepted; serializing this class succeeds only
     * if the values it holds are serializable too.
     */
    @SerializedName("cf_elari")
    private Object cfElari;
    @SerializedName("cf_imei")
    private Object cfImei;
    @SerializedName("cf_rand411983")
    private Object cfRand411983;
    @SerializedName("cf_sn")
    private Object cfSn;

    /**
     * Callers must check the runtime type: a JSON number comes back as a Double, and an object
     * comes back as a map.
     */
    public Object getCfElari() {
        return cfElari;
    }

    public void setCfElari(Object cfElari) {
        this.cfElari = cfElari;
    }

    public Object getCfImei() {
        return cfImei;
    }

    public void setCfImei(Object cfImei) {
        this.cfImei = cfImei;
    }

    public Object getCfRand411983() {
        return cfRand411983;
    }

    public void setCfRand411983(Object cfRand411983) {
        this.cfRand411983 = cfRand411983;
    }

    public Object getCfSn() {
        return cfSn;
    }

    public void setCfSn(Object cfSn) {
        this.cfSn = cfSn;
    }

}
