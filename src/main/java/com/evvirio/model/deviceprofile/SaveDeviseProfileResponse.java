/*
 * Gson-mapped response to saving a device profile, read from the AvatarUrl, Message and State JSON
 * keys into an avatar URL, a message and a byte state.
 */
package com.evvirio.model.deviceprofile;

import com.google.gson.annotations.SerializedName;

public class SaveDeviseProfileResponse {

    @SerializedName("AvatarUrl")
    private String mAvatarUrl;
    @SerializedName("Message")
    private String mMessage;
    /**
     * A primitive byte, so a reply without a State key leaves it at 0 rather than null.
     */
    @SerializedName("State")
    private byte mState;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public byte getState() {
        return mState;
    }

    public void setState(byte state) {
        this.mState = state;
    }

    /**
     * Prints the raw field values, so a null string appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SaveDeviseProfileResponse{" +
                "mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mState=" + mState +
                '}';
    }
}
