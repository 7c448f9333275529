package com.login.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A video service account of a login answer.
 */
public class ThirdVideo {
    @SerializedName("ThirdUserPwd")
    private String thirdUserPwd;

    public String getThirdUserPwd() {
        return thirdUserPwd;
    }
}
