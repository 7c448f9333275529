/*
 * Holds the login payload that Gson reads from capitalised JSON keys such as "AccessToken",
 * "LoginType" and "State", plus accStage and accSys, which are read from keys matching their field
 * names. Every field is a reference type, so each one stays null when its key is absent from the
 * response. Callers must null-check before unboxing a Long or iterating the list.
 */
package com.login.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gz {

    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("BluetoothInfo")
    private BluetoothInfo bluetoothInfo;
    @SerializedName("Item")
    private Item item;
    @SerializedName("LoginType")
    private Long loginType;
    @SerializedName("State")
    private Long state;
    @SerializedName("ThirdParty")
    private ThirdParty thirdParty;
    /**
     * Gson builds this from a JSON array with one ThirdVideo per element: an empty array gives an
     * empty list, and a missing key leaves null.
     */
    @SerializedName("ThirdVideoList")
    private List<ThirdVideo> thirdVideoList;
    @Expose
    private String accStage;

    @Expose
    private String accSys;


    public String getAccStage() {
        return accStage;
    }

    public void setAccStage(String accStage) {
        this.accStage = accStage;
    }

    public String getAccSys() {
        return accSys;
    }

    public void setAccSys(String accSys) {
        this.accSys = accSys;
    }

    public String getAccessToken ()
    {
        return accessToken;
    }

    public void setAccessToken (String accessToken)
    {
        this.accessToken = accessToken;
    }

    public BluetoothInfo getBluetoothInfo ()
    {
        return bluetoothInfo;
    }

    public void setBluetoothInfo (BluetoothInfo bluetoothInfo)
    {
        this.bluetoothInfo = bluetoothInfo;
    }

    public Item getItem ()
    {
        return item;
    }

    public void setItem (Item item)
    {
        this.item = item;
    }

    public Long getLoginType ()
    {
        return loginType;
    }

    public void setLoginType (Long loginType)
    {
        this.loginType = loginType;
    }

    public Long getState ()
    {
        return state;
    }

    public void setState (Long state)
    {
        this.state = state;
    }

    public ThirdParty getThirdParty ()
    {
        return thirdParty;
    }

    public void setThirdParty (ThirdParty thirdParty)
    {
        this.thirdParty = thirdParty;
    }

    public List<ThirdVideo> getThirdVideoList ()
    {
        return thirdVideoList;
    }

    public void setThirdVideoList (List<ThirdVideo> thirdVideoList)
    {
        this.thirdVideoList = thirdVideoList;
    }

}
