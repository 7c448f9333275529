/*
 * Gson-mapped history reply. It holds the list of Location points under Items, an item count, the
 * last device UTC date string, the last location id and a short state.
 */
package com.evvirio.model.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {

    /**
     * Read exactly as sent, and never compared here against the actual size of the Items list.
     */
    @SerializedName("ItemsCount")
    private int mItemsCount;

    public int getItemsCount() {
        return mItemsCount;
    }

    public void setItemsCount(int itemsCount) {
        mItemsCount = itemsCount;
    }

    /**
     * Stays null when the reply has no Items key, because Gson leaves an absent field unset.
     */
    @SerializedName("Items")
    private List<Location> mLocations;

    public List<Location> getItems() {
        return mLocations;
    }

    public void setItems(List<Location> items) {
        mLocations = items;
    }

    @SerializedName("LastDeviceUtcDate")
    private String mLastDeviceUtcDate;

    public String getLastDeviceUtcDate() {
        return mLastDeviceUtcDate;
    }

    public void setLastDeviceUtcDate(String lastDeviceUtcDate) {
        mLastDeviceUtcDate = lastDeviceUtcDate;
    }

    /**
     * A boxed Long, so unlike the primitive state it can be null when the key is missing.
     */
    @SerializedName("LastLocationId")
    private Long mLastLocationId;

    public Long getLastLocationId() {
        return mLastLocationId;
    }

    public void setLastLocationId(Long lastLocationId) {
        mLastLocationId = lastLocationId;
    }

    @SerializedName("State")
    private short mState;

    public short getState() {
        return mState;
    }

    public void setState(short state) {
        mState = state;
    }
}
