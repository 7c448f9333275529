/*
 * Carries one push notification between Android components as a Parcelable. fromBundle fills it
 * from a receiver Bundle, copying the title, message and alert strings and flattening the JSON
 * extra into string properties. Subject and thread are ordinary entries in that same property map,
 * which is created lazily on first access. Only packetType, from, to, type, data and the property
 * map go through writeToParcel and readFromParcel, which must keep the same field order.
 */
package com.brasavel.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PushPacket implements Parcelable {
    /**
     * Map keys under which getSubject/setSubject and getThread/setThread store their values.
     */
    private static final String Subject = "Subject";
    private static final String Thread = "Thread";
    /**
     * Values for packetType; the no-argument constructor leaves it 0, which equals PACKET_MESSAGE.
     */
    public static final int PACKET_MESSAGE = 0;
    public static final int PACKET_PRESENCE = 1;


    public PushPacket() {

    }

    /**
     * @param packetType {@link PushPacket#PACKET_MESSAGE} 消息
     *                   {@link PushPacket#PACKET_PRESENCE} Presence
     */
    public PushPacket(int packetType) {
        this.packetType = packetType;
    }

    private int packetType;
    private String noticeTitle;
    private String noticeContent;
    private String from;
    private String to;
    private int type;
    private String data;
    /**
     * May be null until getPropertys creates it; setPropertys or readFromParcel can set it to null
     * again.
     */
    private HashMap<String, String> propertys;

    /**
     * Used by CREATOR to rebuild an instance from a Parcel.
     */
    public PushPacket(Parcel source) {
        this.readFromParcel(source);
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject() {
        return this.getProperty(Subject);
    }

    public String getThread() {
        return this.getProperty(Thread);
    }

    /**
     * Returns the previous subject, or null if there was none, as HashMap.put does.
     */
    public String setSubject(String subject) {
        return this.getPropertys().put(Subject, subject);
    }

    public String setThread(String thread) {
        return this.getPropertys().put(Thread, thread);
    }

    /**
     * A live keySet view, so removing a name from it removes that property from the packet.
     */
    public Collection<String> getPropertyNames() {
        return this.getPropertys().keySet();
    }

    public String getProperty(String name) {
        return getPropertys().get(name);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Creates the map on first use so property getters and setters never see null.
     */
    protected HashMap<String, String> getPropertys() {
        if (this.propertys == null) {
            this.propertys = new HashMap<>();
        }

        return this.propertys;
    }

    public void setPropertys(HashMap<String, String> propertys) {
        this.propertys = propertys;
    }

    /**
     * Stores value.toString(), so an Integer 3 is kept as "3"; a null value throws
     * NullPointerException.
     */
    public void setProperty(String name, Object value) {
        this.getPropertys().put(name, value.toString());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The read order in readFromParcel must mirror this write order field for field.
        parcel.writeInt(this.packetType);
        parcel.writeString(this.from);
        parcel.writeString(this.to);
        parcel.writeInt(this.type);
        parcel.writeString(this.data);
        // The map goes in as a Serializable, possibly null, and comes back through
        // readSerializable.
        parcel.writeSerializable(this.propertys);
    }

    @Override
    public String toString() {
        return "PushPacket{" +
                "packetType=" + packetType +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", type=" + type +
                ", data='" + data + '\'' +
                ", propertys=" + propertys +
                '}';
    }

    public void readFromParcel(Parcel stu) {
        this.packetType = stu.readInt();
        this.from = stu.readString();
        this.to = stu.readString();
        this.type = stu.readInt();
        this.data = stu.readString();
        // Unchecked cast; the object read is whatever writeToParcel wrote, a HashMap or null.
        this.propertys = (HashMap<String, String>) stu.readSerializable();
    }


    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<PushPacket> CREATOR = new Creator<PushPacket>() {
        @Override
        public PushPacket createFromParcel(Parcel source) {
            return new PushPacket(source);
        }

        @Override
        public PushPacket[] newArray(int size) {
            return new PushPacket[size];
        }
    };


    /**
     * Copies TITLE to noticeTitle, MESSAGE to noticeContent and ALERT to data; bundle.get returns
     * null for any key that is absent.
     */
    public static PushPacket fromBundle(Bundle bundle) {
        PushPacket pushPacket = new PushPacket();
        pushPacket.setNoticeTitle((String) bundle.get("cn.jpush.android.TITLE"));
        pushPacket.setNoticeContent((String) bundle.get("cn.jpush.android.MESSAGE"));
        pushPacket.setData((String) bundle.get("cn.jpush.android.ALERT"));
        String extra = (String) bundle.get("cn.jpush.android.EXTRA");
        // The extra is parsed only when present and non-empty; each parsed JSON entry becomes a
        // string property through setProperty.
        if (extra != null && !extra.equals("")) {
            Map<String, Object> map = CommonUtils.getMapForJson(extra);
            for (String key : map.keySet()) {
                pushPacket.setProperty(key, map.get(key));
            }
        }
        return pushPacket;
    }


}
