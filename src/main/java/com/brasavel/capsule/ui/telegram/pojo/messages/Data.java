/*
 * Gson model for one message in a chat listing. msg_user, msg_type and msg_text are named through
 * @SerializedName, while msgId, direct and date carry no annotation, so default Gson settings
 * match them by field name. The numeric fields are primitive ints, so an absent key leaves 0
 * rather than null. toString prints a DataDTO-labelled summary of type, ID, direction, text and
 * date, and leaves out msgUser.
 */
package com.brasavel.capsule.ui.telegram.pojo.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {
    @SerializedName("msg_user")
    private String msgUser;
    @SerializedName("msg_type")
    private int msgType;
    private int msgId;
    private String direct;
    @SerializedName("msg_text")
    private String msgText;
    private String date;

    public void setMsgUser(String msgUser) {
        this.msgUser = msgUser;
    }

    public String getMsgUser() {
        return msgUser;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getDirect() {
        return direct;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return
                "DataDTO{" +
                        "msg_type = '" + msgType +
                        "'," +
                        "msg_id = '" + msgId + '\'' +
                        ",direct = '" + direct + '\'' +
                        ",msg_text = '" + msgText + '\'' +
                        ",date = '" + date + '\'' +
                        "}";
    }
}
