package com.models.account_info_res;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's account answer: error 0 is success.
 */
public class AccountInfo {
    @SerializedName("error")
    private int error;
    @SerializedName("country")
    private String country;
    @SerializedName("version")
    private String version;
    @SerializedName("android_version")
    private String androidVersion;

    public int getError() {
        return error;
    }

    public String getCountry() {
        return country;
    }

    public String getVersion() {
        return version;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }
}
