/*
 * Holds a mobile status reply as Gson maps it from JSON: a cache date string, two Long values
 * named cached and error, and an XML string, each read and written through a plain getter and
 * setter.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.mobilestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileStatus {

    @SerializedName("cache_date")
    private String cacheDate;
    @Expose
    private Long cached;
    @Expose
    private Long error;
    @Expose
    private String xml;

    public String getCacheDate() {
        return cacheDate;
    }

    public void setCacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }

    public Long getCached() {
        return cached;
    }

    public void setCached(Long cached) {
        this.cached = cached;
    }

    public Long getError() {
        return error;
    }

    public void setError(Long error) {
        this.error = error;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
