/*
 * Carries two nullable Long values that Gson reads from the JSON keys "ThirdType" and "UserID";
 * either is null when its key is missing, so unboxing it unchecked throws NullPointerException.
 */
package com.login.model.response;

import com.google.gson.annotations.SerializedName;

public class ThirdParty {
    @SerializedName("ThirdType")
    private Long thirdType;
    @SerializedName("UserID")
    private Long userID;

    public Long getThirdType ()
    {
        return thirdType;
    }

    public void setThirdType (Long thirdType)
    {
        this.thirdType = thirdType;
    }

    public Long getUserID ()
    {
        return userID;
    }

    public void setUserID (Long userID)
    {
        this.userID = userID;
    }

}
