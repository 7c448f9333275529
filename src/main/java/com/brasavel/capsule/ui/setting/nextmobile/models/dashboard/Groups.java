/*
 * Gson model that groups the remaining allowances by category into calls, internet and sms
 * objects; each is null when its key is absent from the JSON.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

import com.google.gson.annotations.Expose;

public class Groups {

    @Expose
    private Calls calls;
    @Expose
    private Internet internet;
    @Expose
    private Sms sms;

    public Calls getCalls() {
        return calls;
    }

    public void setCalls(Calls calls) {
        this.calls = calls;
    }

    public Internet getInternet() {
        return internet;
    }

    public void setInternet(Internet internet) {
        this.internet = internet;
    }

    public Sms getSms() {
        return sms;
    }

    public void setSms(Sms sms) {
        this.sms = sms;
    }

}
