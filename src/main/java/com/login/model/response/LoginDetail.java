package com.login.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The Apex account of a login answer (the "gz" part), as stored by WelcomeActivity.
 */
public class LoginDetail {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Item")
    private Item item;
    @SerializedName("ThirdVideoList")
    private List<ThirdVideo> thirdVideoList;

    public String getAccessToken() {
        return accessToken;
    }

    public Item getItem() {
        return item;
    }

    public List<ThirdVideo> getThirdVideoList() {
        return thirdVideoList;
    }
}
