/*
 * Holds one member or device record and turns it into three outward forms: ContentValues for a
 * database row, a JSON string, and an avatar drawn on an ImageView. Both row and JSON are built
 * through the getters, so values from an attached Apex or Velvidor model appear there, while
 * toString prints only the raw fields. The xUtils annotations mark the database key and map select
 * to the "choose" column. Setters only store values and check nothing; the derived reads happen at
 * conversion time, so attaching a model changes later output.
 */
package com.brasavel.capsule.bean;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.evvirio.model.HolderBeanApex;
import com.velvidor.model.HolderBeanVelvidor;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A member/device record. Several getters fall back to a wrapped Apex or Velvidor model when the
 * bean's own field is unset.
 */
public class HolderBean implements Serializable {
    /**
     * Keeps the serialization stream id fixed; changing it makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 5599126479062783752L;
    public static final String REFRESH_HOLDER = "refresh_holder";
    /**
     * Each F_ key names both the ContentValues column and the JSON field, so renaming one changes
     * both the row layout and the JSON format.
     */
    public static final String F_HOLDER_ID = "holderId";
    public static final String F_FREQUENCY = "frequency";
    public static final String F_HOLDER_NAME = "holderName";
    public static final String F_AVATAR = "avatar";
    public static final String F_FULLAVATAR = "fullAvatar";
    public static final String F_CHOOSE = "choose";
    public static final String F_SIM = "sim";
    public static final String F_ADMIN = "admin";
    public static final String F_IMEI = "imei";
    public static final String F_TYPE = "deviceType";
    public static final String F_SEX = "sex";
    public static final String F_RELATION = "relation";
    public static final String F_HEIGHT = "height";
    public static final String F_GRADE = "grade";
    public static final String F_WEIGHT = "weight";
    public static final String F_BIRTHAY = "birthday";
    public static final String F_ISMOVEREMIND = "isMoveRemind";
    public static final String F_STATICOPEN = "staticopen";
    public static final String F_STARTHOURS = "starthours";
    public static final String F_EDNHOURS = "endhours";
    public static final String F_CHANNEL_SMS = "channelSms";
    public static final String F_TIME_ZONE = "timeZone";


    public static final String F_ID = "_id";
    public static final String F_MONITOR_ID = "monitorId";

    public static final String DEVICE_TYPE_CAPSULE = "1";
    public static final String DEVICE_TYPE_WATCH = "2";

    /**
     * isBoy also treats the Chinese word for male and a null gender as male; SEX_FEMALE and every
     * other value count as female.
     */
    public static final String SEX_MALE = "male";//男
    public static final String SEX_FEMALE = "woman";//女

    public static final byte SEX_MALE_APEX = 1;//男
    public static final byte SEX_FEMALE_APEX = 2;//女

    /**
     * isAdmin() is true only for this exact value; 0 or any other number means not an admin.
     */
    public static final int IS_ADMIN = 1;

    public static final String AUDIO_TYPES_VIBRATE = "2";
    public static final String AUDIO_TYPES_NORMAL = "1";
    public static final String AUDIO_TYPES_SILENCE = "3";

    /**
     * 0 means unset here, which makes getHolderId fall back to a wrapped model.
     */
    private long holderId = 0;// ID
    private int frequency;// 亲友圈权限 0只收听监听 1主动监听
    private String holderName;// 成员名字
    private String avatar;// 头像
    private String fullAvatar; //完整的头像地址
    private long monitorId;// 成员和设备关系ID
    /**
     * Stored under the column "choose", the same key getContentValues uses through F_CHOOSE.
     */
    @Column(column = "choose")
    private int select;// 是否选择为亲友圈成员
    private String sim;// 成员SIM卡号
    private int isAdmin;// 是否是管理员
    /**
     * Marked as the database key; transient leaves it out of Java serialization, so a deserialized
     * bean has id 0.
     */
    @Id
    private transient long id;
    private String imei;
    private String deviceType;
    /**
     * The default "0" is not a male value, so a new bean counts as female in isBoy until gender is
     * set.
     */
    private String gender = "0";
    private String height;
    private String weight;
    private String grade;
    private String relation;//监护人和宝贝的关系
    private String birthday;
    private String isMoveRemind;
    private String audioTypes;
    private String staticOpen;
    private String startHours;
    private String endHours;
    private String channelSms;
    private String timeZone;
    private String mcc;

    private int answer;
    private String saleChannel;//销售渠道
    //是否播放开关机提示音
    private int isPlayswitch;
    //是否是老人头 1是 0否
    private int isHashead = 0;

    /**
     * Both wrapped models may be set at once; every fallback getter checks Apex before Velvidor.
     */
    public HolderBeanApex holderBeanApex = null;

    public HolderBeanVelvidor holderBeanVelvidor = null;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    /**
     * answer defaults to 0, so a new bean reports auto-answer until another value is set.
     */
    public boolean isAutoAnswer() {
        return answer == 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * A null field reads as "0", so the row and the JSON always carry a value for this key.
     */
    public String getChannelSms() {
        return channelSms == null ? "0" : channelSms;
    }

    public void setChannelSms(String channel_sms) {
        this.channelSms = channel_sms;
    }

    /**
     * Reads and writes audioTypes, which neither getContentValues nor toJson includes.
     */
    public String getAduiotype() {
        return audioTypes;
    }

    public void setAduiotype(String aduiotype) {
        this.audioTypes = aduiotype;
    }

    public String getStaticOpen() {
        return staticOpen;
    }

    public void setStaticOpen(String staticOpen) {
        this.staticOpen = staticOpen;
    }

    public String getStartHours() {
        return startHours;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public String getEndHours() {
        return endHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * getSex/setSex and getGender/setGender share the gender field.
     */
    public String getSex() {
        return gender;
    }

    public void setSex(String sex) {
        this.gender = sex;
    }

    /**
     * Fallback order is the bean's own fullAvatar, then Apex, then Velvidor, otherwise null. An
     * empty own value is returned as is and does not fall through.
     */
    public String getFullAvatar() {
        if(fullAvatar != null) {
            return fullAvatar;
        }

        if(holderBeanApex != null) {
            return holderBeanApex.getAvatar();
        }

        if(holderBeanVelvidor != null) {
            return holderBeanVelvidor.getAvatar();
        }

        return null;
    }

    public void setFullAvatar(String fullAvatar) {
        this.fullAvatar = fullAvatar;
    }

    /**
     * Example: gender "male" or null gives true, while "woman" or the default "0" gives false.
     */
    public boolean isBoy() {
        if (gender == null || gender.equals(SEX_MALE) || gender.equals("男")) {
            return true;
        } else {
            return false;
        }
    }

    public HolderBean() {
    }

    public int getIsPlayswitch() {
        return isPlayswitch;
    }

    public void setIsPlayswitch(int isPlayswitch) {
        this.isPlayswitch = isPlayswitch;
    }

    /**
     * Fallback order is the own field, then the Apex type, then the Velvidor devType, otherwise
     * "". The result feeds the stored row, the JSON and the default-avatar choice.
     */
    public String getDevicetype() {
        if(deviceType != null) {
            return deviceType;
        }
        if(holderBeanApex != null) {
            return holderBeanApex.getType();
        }
        if(holderBeanVelvidor != null) {
            return holderBeanVelvidor.getDevType();
        }

        return "";
    }

    public void setDevicetype(String devicetype) {
        this.deviceType = devicetype;
    }

    public int getIsHashead() {
        return isHashead;
    }

    public void setIsHashead(int isHashead) {
        this.isHashead = isHashead;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIsMoveRemind() {
        return isMoveRemind;
    }

    public void setIsMoveRemind(String isMoveRemind) {
        this.isMoveRemind = isMoveRemind;
    }

    /**
     * Built through the getters, so holderId, name, device type and IMEI may come from a wrapped
     * model. The first group is put even when null, which writes null into those columns. The
     * optional group is skipped when null, so an update leaves those stored columns as they were.
     * fullAvatar, audioTypes and answer are not stored.
     */
    public ContentValues getContentValues() {
        ContentValues contentvalues = new ContentValues();
        // The ids are stored as text: holderId 42 becomes "42".
        contentvalues.put(F_HOLDER_ID, "" + getHolderId());
        contentvalues.put(F_FREQUENCY, getFrequency());
        contentvalues.put(F_HOLDER_NAME, getHolderName());
        contentvalues.put(F_AVATAR, getAvatar());
        contentvalues.put(F_MONITOR_ID, "" + getMonitorId());
        contentvalues.put(F_CHOOSE, getSelect());
        contentvalues.put(F_SIM, getSim());
        contentvalues.put(F_ADMIN, getIsAdmin());
        contentvalues.put(F_IMEI, getImei());
        contentvalues.put(F_TYPE, getDevicetype());
        contentvalues.put(F_SEX, getSex());
        if (getRelation() != null) contentvalues.put(F_RELATION, getRelation());
        contentvalues.put(F_HEIGHT, getHeight());
        contentvalues.put(F_GRADE, getGrade());
        contentvalues.put(F_WEIGHT, getWeight());
        if (getIsMoveRemind() != null) contentvalues.put(F_ISMOVEREMIND, getIsMoveRemind());
        if (getBirthday() != null) contentvalues.put(F_BIRTHAY, getBirthday());
        if (getStaticOpen() != null) contentvalues.put(F_STATICOPEN, getStaticOpen());
        if (getStartHours() != null) contentvalues.put(F_STARTHOURS, getStartHours());
        if (getEndHours() != null) contentvalues.put(F_EDNHOURS, getEndHours());
        // getChannelSms never returns null, so this key is always written.
        if (getChannelSms() != null) contentvalues.put(F_CHANNEL_SMS, getChannelSms());
        if (getTimeZone() != null) contentvalues.put(F_TIME_ZONE, getTimeZone());
        return contentvalues;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public boolean isAdmin() {
        return isAdmin == IS_ADMIN;
    }

    /**
     * True whenever an Apex model is attached, even if a Velvidor model is attached too.
     */
    public boolean isApex() {
        return holderBeanApex != null;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Fallback order is the bean's own name, then the Apex nickname, then the Velvidor name,
     * otherwise "".
     */
    public String getHolderName() {
        if(holderName != null) {
            return holderName;
        }
        if (holderBeanApex != null) {
            return holderBeanApex.getNickName();
        }

        if(holderBeanVelvidor != null) {
            return holderBeanVelvidor.getName();
        }

        return "";
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * 0 means unset. A real holderId of 0 therefore falls through to the Apex id, then the Velvidor
     * devId.
     */
    public long getHolderId() {
        if(holderId != 0) {
            return holderId;
        }

        if(holderBeanApex != null) {
            return holderBeanApex.getId();
        }

        if(holderBeanVelvidor != null) {
            return holderBeanVelvidor.getDevId();
        }

        return 0;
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

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * Any parse failure is caught and yields null instead of an exception, so callers must check
     * for null.
     */
    public static HolderBean fromJson(String jsonStr) {
        try {
            return JsonUtil.toBean(jsonStr, HolderBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Passes the whole bean to GlideUtil, which picks the image itself.
     */
    public void showHeadOnImageView(Context ctx, ImageView imageView) {
        GlideUtil.showImage(ctx, imageView, this);
    }

    /**
     * With no avatar address, a default drawable is chosen by sex and device type, and then
     * callback.onLoadFailed is called with null arguments. Otherwise the full address is loaded
     * through ImageUtils and logged. Any exception, including one from a null callback in the
     * default branch, is caught and only logged.
     */
    public void showHeadOnImageView(Context ctx, ImageView imageView, ImageUtils.ImageLoadCallback<ImageView> callback) {
        try {
            if (StringUtil.isEmpty(getFullAvatar())) {
                if (isBoy()) {
                    // The App.isBabyK7 check comes first. Types "34", "42" and "44" then get the
                    // k10pro family image, and every other type gets the generic holder avatar.
                    imageView.setImageResource(App.isBabyK7(getDevicetype()) ? R.drawable.avatar_2_def : "34".equals(getDevicetype()) || "42".equals(getDevicetype()) || "42".equals(getDevicetype()) || "44".equals(getDevicetype()) ? R.drawable.elari_k10pro_family_boy : R.drawable.avatar_1_holder_boy);
                } else {
                    imageView.setImageResource(App.isBabyK7(getDevicetype()) ? R.drawable.avatar_2_def : "34".equals(getDevicetype()) || "42".equals(getDevicetype()) || "42".equals(getDevicetype()) || "44".equals(getDevicetype()) ? R.drawable.elari_k10pro_family_girl : R.drawable.avatar_1_holder_girl);
                }
                callback.onLoadFailed(imageView, null, null);
            } else {
                ImageUtils.displayImage(ctx, imageView, getFullAvatar(), callback);
                LogUtils.e(getFullAvatar());
            }
        } catch (Exception e) {
            Log.e("showHeadOnImageView", "Exception ====> " + e.toString());
        }
    }

    /**
     * Built through the getters, so fallback values and the "0" default for channelSms appear.
     * With Android's org.json, putting a null value removes the key, so unset fields are left out.
     * fullAvatar is included here but timeZone is not. If a put throws, the stack trace is printed
     * and the keys added so far are still returned.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(F_HOLDER_ID, getHolderId());
            jo.put(F_FREQUENCY, getFrequency());
            jo.put(F_HOLDER_NAME, getHolderName());
            jo.put(F_AVATAR, getAvatar());
            jo.put(F_FULLAVATAR, getFullAvatar());
            jo.put(F_MONITOR_ID, getMonitorId());
            jo.put(F_CHOOSE, getSelect());
            jo.put(F_SIM, getSim());
            jo.put(F_ADMIN, getIsAdmin());
            jo.put(F_IMEI, getImei());
            jo.put(F_TYPE, getDevicetype());
            jo.put(F_SEX, getSex());
            jo.put(F_RELATION, getRelation());
            jo.put(F_HEIGHT, getHeight());
            jo.put(F_GRADE, getGrade());
            jo.put(F_WEIGHT, getWeight());
            jo.put(F_ISMOVEREMIND, getIsMoveRemind());
            jo.put(F_BIRTHAY, getBirthday());
            jo.put(F_STATICOPEN, getStaticOpen());
            jo.put(F_STARTHOURS, getStartHours());
            jo.put(F_EDNHOURS, getEndHours());
            jo.put(F_CHANNEL_SMS, getChannelSms());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * The precedence is reversed here: an attached Apex serial number or Velvidor manId wins over
     * the own imei field. While a model is attached, setImei has no effect on what is read.
     */
    public String getImei() {
        if (holderBeanApex != null) {
            return holderBeanApex.getSerialNumber();
        }

        if(holderBeanVelvidor != null) {
            return holderBeanVelvidor.getManId();
        }
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Prints raw fields only, without fallbacks or the wrapped models, so it may show null or 0
     * where the getters return values.
     */
    @Override
    public String toString() {
        return "HolderBean{" +
                "id=" + id +
                ", holderId=" + holderId +
                ", frequency=" + frequency +
                ", holderName='" + holderName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", fullAvatar='" + fullAvatar + '\'' +
                ", monitorId=" + monitorId +
                ", select=" + select +
                ", sim='" + sim + '\'' +
                ", isAdmin=" + isAdmin +
                ", imei='" + imei + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", gender='" + gender + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", grade='" + grade + '\'' +
                ", relation='" + relation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", isMoveRemind='" + isMoveRemind + '\'' +
                ", audioTypes='" + audioTypes + '\'' +
                ", staticOpen='" + staticOpen + '\'' +
                ", startHours='" + startHours + '\'' +
                ", endHours='" + endHours + '\'' +
                ", channelSms='" + channelSms + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", answer=" + answer +
                ", saleChannel='" + saleChannel + '\'' +
                ", isPlayswitch=" + isPlayswitch +
                ", isHashead=" + isHashead +
                '}';
    }

    /**
     * Attaching or clearing a model changes what every fallback getter, getImei and isApex return
     * from then on.
     */
    public HolderBeanApex getHolderBeanApex() {
        return holderBeanApex;
    }

    public void setHolderBeanApex(HolderBeanApex holderBeanApex) {
        this.holderBeanApex = holderBeanApex;
    }

    public HolderBeanVelvidor getHolderBeanVelvidor() {
        return holderBeanVelvidor;
    } 

    public void setHolderBeanVelvidor(HolderBeanVelvidor holderBeanVelvidor) {
        this.holderBeanVelvidor = holderBeanVelvidor;
    }
}
