/*
 * Gson model for one message-type row of a statistics reply. It holds a message count, a direction
 * string and a msg_type code read into a byte, with plain accessors and no other logic.
 */
package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ByType {
    @Expose
    private Long count;
    @Expose
    private String direct;
    @SerializedName("msg_type")
    private byte msgType;
    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

}
