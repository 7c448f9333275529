/*
 * Gson-mapped reply to a geozone list request, holding the zones under Items and a numeric State.
 */
package com.evvirio.model.safityzone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeozoneListResponse {

    @SerializedName("Items")
    private List<Geozone> mGeozones;

    /**
     * A boxed Long, so it stays null when the reply has no State key.
     */
    @SerializedName("State")
    private Long state;


    public List<Geozone> getItems() {
        return mGeozones;
    }

    public void setItems(List<Geozone> mItems) {
        this.mGeozones = mItems;
    }


    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

}
