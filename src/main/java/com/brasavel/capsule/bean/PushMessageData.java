package com.brasavel.capsule.bean;

import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;
import java.util.Objects;

/**
 * A message about a device (alarm, SOS, follow request, notice, ...), from a push or the SW server,
 * stored by DBAdapter. type is the push command; ispush is 1 for a pushed message; isRead is 0 until
 * read; state is the answer to a follow request (0 none yet, 1 agreed, ...).
 */
public class PushMessageData implements Serializable {
    @Id
    private long id;
    private long holderId;
    private long messageId;
    private int type;
    private String name;
    private String sim;
    private String imei;
    private String date;
    private String datatime;
    private String timelong;
    private String longitude;
    private String latitude;
    private String address;
    private double radius;
    private long barrierId;
    private int state;
    private int isRead;
    private int ispush;
    private String msg;
    private String remark;
    private String tapeurl;
    private String fullTapUrl;
    private long memberId;
    private String memberMobile;
    private long adminId;
    private String adminMobile;

    /**
     * The push commands that are kept in the message list: the types that it shows.
     */
    public static boolean isSaveMsg(int cmd) {
        switch (cmd) {
            case 1: case 4: case 5: case 12: case 13: case 14: case 15: case 17: case 19: case 20:
            case 21: case 24: case 25: case 26: case 27: case 28: case 52: case 53:
                return true;
            default:
                return false;
        }
    }

    /**
     * The types that carry a position to show on the map.
     */
    public boolean hasDetail() {
        switch (type) {
            case 12: case 14: case 15: case 17: case 20: case 24: case 25: case 26:
                return true;
            default:
                return false;
        }
    }

    public boolean isPushMsg() {
        return ispush == 1;
    }

    /**
     * A notice from the server's undeleted-notice list, which MessageFrag tags with type 10000.
     */
    public boolean isLatestMessage() {
        return type == 10000;
    }

    /**
     * The same message (type, server id and time), so that a list merged from the database and the
     * server holds it once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushMessageData)) return false;
        PushMessageData other = (PushMessageData) o;
        return type == other.type && messageId == other.messageId
                && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, messageId, date);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHolderId() {
        return holderId;
    }

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setBarrierId(long barrierId) {
        this.barrierId = barrierId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTapeurl(String tapeurl) {
        this.tapeurl = tapeurl;
    }

    public String getFullTapUrl() {
        return fullTapUrl;
    }

    public void setFullTapUrl(String fullTapUrl) {
        this.fullTapUrl = fullTapUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public String getAdminMobile() {
        return adminMobile;
    }

    public void setAdminMobile(String adminMobile) {
        this.adminMobile = adminMobile;
    }
}
