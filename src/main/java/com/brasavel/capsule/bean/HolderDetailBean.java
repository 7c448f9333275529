/*
 * Holds one holder's device and profile details as a serializable, mutable value object, filled
 * through setters or from a HolderBean via from(). copyTo() writes a subset of the fields back
 * into an existing HolderBean, so from() followed by copyTo() carries most fields across but not
 * all. getDatils() and getDatils1() flatten selected fields into comma-joined strings in fixed
 * orders. showHeadOnImageView() passes only the full avatar URL and the device type on to
 * GlideUtil for display.
 */
package com.brasavel.capsule.bean;

import android.content.Context;
import android.widget.ImageView;

import com.brasavel.utils.GlideUtil;

import java.io.Serializable;

public class HolderDetailBean implements Serializable {
    private long deviceId;
    private long holderId;
    private long monitorId;
    private String avatar;
    private String fullAvatar;
    private String birthday;
    private String grade;
    private String imei;
    private boolean isAdmin;
    private String name;
    private String qrcode;
    private int frequency;
    private String timeZone;
    private String sim;
    private String deviceType;
    private String audioTypes;
    private String relation;
    private String channelSms;
    private int isPlayswitch;
    /**
     * Defaults to "0" rather than null, so an unset bean reports isBoy() false; from() overwrites
     * it with whatever the HolderBean's sex holds, null included.
     */
    private String gender = "0";
    private String height;
    private String weight;
    private String isMoveRemind;


    /**
     * 监护对象ID的缓存key
     */
    public static final String HOLDER_ID = "holderId";

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Fixed serialization id: instances serialized under a different value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -1142397586358580661L;


    public String getChannelSms() {
        return channelSms;
    }

    public void setChannelSms(String channelSms) {
        this.channelSms = channelSms;
    }

    /**
     * Accessor names spell aduiotype while the field is audioTypes; from() and copyTo() move this
     * value through HolderBean's getAduiotype and setAduiotype.
     */
    public String getAduiotype() {
        return audioTypes;
    }

    public void setAduiotype(String aduiotype) {
        this.audioTypes = aduiotype;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }



    public String getIsMoveRemind() {
        return isMoveRemind;
    }

    public void setIsMoveRemind(String isMoveRemind) {
        this.isMoveRemind = isMoveRemind;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getIsPlayswitch() {
        return isPlayswitch;
    }

    public void setIsPlayswitch(int isPlayswitch) {
        this.isPlayswitch = isPlayswitch;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFullAvatar() {
        return fullAvatar;
    }

    public void setFullAvatar(String fullAvatar) {
        this.fullAvatar = fullAvatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getHolderId() {
        return holderId;
    }

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }


    /**
     * True for null, "male" or "男", compared case-sensitively; any other value, including the "0"
     * default and "Male", gives false.
     */
    public boolean isBoy() {
        return (gender == null) || gender.equals("male") || gender.equals("男");
    }

    /**
     * Builds a throwaway HolderBean carrying only fullAvatar and deviceType, so GlideUtil sees
     * every other HolderBean field at its default; the plain avatar field is not used here.
     */
    public void showHeadOnImageView(Context mContext, ImageView imageView) {
        HolderBean holderBean = new HolderBean();
        holderBean.setFullAvatar(getFullAvatar());
        holderBean.setDevicetype(getDeviceType());
        GlideUtil.showImage(mContext, imageView, holderBean);
    }

    /**
     * Joins 14 values with commas in a fixed order; null strings print as "null", isAdmin as
     * "true" or "false", and numbers in decimal. For example, a bean with only name "Ann" set
     * gives a string starting "null,Ann,null,null,false,0,0,0".
     */
    public String getDatils() {
        return getAvatar() + "," +
                getName() + "," +
                getBirthday() + "," +
                getSim() + "," +
                isAdmin() + "," +
                getFrequency() + "," +
                getIsPlayswitch() + "," +
                getMonitorId() + "," +
                getImei() + "," +
                getGender() + "," +
                getHeight() + "," +
                getWeight() + "," +
                getGrade() + "," +
                getRelation();
    }

    /**
     * Same first 13 values as getDatils(), then isMoveRemind inserted before relation, with
     * audioTypes and channelSms appended, giving 17 values; the two formats do not line up by
     * position after grade.
     */
    public String getDatils1() {
        return getAvatar() + "," +
                getName() + "," +
                getBirthday() + "," +
                getSim() + "," +
                isAdmin() + "," +
                getFrequency() + "," +
                getIsPlayswitch() + "," +
                getMonitorId() + "," +
                getImei() + "," +
                getGender() + "," +
                getHeight() + "," +
                getWeight() + "," +
                getGrade() + "," +
                getIsMoveRemind() + "," +
                getRelation() + "," +
                getAduiotype() + "," +
                getChannelSms();
    }

    /**
     * mHolderBean must not be null. deviceId, qrcode, timeZone, isPlayswitch and
     * isMoveRemind are not copied and keep their defaults. gender always takes the sex value,
     * replacing the "0" default even with null.
     */
    public static HolderDetailBean from(HolderBean mHolderBean) {
        HolderDetailBean bean = new HolderDetailBean();
        bean.avatar = mHolderBean.getAvatar();
        bean.fullAvatar = mHolderBean.getFullAvatar();
        bean.birthday = mHolderBean.getBirthday();
        bean.grade = mHolderBean.getGrade();
        bean.weight = mHolderBean.getWeight();
        bean.height = mHolderBean.getHeight();
        bean.holderId = mHolderBean.getHolderId();
        bean.monitorId = mHolderBean.getMonitorId();
        bean.imei = mHolderBean.getImei();
        // Only an int of exactly 1 becomes true; 0, 2 or any other value becomes false, and
        // copyTo() writes it back as 1 or 0.
        bean.isAdmin = mHolderBean.getIsAdmin() == 1;
        // HolderBean calls this value holderName; here it is name.
        bean.name = mHolderBean.getHolderName();
        bean.sim = mHolderBean.getSim();
        bean.frequency = mHolderBean.getFrequency();
        bean.deviceType = mHolderBean.getDevicetype();
        bean.channelSms = mHolderBean.getChannelSms();
        bean.gender = mHolderBean.getSex();
        bean.relation = mHolderBean.getRelation();
        bean.audioTypes = mHolderBean.getAduiotype();
        return bean;
    }

    /**
     * Overwrites fields on an existing HolderBean, which must not be null. avatar, deviceType,
     * relation and channelSms are not written, so the holder keeps its own values for them. The
     * holder also keeps its values for any fields this bean does not store.
     */
    public void copyTo(HolderBean holder) {
        holder.setBirthday(getBirthday());
        holder.setGrade(getGrade());
        holder.setWeight(getWeight());
        holder.setHeight(getHeight());
        holder.setHolderId(getHolderId());
        holder.setMonitorId(getMonitorId());
        holder.setImei(getImei());
        holder.setIsAdmin(isAdmin() ? 1 : 0);
        holder.setHolderName(getName());
        holder.setSim(getSim());
        holder.setFrequency(getFrequency());
        holder.setSex(getGender());
        holder.setAduiotype(getAduiotype());
        holder.setFullAvatar(getFullAvatar());
    }

    @Override
    public String toString() {
        // Lists every instance field, including deviceId, qrcode and timeZone, which neither
        // getDatils variant contains.
        return "HolderDetailBean{" +
                "deviceId=" + deviceId +
                ", holderId=" + holderId +
                ", monitorId=" + monitorId +
                ", avatar='" + avatar + '\'' +
                ", fullAvatar='" + fullAvatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", grade='" + grade + '\'' +
                ", imei='" + imei + '\'' +
                ", isAdmin=" + isAdmin +
                ", name='" + name + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", frequency=" + frequency +
                ", timeZone='" + timeZone + '\'' +
                ", sim='" + sim + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", audioTypes='" + audioTypes + '\'' +
                ", relation='" + relation + '\'' +
                ", channelSms='" + channelSms + '\'' +
                ", isPlayswitch=" + isPlayswitch +
                ", gender='" + gender + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", isMoveRemind='" + isMoveRemind + '\'' +
                '}';
    }

}
