/*
 * Wraps a login response body: Gson fills gz from a JSON key literally named "gz", since there is
 * no name override, and fills oauth2LoginBean from the key "csfp".
 */
package com.login.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brasavel.capsule.bean.Oauth2LoginBean;

public class Data {
    @Expose
    private Gz gz;
    @SerializedName("csfp")
    @Expose
    private Oauth2LoginBean oauth2LoginBean;

    public Oauth2LoginBean getOauth2LoginBean() {
        return oauth2LoginBean;
    }

    public void setOauth2LoginBean(Oauth2LoginBean oauth2LoginBean) {
        this.oauth2LoginBean = oauth2LoginBean;
    }

    public Gz getGz() {
        return gz;
    }

    public void setGz(Gz gz) {
        this.gz = gz;
    }
}
