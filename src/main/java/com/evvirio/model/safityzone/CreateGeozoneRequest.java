/*
 * Gson request body for creating a geozone: the zone itself goes under Item, with the app id,
 * language and map type beside it.
 */
package com.evvirio.model.safityzone;

import com.evvirio.api.ApexApi;
import com.google.gson.annotations.SerializedName;

public class CreateGeozoneRequest {

    /**
     * Defaults to ApexApi.APEX_APP_ID, so callers set it only to override that value.
     */
    @SerializedName("AppId")
    private String appId = ApexApi.APEX_APP_ID;

    @SerializedName("Item")
    private GeozoneItem mGeozoneItem;

    @SerializedName("Language")
    private String language;

    /**
     * Defaults to google unless setMapType is called.
     */
    @SerializedName("MapType")
    private String mapType = "google";

    public CreateGeozoneRequest() {

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public GeozoneItem getItem() {
        return mGeozoneItem;
    }

    public void setItem(GeozoneItem mItem) {
        this.mGeozoneItem = mItem;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }
}
