/*
 * Gson-mapped request body that asks for a device's full details. It carries a device id, language
 * and time offset, plus an app id and map type that start with preset values. A caller therefore
 * normally sets only DeviceId, Language and TimeOffset before serializing it.
 */
package com.evvirio.model.devicefullinfo;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class DeviceFullInfoRequest {

    /**
     * Starts as ApexApi.APEX_APP_ID, so requests carry that id unless setAppId replaces it.
     */
    @SerializedName("AppId")
    private String appId = ApexApi.APEX_APP_ID;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @SerializedName("MapType")
    private String MapType = "google";

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    /**
     * A primitive int, so an id that is never set serializes as 0 rather than being left out.
     */
    @SerializedName("DeviceId")
    private int DeviceId;

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    @SerializedName("Language")
    private String Language;

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    @SerializedName("TimeOffset")
    private double TimeOffset;

    public double getTimeOffset() {
        return TimeOffset;
    }

    public void setTimeOffset(double timeOffset) {
        TimeOffset = timeOffset;
    }
}
