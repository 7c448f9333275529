/*
 * Carries the settings for one request that NextMobileActivity hands to
 * NextMobileConnection.execute: URL, HTTP method, body, an extra header value, a numeric action
 * ID, the holder ID and a context. Values go in through setters and are read as package-visible
 * fields, since there are no getters.
 */
package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.Context;

public class NextMobileConnParams {
    int actionId;
    String method;
    /**
     * Holds the context for as long as this object is kept; NextMobileActivity passes itself.
     */
    Context context;
    String reqBody;
    String urlString;
    String x_header;

    public void setCurrHolderID(Long currHolderID) {
        this.currHolderID = currHolderID;
    }

    Long currHolderID;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setActionId(int actionId){
        this.actionId = actionId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReqBody(String reqBody) {
        this.reqBody = reqBody;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public void setX_header(String x_header) {
        this.x_header = x_header;
    }
}
