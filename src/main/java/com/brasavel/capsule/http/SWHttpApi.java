/*
 * Wraps each server endpoint the app calls as one static method. Each method copies its arguments
 * into a new HashMap under the keys the server expects, often turning ids and numbers into
 * strings. It then hands that map, an ApiEnum endpoint, the caller's Callback and an optional tag
 * to doRequest, or to postMultipart when a local file path may be uploaded; both helpers are
 * inherited from BaseApi. The class keeps no fields, so calls share no state and need no order,
 * and results reach the caller only through the Callback. getRecord hands off to FileApi instead,
 * and queryAddressFromGoogle sends its own GET through the shared OkHttp client.
 */
package com.brasavel.capsule.http;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.AlarmInfoBean;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.Curriculum;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.VolumeInfoBean;
import com.brasavel.capsule.bean.WatchFriendBean;
import com.brasavel.capsule.bean.WiFiInfo;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Extends BaseApi to reach its static request helpers; every member here is static, so callers use
 * it without an instance.
 */
public class SWHttpApi extends BaseApi {
    /**
     * 初始化token
     *
     * @param callback
     */
    public static void initToken(Callback callback, long memberId) {
        // memberId is sent as a decimal string, while appId and token are sent as present keys
        // with empty values. The method returns nothing, so the reply reaches the caller only
        // through callback.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("appId", "");
        map.put("token", "");
        doRequest(ApiEnum.INIT_TOKEN, map, callback, null);
    }


    /**
     * 注册
     *
     * @param callback
     */
    public static void register(Callback callback,
                                String username, String nickname, String mobile,
                                String password, String code) {
        // The argument names and server keys do not line up one to one: username is sent under
        // mobile and the mobile argument under tel. Callers must therefore pass the login name
        // second and the contact number fourth.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("nickName", nickname);
        map.put("mobile", username);
        map.put("tel", mobile);
        map.put("password", password);
        map.put("code", code);
        doRequest(ApiEnum.REGISTER, map, callback, null);
    }

    /**
     * 获取个人信息
     *
     * @param callback
     * @param memberId
     */
    public static void getUserInfo(Callback callback, long memberId) {
        // memberId is put in as a boxed long rather than a string, so its form on the wire depends
        // on how doRequest serialises map values.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        doRequest(ApiEnum.GET_USERINFO, map, callback, null);
    }

    /**
     * 修改用户信息
     *
     * @param callback
     */
    public static void updateUserInfo(Callback callback,
                                      long memberId, String nickName, String phoneNumber, String filePath) {
        // gender is fixed at 0 on every call, so this method cannot change it. The file key is
        // added only for a non-null path, but filePath is still passed to postMultipart as its own
        // argument, null included, and the request always goes through postMultipart.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("nickName", nickName);
        map.put("tel", phoneNumber);
        map.put("gender", 0);
        if (filePath != null) {
            map.put("file", filePath);
        }
        postMultipart(ApiEnum.UPDATE_USERINFO, map, callback, filePath, null);
    }

    /**
     * 获取验证码
     *
     * @param callback
     * @param mobile
     * @param type
     */
    public static void getCheckCode(Callback callback, String mobile, int type) {
        // type is turned into its decimal string, so a type of 2 is sent as "2"; mobile is passed
        // through without any check.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("type", String.valueOf(type));
        doRequest(ApiEnum.GET_CHECK_CODE, map, callback, null);
    }
    /**
     * Same shape as getCheckCode but hits GET_GOOGLECHECK_CODE. The value passed as mobile is sent
     * under the email key, so callers put the address in that argument.
     */
    public static void getGoogleCheckCode(Callback callback, String mobile, int type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("email", mobile);
        map.put("type", String.valueOf(type));
        doRequest(ApiEnum.GET_GOOGLECHECK_CODE, map, callback, null);
    }

    /**
     * 获取用户下的设备列表
     *
     * @param callback
     * @param memberId
     */
    public static void getHolderList(Callback callback, long memberId) {
        // Sends only the stringified member id; the overload below adds currentDate and uses the
        // same GET_HOLDER_LIST endpoint.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.GET_HOLDER_LIST, map, callback, null);
    }

    /**
     * Same endpoint as the single-id overload, with currentDate passed through unchanged. A null
     * date is stored in the HashMap as a null value rather than being dropped.
     */
    public static void getHolderList(Callback callback, long memberId, String currentDate) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("currentDate", currentDate);
        doRequest(ApiEnum.GET_HOLDER_LIST, map, callback, null);
    }

    /**
     * 获取位置信息
     *
     * @param callback
     * @param mobile
     * @param holderId
     */
    public static void getHolderPositionList(Callback callback, String mobile, long holderId, String dept, String dest, Object tag) {
        // dept and dest go through unchanged and holderId is stringified. Unlike most methods
        // here, the caller's tag is forwarded to doRequest instead of null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("holderId", String.valueOf(holderId));
        map.put("dept", dept);
        map.put("dest", dest);
        doRequest(ApiEnum.GET_HOLDER_POSITION, map, callback, tag);
    }

    /**
     * 获取服务器地址
     *
     * @param callback
     * @param imei
     */
    public static void getUrl(Callback callback, String imei) {
        // Sends only the device IMEI; the address comes back through callback.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("imei", imei);
        doRequest(ApiEnum.GET_URL, map, callback, null);
    }

    /**
     * The new password goes under the lowercase key newpass, next to the mobile number and the
     * verification code string as given.
     */
    public static void modifyPassword(Callback callback, String mobile, String newPass, String code) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("newpass", newPass);
        map.put("code", code);
        doRequest(ApiEnum.MODIFY_PASSWORD, map, callback, null);
    }

    /**
     * 注销账号
     *
     * @param callback
     * @param memberId
     * @param reason
     */
    public static void unregister(Callback callback, long memberId, String reason, boolean confirm) {
        // memberId and confirm are stored as a boxed long and a boxed boolean, not strings, unlike
        // the String.valueOf conversions most other methods use.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("reason", reason);
        map.put("confirm", confirm);
        doRequest(ApiEnum.UNREGISTER, map, callback, null);
    }

    /**
     * 获取关注者列表
     *
     * @param callback
     */
    public static void getFollowMember(Callback callback, String holderId) {
        // holderId arrives already as a string and is sent as is; a null id is put into the map
        // unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        doRequest(ApiEnum.GET_FOLLOW_MEMBER, map, callback, null);
    }

    /**
     * 获取家庭关系信息
     *
     * @param callback
     */
    public static void getFollowMemberForBaby2(Callback callback, long holderId) {
        // The long holderId is stringified, so 57 is sent as "57", before the request to
        // GET_FOLLOW_MEMBER_FOR_BABY2.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_FOLLOW_MEMBER_FOR_BABY2, map, callback, null);
    }

    /**
     * 添加亲属信息
     *
     * @param callback
     */
    public static void addFollowMemberForBaby2(Callback callback, long holderId,
                                               HolderMembersForBaby2 member) {
        // Builds the request from the member bean, stringifying photoFlag and type, so a photoFlag
        // of 1 becomes "1".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("mobile", member.getMobile());
        map.put("name", member.getName());
        map.put("photoFlag", String.valueOf(member.getPhotoFlag()));
        map.put("type", String.valueOf(member.getType()));
        map.put("email", member.getEmail());
        // The file key is set only when StringUtil.isEmpty reports a non-empty photo path. The raw
        // path, empty or null, still goes to postMultipart, and member itself is passed as the
        // final argument.
        if (!StringUtil.isEmpty(member.getPhotoPath())) {
            map.put("file", member.getPhotoPath());
        }
        postMultipart(ApiEnum.ADD_FOLLOW_MEMBER_FOR_BABY2, map, callback, member.getPhotoPath(), member);
    }

    /**
     * 删除亲属信息
     *
     * @param callback
     */
    public static void deleteFollowMemberForBaby2(Callback callback, long familyNumberId) {
        // Deletion needs only the family number id, sent as a decimal string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("familyNumberId", String.valueOf(familyNumberId));
        doRequest(ApiEnum.DELETE_FOLLOW_MEMBER_FOR_BABY2, map, callback, null);
    }

    /**
     * 修改亲属信息
     *
     * @param callback
     */
    public static void updateFollowMemberForBaby2(Callback callback, long holderId,
                                                  long memberId, HolderMembersForBaby2 member) {
        // Unlike addFollowMemberForBaby2, this sends memberId and familyNumberId but not email or
        // type, so those two fields cannot be changed here. The photo path follows the same rule
        // as in the add call.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("familyNumberId", String.valueOf(member.getFamilyNumberId()));
        map.put("name", member.getName());
        map.put("photoFlag", String.valueOf(member.getPhotoFlag()));
        map.put("mobile", member.getMobile());
        if (!StringUtil.isEmpty(member.getPhotoPath())) {
            map.put("file", member.getPhotoPath());
        }
        postMultipart(ApiEnum.UPDATE_FOLLOW_MEMBER_FOR_BABY2, map, callback, member.getPhotoPath(), member);
    }

    /**
     * All three numbers are stringified, so a friendType of 0 is sent as "0".
     */
    public static void getWatchFriendList(Callback callback, long holderId, long memberId, int friendType) {
        Map<String, Object> map = new HashMap<>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("friendType", String.valueOf(friendType));
        doRequest(ApiEnum.GET_WATCH_FRIEND_LIST, map, callback, null);
    }

    /**
     * Sends the two IM ids with the new nick and the stringified photoFlag, and passes the bean
     * itself as the doRequest tag.
     */
    public static void updateWatchFriend(Callback callback, WatchFriendBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("imUserID", bean.getImUserID());
        map.put("imFriendID", bean.getImFriendID());
        map.put("nick", bean.getNick());
        map.put("photoFlag", String.valueOf(bean.getPhotoFlag()));
        doRequest(ApiEnum.UPDATE_WATCH_FRIEND, map, callback, bean);
    }

    /**
     * Needs both IM ids as given. The endpoint constant is referenced as DETELE_WATCH_FRIEND, with
     * that spelling.
     */
    public static void deleteWatchFriend(Callback callback, String imUserID, String imFriendID) {
        Map<String, Object> map = new HashMap<>();
        map.put("imUserID", imUserID);
        map.put("imFriendID", imFriendID);
        doRequest(ApiEnum.DETELE_WATCH_FRIEND, map, callback, null);
    }


    /**
     * 发送邀请
     *
     * @param callback
     */
    public static void sendInvite(Callback callback, String holderId) {
        // Shares the INVITE_FOLLOW endpoint with invitation but sends only holderId, without
        // mobile or msg.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        doRequest(ApiEnum.INVITE_FOLLOW, map, callback, null);
    }

    /**
     * 绑定终端
     *
     * @param callback
     * @param memberId：用户id
     * @param imei：终端IMEI
     * @param code：注册码
     * @param command：指令
     * @param sim：电话号码
     */
    public static void boundDevice(Callback callback, String memberId, String imei, String code, String command, String sim) {
        // All five values are caller-supplied strings and go in unchanged; none is checked before
        // the request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("imei", imei);
        map.put("code", code);
        map.put("command", command);
        map.put("sim", sim);
        doRequest(ApiEnum.BOUND_DEVICE, map, callback, null);
    }

    /**
     * 添加被关注者信息
     *
     * @param callback
     * @param bean
     */
    public static void addHolderInfo(Callback callback, HolderDetailBean bean, String filePath) {
        // A null bean ends the call at once: no request is made and callback is never invoked, so
        // a caller waiting on it receives nothing.
        if (bean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Apart from grade, holderId is the only field sent on every call; name, gender, birthday
        // and sim appear only when non-null.
        map.put("holderId", String.valueOf(bean.getHolderId()));
        if (bean.getName() != null) {
            map.put("name", bean.getName());
        }
        if (bean.getGender() != null) {
            map.put("gender", bean.getGender());
        }
        if (bean.getBirthday() != null) {
            map.put("birthday", bean.getBirthday());
        }
        if (bean.getSim() != null) {
            map.put("sim", bean.getSim());
        }
        // height and weight use TextUtils.isEmpty, so both null and empty strings are left out,
        // which is a stricter test than the null checks above.
        if (!TextUtils.isEmpty(bean.getHeight())) {
            map.put("height", bean.getHeight());
        }
        if (!TextUtils.isEmpty(bean.getWeight())) {
            map.put("weight", bean.getWeight());
        }
        // grade is put in without any check, so the key is present in every request even when the
        // bean's value is null.
        String grade = bean.getGrade();
        map.put("grade", grade);

        // relation is stringified only when set, so a relation of 2 is sent as "2", and null
        // leaves the key out.
        if (bean.getRelation() != null) {
            map.put("relation", String.valueOf(bean.getRelation()));
        }
        // The file key follows filePath being non-null, while postMultipart receives the same path
        // either way.
        if (filePath != null) {
            map.put("file", filePath);
        }
        postMultipart(ApiEnum.ADD_HOLDER_INFO, map, callback, filePath, null);
    }

    /**
     * SOS号码设置
     *
     * @param callback
     * @param monitorId
     * @param memberId
     * @param holderId
     * @param sos1
     * @param sos2
     * @param sos3
     */
    public static void SOSSet(Callback callback, String monitorId, String memberId, String holderId, String sos1, String sos2, String sos3) {
        // Folds up to three numbers into one comma-separated soses value and skips blank slots, so
        // no empty fields appear between commas.
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("monitorId", monitorId);
        map.put("memberId", memberId);
        map.put("holderId", holderId);

        // A null or empty sos1 is normalised to "" first, which lets the later sos1.equals call
        // run without a null check.
        if (sos1 == null || sos1.equals("")) {
            sos1 = "";
        }
        // sos2 becomes the running join. With sos1 "A" and sos2 "B" it is "A,B"; with sos1 empty
        // and sos2 "B" it stays "B"; with sos2 null or empty it takes sos1 unchanged.
        if (sos2 != null && !sos2.equals("")) {
            if (!sos1.equals("")) {
                sos2 = sos1 + "," + sos2;
            }
        } else {
            sos2 = sos1;
        }
        // The same step on sos3 gives the final value. For ("A", null, "C"), sos2 becomes "A" and
        // sos3 becomes "A,C"; three empty inputs give "".
        if (sos3 != null && !sos3.equals("")) {
            if (!sos2.equals("")) {
                sos3 = sos2 + "," + sos3;
            }
        } else {
            sos3 = sos2;
        }
        map.put("soses", sos3);

        doRequest(ApiEnum.SOS_SET, map, callback, null);
    }

    /**
     * Unlike SOSSet, this keeps every slot by joining the three values with two commas, so ("A",
     * "", "C") becomes "A,,C" and each number keeps its position. It uses a raw Map with the same
     * keys and the same SOS_SET endpoint.
     */
    public static void GoogleSOSSet(Callback callback, String monitorId, String memberId, String holderId, String sos1, String sos2, String sos3) {
        Map map;
        map = new HashMap();
        map.put("monitorId", monitorId);
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("soses", sos1+","+sos2+","+sos3);

        doRequest(ApiEnum.SOS_SET, map, callback, null);
    }

    /**
     * 获取录音记录
     *
     * @param callback
     * @param memberId
     * @param holderId
     * @param date
     */
    public static void getRecordList(Callback callback, long memberId, long holderId, String date) {
        // The date string goes in unchanged next to the two stringified ids, and the request
        // targets GET_CARE_LOG.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("date", date);
        doRequest(ApiEnum.GET_CARE_LOG, map, callback, null);
    }

    /**
     * 下载录音文件
     *
     * @param url
     * @param path
     */
    public static HttpHandler<File> getRecord(Callback callback, String url, String path) {
        // Logs the target path, lets FileApi download url into path, and returns the handler
        // FileApi gives back; no parameter map or doRequest is involved.
        LogUtils.e("getRecordFile" + path);
        return FileApi.downloadFile(callback, url, path);
    }

    /**
     * 删除录音文件
     *
     * @param callback
     * @param recordId
     */
    public static void deleteRecord(Callback callback, int recordId) {
        // recordId is turned into text by concatenation with "", so 42 becomes "42".
        Map map = new HashMap();
        map.put("recordId", "" + recordId);
        doRequest(ApiEnum.DELETE_RECORD, map, callback, null);
    }

    /**
     * 获取系统消息列表
     *
     * @param callback
     * @param memberId
     * @param holderId
     */
    public static void getSystemMsgList(Callback callback, long memberId, long holderId, int day) {
        // day is sent as a string, and holderId is also passed as the doRequest tag, autoboxed to
        // a Long.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("day", String.valueOf(day));
        doRequest(ApiEnum.GET_ALERT_MSG, map, callback, holderId);
    }

    /**
     * Only the message id is sent, as a decimal string; data itself is the tag.
     */
    public static void delSystemMsgList(Callback callback, PushMessageData data) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("messageId", String.valueOf(data.getMessageId()));
        doRequest(ApiEnum.DEL_SYSMSG, map, callback, data);
    }


    /**
     * 获取消息列表
     *
     * @param callback
     * @param holderId
     */
    public static void getPushMessageList(Callback callback, long holderId, String dept, String dest, int first, int count, String mobile) {
        // This overload pages with first and count, both stringified, so first 20 with count 10
        // sends "20" and "10". holderId is also the tag. The overload further down pages by
        // messageId and direction instead.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("dept", dept);
        map.put("dest", dest);
        map.put("first", String.valueOf(first));
        map.put("count", String.valueOf(count));
        map.put("mobile", mobile);
        doRequest(ApiEnum.GET_PUSH_MESSAGE, map, callback, holderId);
    }

    /**
     * 删除推送消息
     *
     * @param callback
     * @param data
     */
    public static void delPushMessage(Callback callback, PushMessageData data) {
        // The message id becomes a string through "" concatenation, and data is the tag.
        Map map = new HashMap();
        map.put("messageId", "" + data.getMessageId());
        doRequest(ApiEnum.DEL_PUSH_MESSAGE, map, callback, data);
    }

    /**
     * 删除通知消息
     *
     * @param callback
     * @param data
     */
    public static void deleteLatestMessage(Callback callback, PushMessageData data, long memberId, long holderId) {
        // The id comes from data.getMessageId() but is sent under notifyId. memberId, holderId and
        // that id stay boxed numbers rather than strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("notifyId", data.getMessageId());
        doRequest(ApiEnum.DELETE_USER_MESSAGE, map, callback, data);
    }

    /**
     * 获取安全区域
     *
     * @param callback
     * @param holderId
     */
    public static void getSecurityZone(Callback callback, long holderId, long memberId) {
        // Both ids are stringified before the request to GET_SECURITY_ZONE.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.GET_SECURITY_ZONE, map, callback, null);
    }

    /**
     * 设置安全区域
     *
     * @param callback
     * @param holderId
     */
    public static void setSecurityZone(Callback callback, long holderId, long memberId, double latitude, double longitude,
                                       String address, double radius, String railName, String weekTime, String startHours, String endHours) {
        // Coordinates and radius are turned into strings by concatenation with "", so a radius of
        // 200 arrives as "200.0" and latitude keeps Double.toString form.
        Map map = new HashMap();
        map.put("holderId", "" + holderId);
        map.put("memberId", "" + memberId);
        map.put("latitude", "" + latitude);
        map.put("address", address);
        map.put("radius", "" + radius);
        map.put("longitude", "" + longitude);
        map.put("railName", railName);
        map.put("weekTime", weekTime);
        map.put("startHours", startHours);
        map.put("endHours", endHours);

        // leaveAlarm and enterAlarm are both set to Boolean true for every zone created here;
        // callers have no argument to change them.
        Boolean alarmOn = true;
        map.put("leaveAlarm", alarmOn);
        map.put("enterAlarm", alarmOn);
        doRequest(ApiEnum.SET_SECURITY_ZONE, map, callback, null);
    }

    /**
     * 编辑安全区域
     *
     * @param callback
     * @param holderId
     */
    public static void editorSecurityZone(Callback callback, long holderId, long memberId, double latitude, double longitude,
                                          String address, double radius, String railName, String weekTime, String startHours, String endHours,
                                          String barrierId) {
        // Sends the same fields as setSecurityZone plus barrierId to choose the zone, built with
        // String.valueOf instead of concatenation. The two alarm flags are not sent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("barrierId", barrierId);
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("latitude", String.valueOf(latitude));
        map.put("address", address);
        map.put("radius", String.valueOf(radius));
        map.put("longitude", String.valueOf(longitude));
        map.put("railName", railName);
        map.put("weekTime", weekTime);
        map.put("startHours", startHours);
        map.put("endHours", endHours);
        doRequest(ApiEnum.EDITOR_SECURITY_ZONE, map, callback, null);
    }

    /**
     * 检查升级
     *
     * @param callback
     */
    public static void checkUpdate(Callback callback, int versionCode) {
        // The version code is sent as a string, together with a fixed client_id literal and type
        // "1".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentVersion", String.valueOf(versionCode));
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("type", "1");
        doRequest(ApiEnum.CHECK_UPDATE, map, callback, null);
    }

    /**
     * 定位频率设置
     *
     * @param callback
     * @param holderId
     * @param frequency
     */
    public static void setFrequency(Callback callback, String holderId, String monitorId, int frequency) {
        // frequency goes as its decimal string, and both ids pass through as caller-supplied
        // strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("monitorId", monitorId);
        map.put("frequency", String.valueOf(frequency));
        doRequest(ApiEnum.LOCATION_FREQ, map, callback, null);
    }


    /**
     * 判断终端是否已有管理员
     *
     * @param callback
     */
    public static void hasAdmin(Callback callback, String imei) {
        // Sends only the IMEI to HAS_ADMIN; the answer arrives through callback.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("imei", imei);
        doRequest(ApiEnum.HAS_ADMIN, map, callback, null);
    }

    /**
     * 申请终端关注
     *
     * @param callback
     * @param memberId
     * @param imei
     */
    public static void applyFollow(Callback callback, String memberId, String imei) {
        // Both values are caller-supplied strings and are sent unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("imei", imei);
        doRequest(ApiEnum.APPLY_FOLLOW, map, callback, null);
    }

    /**
     * 管理员同意申请
     *
     * @param callback
     * @param memberId
     * @param imei
     */
    public static void agreeApply(Callback callback, String memberId, String imei, String messageId) {
        // Sends memberId, imei and messageId, all strings from the caller, to AGREE_APPLY.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("imei", imei);
        map.put("messageId", messageId);
        doRequest(ApiEnum.AGREE_APPLY, map, callback, null);
    }

    /**
     * 管理员同意申请
     *
     * @param callback
     */
    public static void passApply(Callback callback, PushMessageData data) {
        // Reads member id, imei and message id from the PushMessageData, stringifies the two
        // numbers, and calls PASS_APPLY rather than AGREE_APPLY; data is the tag.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(data.getMemberId()));
        map.put("imei", data.getImei());
        map.put("messageId", String.valueOf(data.getMessageId()));
        doRequest(ApiEnum.PASS_APPLY, map, callback, data);
    }

    /**
     * 管理员拒绝申请
     *
     * @param callback
     */
    public static void refuseApply(Callback callback, PushMessageData data) {
        // Only the message id is sent, turned into text by concatenation, and data is the tag for
        // AGREE_REFUSE.
        Map map = new HashMap();
        map.put("messageId", "" + data.getMessageId());
        doRequest(ApiEnum.AGREE_REFUSE, map, callback, data);
    }

    /**
     * sos列表
     *
     * @param callback
     */
    public static void sosList(Callback callback,String holderId) {
        // Sends the holderId string unchanged to SOS_LIST.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        doRequest(ApiEnum.SOS_LIST, map, callback, null);
    }

    /**
     * 电子围栏
     *
     * @param callback
     * @param holderId
     * @param barrierId
     * @param open
     */
    public static void operateSecurityZone(Callback callback, String holderId, String barrierId, int open) {
        // open is stringified, so 1 is sent as "1"; holderId and barrierId pass through as given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("barrierId", barrierId);
        map.put("open", String.valueOf(open));
        doRequest(ApiEnum.OPERATE_SECURITY_ZONE, map, callback, null);
    }

    /**
     * 删除安全区域
     *
     * @param callback
     * @param holderId
     * @param barrierId
     */
    public static void delSecurityZone(Callback callback, long holderId, long memberId, String barrierId) {
        // Both numeric ids are stringified, and barrierId is sent as the caller's string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("barrierId", barrierId);
        doRequest(ApiEnum.DELETE_SECURITY_ZONE, map, callback, null);
    }

    /**
     * 取消关注
     *
     * @param callback
     * @param memberId
     * @param holderId
     */
    public static void cancelFollow(Callback callback, String memberId, String holderId) {
        // holderId is also handed to doRequest as the tag, as the same string that went into the
        // map.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        doRequest(ApiEnum.CANCEL_FOLLOW, map, callback, holderId);
    }

    /**
     * 邀请关注
     *
     * @param callback
     * @param mobile
     * @param holderId
     * @param msg
     */
    public static void invitation(Callback callback, String mobile, String holderId, String msg) {
        // mobile, holderId and msg all go through unchanged to INVITE_FOLLOW, the endpoint
        // sendInvite also uses.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("holderId", holderId);
        map.put("msg", msg);
        doRequest(ApiEnum.INVITE_FOLLOW, map, callback, null);
    }

    /**
     * 获取定位关注邀请码
     *
     * @param callback
     * @param memberId
     */
    public static void getLocationCode(Callback callback, long memberId) {
        // memberId is stringified before the request to GET_LOCATION_CODE.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.GET_LOCATION_CODE, map, callback, null);
    }

    /**
     * 获取设备的注册码
     *
     * @param callback
     * @param imei
     */
    public static void getRegistCode(Callback callback, String imei) {
        // Sends only the IMEI, unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("imei", imei);
        doRequest(ApiEnum.GET_REGIST_CODE, map, callback, null);
    }

    /**
     * 解除绑定设备
     *
     * @param callback
     * @param holderId
     */
    public static void unBoundDevice(Callback callback, long holderId, String imei) {
        // Sends the stringified holderId together with the IMEI string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("imei", imei);
        doRequest(ApiEnum.UNBOUND_DEVICE, map, callback, null);
    }

    /**
     * 提交反馈意见
     *
     * @param callback
     * @param imei
     */
    public static void sFeedBack(Callback callback, String mobile, String imei, String suggestType,
                                 String suggestContext, String phonesystem, String phoneversion, String phonetype) {
        // The argument names differ from the keys: phonesystem goes under phoneSystem,
        // phoneversion under systemVersion and phonetype under phoneType.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("imei", imei);
        map.put("suggestType", suggestType);
        map.put("suggestContext", suggestContext);
        map.put("phoneSystem", phonesystem);
        map.put("systemVersion", phoneversion);
        map.put("phoneType", phonetype);
        doRequest(ApiEnum.FEEDBACK, map, callback, null);
    }

    /**
     * 管理员取消关注
     *
     * @param callback
     * @param holderId
     * @param id
     */
    public static void admincancelAttention(Callback callback, long holderId, String mobile, long id) {
        // The id argument is sent as memberId, stringified, along with mobile and the stringified
        // holderId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(id));
        doRequest(ApiEnum.DEL_ATTENTION, map, callback, null);
    }

    /**
     * 添加Sos号码
     *
     * @param callback
     * @param holderId
     * @param name
     * @param mobile
     */
    public static void addSOSNumber(Callback callback, String holderId, String name, String mobile) {
        // name, holderId and mobile are all sent as the caller's strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("holderId", holderId);
        map.put("mobile", mobile);
        doRequest(ApiEnum.ADD_SOSNUMBER, map, callback, null);
    }

    /**
     * 删除SOS号码
     *
     * @param callback
     * @param familyNumberId
     */
    public static void deleteSOSNumber(Callback callback, String familyNumberId) {
        // Only the familyNumberId string is sent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("familyNumberId", familyNumberId);
        doRequest(ApiEnum.DEL_SOSNUMBER, map, callback, null);
    }

    /**
     * 设置SOS号码排序
     *
     * @param callback
     * @param familyNumberId
     * @param sort
     * @param message
     */
    public static void setSOSNumberIndex(Callback callback, long familyNumberId, int sort, String message) {
        // familyNumberId stays a boxed long while sort becomes a string. The message argument is
        // not sent; it is passed as the doRequest tag.
        Map map = new HashMap();
        map.put("familyNumberId", familyNumberId);
        map.put("sort", "" + sort);
        doRequest(ApiEnum.SET_SOSNUMBERINDEX, map, callback, message);
    }

    /**
     * 获取SOS列表
     *
     * @param callback
     * @param holderId
     */
    public static void getSOSNumberList(Callback callback, long holderId) {
        // holderId is stringified before the request to GET_SOSNUMBERLIST.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_SOSNUMBERLIST, map, callback, null);
    }

    /**
     * 设置Move Reminder报警
     *
     * @param callback
     * @param holderId
     * @param moveRemind
     */
    public static void setMoveRemind(Callback callback, long holderId, String moveRemind) {
        // moveRemind is forwarded as the caller's string, and holderId is turned into text by
        // concatenation.
        Map map = new HashMap();
        map.put("holderId", "" + holderId);
        map.put("moveRemind", moveRemind);
        doRequest(ApiEnum.SET_MOVE_REMIND, map, callback, null);
    }

    /**
     * staticOpen and the two hour strings pass through unchanged; holderId is concatenated into
     * text.
     */
    public static void setStaticOpen(Callback callback, long holderId, String staticOpen, String startHours, String endHours) {
        Map map = new HashMap();
        map.put("holderId", "" + holderId);
        map.put("staticOpen", staticOpen);
        map.put("startHours", startHours);
        map.put("endHours", endHours);
        doRequest(ApiEnum.SET_STATIC_OPEN, map, callback, null);
    }

    /**
     * audioTypes goes through exactly as supplied.
     */
    public static void setAudioType(Callback callback, String holderId, String audioTypes) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("audioTypes", audioTypes);
        doRequest(ApiEnum.SET_AUDIO_TYPE, map, callback, null);
    }


    /**
     * 编辑SOS管理员
     *
     * @param callback
     * @param holderId
     */
    public static void editorSOSAdmin(Callback callback, String holderId, String newName, String oldMobile, String newMobile) {
        // Sends the old mobile with the new name and new mobile, all unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("newName", newName);
        map.put("oldMobile", oldMobile);
        map.put("newMobile", newMobile);
        doRequest(ApiEnum.EDITOR_SOS_ADMIN, map, callback, null);
    }

    /**
     * 设置时区
     *
     * @param callback
     * @param holderId
     * @param timeZone
     */
    public static void setTimeZone(Callback callback, long holderId, long monitorId, String timeZone) {
        // Both ids are turned into text by "" concatenation, and timeZone is sent as given.
        Map map = new HashMap();
        map.put("holderId", "" + holderId);
        map.put("monitorId", "" + monitorId);
        map.put("timeZone", timeZone);
        doRequest(ApiEnum.SET_TIME_ZONE, map, callback, null);
    }


    public static void getHolderDetail(Callback callBack, long monitorId, long holderId) {
        // Both ids are stringified for GET_HOLDER_DETAIL.
        Map<String, Object> args = new HashMap<>();

        args.put("monitorId", String.valueOf(monitorId));
        args.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_HOLDER_DETAIL, args, callBack, null);
    }

    /**
     * Delegates to the three-argument form with a null tag.
     */
    public static void updateHolderDetail(Callback callBack, HolderDetailBean request) {
        updateHolderDetail(callBack, request, null);
    }

    /**
     * 修改被关注者信息
     *
     * @param callBack
     */
    public static void updateHolderDetail(Callback callBack, HolderDetailBean request, Object tag) {
        // Each field is added only when set, so callers can fill in just what changes. Non-null is
        // the test for objects; numeric ids count as unset at 0. holderId is sent under the key
        // id, not holderId.
        Map<String, Object> args = new HashMap<>();
        if (request.getBirthday() != null) {
            args.put("birthday", request.getBirthday());
        }
        if (request.getGrade() != null) {
            args.put("grade", request.getGrade());
        }
        if (request.getHeight() != null) {
            args.put("height", request.getHeight());
        }
        if (request.getWeight() != null) {
            args.put("weight", request.getWeight());
        }
        if (request.getName() != null) {
            args.put("name", request.getName());
        }
        if (request.getHolderId() != 0) {
            args.put("id", String.valueOf(request.getHolderId()));
        }
        if (request.getMonitorId() != 0) {
            args.put("monitorId", String.valueOf(request.getMonitorId()));
        }
        if (request.getGender() != null) {
            args.put("gender", String.valueOf(request.getGender()));
        }
        if (request.getRelation() != null) {
            args.put("relation", String.valueOf(request.getRelation()));
        }
        if (request.getSim() != null) {
            args.put("sim", request.getSim());
        }
        // frequency counts as set when it is at least 0, so 0 is sent as "0" and any negative
        // value leaves freq out.
        if (request.getFrequency() >= 0) {
            args.put("freq", String.valueOf(request.getFrequency()));
        }
        // The avatar path goes under both file and avatar only when the path is non-empty and a
        // file exists there. postMultipart still receives request.getAvatar() unfiltered, which
        // may be null or point at no file.
        if (!TextUtils.isEmpty(request.getAvatar()) && new File(request.getAvatar()).exists()) {
            args.put("file", request.getAvatar());
            args.put("avatar", request.getAvatar());
        }
        postMultipart(ApiEnum.UPDATE_HOLDER_INFO, args, callBack, request.getAvatar(), null);
    }

    /**
     * Both ids are stringified for GET_DISCOVER_LIST.
     */
    public static void getDiscoverList(Callback callback, long holderId, long memberId) {
        Map<String, Object> args = new HashMap<>();
        args.put("holderId", String.valueOf(holderId));
        args.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.GET_DISCOVER_LIST, args, callback, null);
    }

    public static void queryAddressFromGoogle(Callback callBack, String language, double lat, double lon) {
        // The endpoint's URL is a format template filled by position with lat, lon and language in
        // that order, so its placeholders must follow that order.
        String url = String.format(ApiEnum.QUERY_LOCATION_FROM_GOOGLE.getUrl(),
                lat, lon, language);
        // Builds a plain GET with no body; none of BaseApi's parameter handling is applied to this
        // request.
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET", null);
        Request request = builder.build();
        // enqueue runs the call asynchronously, so the method returns at once. The result goes
        // through a StringCallback built from callBack and the same enum entry.
        GetOkhttpClient.getInstance().newCall(request).enqueue(new StringCallback(callBack, ApiEnum.QUERY_LOCATION_FROM_GOOGLE));
    }

    /**
     * 绑定BBABY手表
     *
     * @param callback
     */
    public static void bindBabyW2(Callback callback, long memberId, String bindCode) {
        // memberId is stringified, and bindCode is sent as given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("bindCode", bindCode);
        doRequest(ApiEnum.BIND_BABYWEI2, map, callback, null);
    }

    /**
     * holderId is stringified, and the sim number passes through unchanged.
     */
    public static void updateSim(Callback callBack, long holderId, String sim) {
        Map<String, Object> args = new HashMap<>();
        args.put("holderId", String.valueOf(holderId));
        args.put("sim", sim);
        doRequest(ApiEnum.UPDATE_SIM, args, callBack, null);
    }

    /**
     * Sends only the stringified holderId to GET_QR_CODE_2.
     */
    public static void getDeviceQRCodeInfo(Callback callBack, long holderId) {
        Map<String, Object> args = new HashMap<>();
        args.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_QR_CODE_2, args, callBack, null);
    }

    /**
     * 发送聊天消息
     *
     * @param callback
     * @param bean
     */
    public static void sendChatMsg(Callback callback, ChatMsgBean bean) {
        // The bean's from and to go under memberId and holderId. msgType and msgTime are
        // stringified here, unlike in sendChatMsg2.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", bean.getFrom());
        map.put("holderId", bean.getTo());
        map.put("msgType", String.valueOf(bean.getMsgType()));
        map.put("msg", bean.getMsg());
        map.put("msgTime", String.valueOf(bean.getMsgTime()));
        doRequest(ApiEnum.SEND_CHAT_MSG, map, callback, null);
    }

    /**
     * 发送聊天消息
     *
     * @param callback
     * @param bean
     */
    public static void sendChatMsg2(Callback callback, ChatMsgBean bean) {
        // Addresses a friend instead of a holder: to goes under friendId, type is fixed at "0",
        // and msgType and msgTime stay in their getter types.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", bean.getFrom());
        map.put("friendId", bean.getTo());
        map.put("msgType", bean.getMsgType());
        map.put("msg", bean.getMsg());
        map.put("type", "0");
        map.put("msgTime", bean.getMsgTime());
        // These debug lines write the sender, target, type and message text to the Android log
        // before the request is made.
        Log.d("sendChatMsg2", "memberId = " + bean.getFrom());
        Log.d("sendChatMsg2", "friendId = " + bean.getTo());
        Log.d("sendChatMsg2", "msgType = " + bean.getMsgType());
        Log.d("sendChatMsg2", "msg = " + bean.getMsg());
        doRequest(ApiEnum.SEND_CHAT_MSG2, map, callback, null);
    }

    /**
     * Pages by message id. msgId goes as given, while rows and dataFlag become strings, so 20 rows
     * are sent as "20".
     */
    public static void getChatList(Callback callBack, long memberId, long holderId, String msgId, int rows, int dataFlag) {
        Map<String, Object> args = new HashMap<>();
        args.put("holderId", String.valueOf(holderId));
        args.put("memberId", String.valueOf(memberId));
        args.put("messageId", msgId);
        args.put("rows", String.valueOf(rows));
        args.put("dataFlag", String.valueOf(dataFlag));
        doRequest(ApiEnum.GET_CHAT_LIST, args, callBack, null);
    }

    /**
     * The holderId argument is sent as friendId with type "0", the same keys sendChatMsg2 uses.
     */
    public static void getChatList2(Callback callBack, long memberId, long holderId, String msgId) {
        Map<String, Object> args = new HashMap<>();
        args.put("friendId", String.valueOf(holderId));
        args.put("memberId", String.valueOf(memberId));
        args.put("type", "0");
        args.put("messageId", msgId);
        doRequest(ApiEnum.GET_CHAT_LIST2, args, callBack, null);
    }

    /**
     * repeatFlag is derived from the repeat expression: only the exact string "0000000" gives "0",
     * and any other value, null included, gives "1". The ids stay boxed Longs, and the bean is the
     * tag.
     */
    public static void createHolderAlarm(Callback callback, Long memberId, Long holderId, AlarmInfoBean bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("alarmName", bean.getAlarmName());
        map.put("alarmTime", bean.getAlarmTime());
        map.put("alarmTimeStr", bean.getAlarmTimeStr());
        map.put("repeatFlag", "0000000".equals(bean.getRepeatExpression()) ? "0" : "1");
        map.put("repeatExpression", bean.getRepeatExpression());
        map.put("status", bean.getStatus());
        doRequest(ApiEnum.HOLDERALARM_CREATE, map, callback, bean);
    }

    /**
     * Uses the same repeatFlag rule as createHolderAlarm and adds alarmId to name the alarm being
     * changed; the bean is again the tag.
     */
    public static void updateHolderAlarm(Callback callback, Long memberId, Long holderId, AlarmInfoBean bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("alarmId", bean.getAlarmId());
        map.put("alarmName", bean.getAlarmName());
        map.put("alarmTime", bean.getAlarmTime());
        map.put("alarmTimeStr", bean.getAlarmTimeStr());
        map.put("repeatFlag", "0000000".equals(bean.getRepeatExpression()) ? "0" : "1");
        map.put("repeatExpression", bean.getRepeatExpression());
        map.put("status", bean.getStatus());
        doRequest(ApiEnum.HOLDERALARM_UPDATE, map, callback, bean);
    }

    /**
     * String.valueOf on a null Long yields the text "null" rather than throwing, so a missing id
     * still produces a request.
     */
    public static void holderAlarmGet(Callback callback, Long memberId, Long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.HOLDERALARM_GET, map, callback, null);
    }

    /**
     * All three boxed ids are stringified with String.valueOf.
     */
    public static void holderAlarmDelete(Callback callback, Long memberId, Long holderId, Long alarmId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("alarmId", String.valueOf(alarmId));
        doRequest(ApiEnum.HOLDERALARM_DELETE, map, callback, null);
    }

    /**
     * status becomes "true" or "false", or "null" if the Boolean itself is null.
     */
    public static void holderAlarmUpdateStatus(Callback callback, Long memberId, Long holderId, Long alarmId, Boolean status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("alarmId", String.valueOf(alarmId));
        map.put("status", String.valueOf(status));
        doRequest(ApiEnum.HOLDERALARM_UPDATESTATUS, map, callback, null);
    }

    /**
     * holderId stays a boxed Long in the map.
     */
    public static void getHolderWiFiList(Callback callback, Long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        doRequest(ApiEnum.GET_HOLDER_WIFI_LIST, map, callback, null);
    }

    /**
     * Sends ssid and password from info, and passes info as the tag.
     */
    public static void addHolderWiFi(Callback callback, Long holderId, WiFiInfo info) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("ssid", info.getSsid());
        map.put("password", info.getPassword());
        doRequest(ApiEnum.ADD_HOLDER_WIFI, map, callback, info);
    }

    /**
     * Identifies the entry by wifiId and resends ssid and password; info is the tag.
     */
    public static void updateHolderWiFi(Callback callback, Long holderId, WiFiInfo info) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("wifiId", info.getWifiId());
        map.put("ssid", info.getSsid());
        map.put("password", info.getPassword());
        doRequest(ApiEnum.UPDATE_HOLDER_WIFI, map, callback, info);
    }

    /**
     * Only the wifiId is needed besides holderId, and info is the tag.
     */
    public static void deleteHolderWiFi(Callback callback, Long holderId, WiFiInfo info) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("wifiId", info.getWifiId());
        doRequest(ApiEnum.DELETE_HOLDER_WIFI, map, callback, info);
    }

    public static void getCurriculum(Callback callback, HolderBean bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        // holderId is read from the bean and kept in its getter's type; the whole bean is the tag.
        map.put("holderId", bean.getHolderId());
        doRequest(ApiEnum.GET_CURRICULUM, map, callback, bean);
    }

    public static void setCurriculum(Callback callback, Curriculum curriculum) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", curriculum.getHolderId());
        // Each of w1 to w5 is converted with JsonUtil.objectToArray. If one conversion throws, the
        // later keys are never added and the stack trace is printed, but the request is still sent
        // with the keys added so far.
        try {
            map.put("w1", JsonUtil.objectToArray(curriculum.getW1()));
            map.put("w2", JsonUtil.objectToArray(curriculum.getW2()));
            map.put("w3", JsonUtil.objectToArray(curriculum.getW3()));
            map.put("w4", JsonUtil.objectToArray(curriculum.getW4()));
            map.put("w5", JsonUtil.objectToArray(curriculum.getW5()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        doRequest(ApiEnum.SET_CURRICULUM, map, callback, curriculum);
    }

    public static void sendCmdRmon(Callback callback, Long holderId, Long memberId, String phoneNum, Object tag) {
        Map<String, Object> map = new HashMap<String, Object>();
        // phoneNum goes under phone, the ids stay boxed, and the caller's tag is forwarded.
        map.put("holderId", holderId);
        map.put("memberId", memberId);
        map.put("phone", phoneNum);
        doRequest(ApiEnum.CMD_RMON, map, callback, tag);
    }

    public static void getCurrentStatus(Callback callback, Long memberId, long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        // holderId is also the tag, autoboxed to a Long.
        doRequest(ApiEnum.GET_CURRENT_STATUS, map, callback, holderId);
    }

    /**
     * Both ids stay boxed, and the caller's tag is forwarded.
     */
    public static void sendCmdTakePic(Callback callback, Long holderId, Long memberId, Object tag) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("memberId", memberId);
        doRequest(ApiEnum.CMD_TAKE_PIC, map, callback, tag);
    }

    /**
     * amSec, pmSec and repeatExpression pass through unchanged, while status is sent as "true" or
     * "false" and is also the tag.
     */
    public static void setHolderDisbaleInClass(Callback callback, long memberId, long holderId, String amSec, String pmSec, String repeatExpression, boolean status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("amSec", amSec);
        map.put("pmSec", pmSec);
        map.put("repeatExpression", repeatExpression);
        map.put("status", String.valueOf(status));
        doRequest(ApiEnum.SET_DISABLE_IN_CLASS, map, callback, status);
    }

    /**
     * Both ids are stringified for GET_DISABLE_IN_CLASS.
     */
    public static void getHodlerDisableInClass(Callback callback, long memberId, long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_DISABLE_IN_CLASS, map, callback, null);
    }

    public static void setHolderCareTimeRange(Callback callback, long memberId, long holderId, String amSec, String pmSec, String repeatExpression,
                                              int frequency, boolean status, String deviceType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("amSec", amSec);
        map.put("pmSec", pmSec);
        map.put("repeatExpression", repeatExpression);
        // How frequency is sent depends on App.noSmartLocationModel(deviceType). When it is true
        // the value passes unchanged; otherwise it is shifted down by one, so 3 is sent as "2",
        // and 0 is sent as "9".
        if (App.noSmartLocationModel(deviceType)) {
            map.put("frequency", String.valueOf(frequency));
        } else {
            if (frequency == 0) {
                map.put("frequency", "9");
            } else {
                map.put("frequency", String.valueOf(frequency - 1));
            }
        }
        // status is sent as text and also passed as the tag.
        map.put("status", String.valueOf(status));
        doRequest(ApiEnum.SET_CARE_TIME_RANGE, map, callback, status);
    }

    /**
     * Both ids are stringified for GET_CARE_TIME_RANGE.
     */
    public static void getHodlerCareTimeRange(Callback callback, long memberId, long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_CARE_TIME_RANGE, map, callback, null);
    }

    /**
     * Both ids are stringified for GET_DEVICE_PARAMS.
     */
    public static void getHolderParams(Callback callback, long memberId, long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_DEVICE_PARAMS, map, callback, null);
    }
    /**
     * Both ids are stringified for GET_TIMEZONE_LIST.
     */
    public static void getTimeZoneList(Callback callback, long memberId, long holderId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_TIMEZONE_LIST, map, callback, null);
    }

    /**
     * itemFlag is stringified, so 5 becomes "5", and itemVal is sent as "true" or "false"; the
     * caller's tag is forwarded.
     */
    public static void setHolderParam(Callback callback, long memberId, long holderId,
                                      int itemFlag, boolean itemVal, Object tag) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("itemFlag", String.valueOf(itemFlag));
        map.put("itemVal", String.valueOf(itemVal));
        doRequest(ApiEnum.SET_DEVICE_PARAM, map, callback, tag);
    }

    /**
     * curDate goes under currentDate, and holderId is also the tag.
     */
    public static void getBaby2MainData(Callback callback, long memberId, long holderId, String curDate) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("currentDate", curDate);
        doRequest(ApiEnum.BABY2_GET_MAIN, map, callback, holderId);
    }

    /**
     * priority stays a raw int under locationPriority, and holderId is the tag.
     */
    public static void getBaby2LastLoc(Callback callback, long memberId, long holderId, int priority) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("locationPriority", priority);
        doRequest(ApiEnum.BABY2_GET_LAST_LOC, map, callback, holderId);
    }

    public static void oauth2TokenLogin(Callback callback, String client_id,
    		String client_secret, String username, String password, String version, String lang, String timezone, int Pushmode) {
        // grant_type is fixed to password. App.appContext must already be set before this call
        // because its package name is read here, and pushMode goes in as a raw int.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("client_id", client_id);
        map.put("client_secret", client_secret);
        map.put("grant_type", "password");
        map.put("username", username);
        map.put("password", password);
        map.put("version", version);
        map.put("lang", lang);
        map.put("timezone", timezone);
        map.put("packageName", App.appContext.getPackageName());
        map.put("pushMode", Pushmode);
        doRequest(ApiEnum.OAUTH2_LOGIN, map, callback, null);
    }

    /**
     * Sends an empty parameter map to GET_QINIU_TOKEN.
     */
    public static void getQiNiuToken(Callback callback) {
        HashMap<String, Object> map = new HashMap<>();
        doRequest(ApiEnum.GET_QINIU_TOKEN, map, callback, null);
    }

    /**
     * The File object itself, not a path, goes into the map under file next to upToken, and the
     * request runs through doRequest rather than postMultipart.
     */
    public static void sendFile(Callback callback, File file, String upToken) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("file", file);
        map.put("upToken", upToken);
        doRequest(ApiEnum.SEND_CHAT_FILE, map, callback, null);
    }

    /**
     * fromDate passes through String.valueOf, so a null date becomes the text "null". The two ids
     * stay raw longs, while viewFlag and day become strings.
     */
    public static void getBabyPictureList(Callback callback, long memberId, long holderId, String fromDate, int viewFlag, int day) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("fromDate", String.valueOf(fromDate));
        map.put("viewFlag", String.valueOf(viewFlag));
        map.put("day", String.valueOf(day));
        doRequest(ApiEnum.GET_BABY_PICTURE_LIST, map, callback, null);
    }

    /**
     * All three values stay raw longs in the map.
     */
    public static void getRecommend(Callback callback, long memberId, long holderId, long lastViewTime) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("lastViewTime", lastViewTime);
        doRequest(ApiEnum.GET_RECOMMEND, map, callback, null);
    }

    /**
     * memberId is concatenated into text, but holderId, added only when non-zero, and viewFlag
     * stay raw numbers. page and rows become strings, so page 2 is sent as "2".
     */
    public static void getPaiPaiList(Callback callback, long memberId, long holderId, String paipaiId, int viewFlag, int page, int rows) {
        Map map = new HashMap();
        map.put("memberId", "" + memberId);
        if (holderId != 0) {
            map.put("holderId", holderId);
        }
        map.put("paipaiId", paipaiId);

        map.put("viewFlag", viewFlag);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        doRequest(ApiEnum.GET_PAIPAI_LIST, map, callback, null);
    }

    public static void getBabyZoneList(Callback callback, long memberId, String paipaiId,
                                       int page, int rows) {
        // memberId stays a raw long while page and rows are concatenated into text.
        Map map = new HashMap();
        map.put("memberId", memberId);
        map.put("paipaiId", paipaiId);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        doRequest(ApiEnum.GET_BABY_ZONE_LIST, map, callback, null);
    }

    public static void getPaiPaiShowTopList(Callback callback, long memberId) {
        // Sends only the raw memberId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        doRequest(ApiEnum.GET_PAIPAI_SHOW_TOP_LIST, map, callback, null);
    }


    public static void getDayMorePicture(Callback callback, long memberId, long holderId, long fromTime) {
        // rows is fixed at "9", so each call asks for nine pictures after fromTime.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("fromTime", String.valueOf(fromTime));
        map.put("rows", String.valueOf(9));
        doRequest(ApiEnum.GET_BABY_DAY_MORE_PICTURE, map, callback, null);
    }

    public static void shareToPaipai(Callback callback, long memberId, long holderId, String fileIds, String shareTitle, String shareDesc) {
        // fileIds, shareTitle and shareDesc pass through unchanged beside the stringified ids.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("fileIds", fileIds);
        map.put("shareTitle", shareTitle);
        map.put("shareDesc", shareDesc);
        doRequest(ApiEnum.SHARE_TO_PAIPAI, map, callback, null);
    }

    public static void favorDayPicture(Callback callback, long memberId, long holderId, String day) {
        // day is sent as the caller's string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("day", day);
        doRequest(ApiEnum.FAVOR_DAY_PICTURE, map, callback, null);
    }

    public static void deleteBabyPicture(Callback callback, long memberId, long holderId, String fileIds) {
        // fileIds is sent unchanged beside the two stringified ids.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("fileIds", fileIds);
        doRequest(ApiEnum.DELETE_BABY_PICTURE, map, callback, null);
    }

    public static void viewSinglePicture(Callback callback, long memberId, String paipaiId, String fileId) {
        // String.valueOf on paipaiId, which is already a String, turns a null value into "null".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("paipaiId", String.valueOf(paipaiId));
        map.put("fileId", fileId);
        doRequest(ApiEnum.VIEW_SINGLE_PICTURE, map, callback, null);
    }

    public static void favorShowPicture(Callback callback, long memberId, String paipaiId, String fileId) {
        // paipaiId and fileId pass through unchanged here, so null stays null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("paipaiId", paipaiId);
        map.put("fileId", fileId);
        doRequest(ApiEnum.FAVOR_SHOW_PICTURE, map, callback, null);
    }

    public static void getBabyCenterTop(Callback callback, long memberId, String paipaiId, String fileId) {
        // Same keys as favorShowPicture, sent to BABY_CENTER_TOP.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("paipaiId", paipaiId);
        map.put("fileId", fileId);
        doRequest(ApiEnum.BABY_CENTER_TOP, map, callback, null);
    }

    public static void deletePaiPaiPicture(Callback callback, long memberId, long paipaiId, String fileId) {
        // paipaiId is a long here and is stringified, unlike the String id in the neighbouring
        // methods.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("paipaiId", String.valueOf(paipaiId));
        map.put("fileId", fileId);
        doRequest(ApiEnum.DELETE_PAIPAI_PICTURE, map, callback, null);
    }

    public static void sendVideoRequest(Callback callback, long holderId, long memberId) {
        // version is the fixed string "3".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("version", "3");
        doRequest(ApiEnum.SEND_VIDEO_REQUEST, map, callback, null);
    }
    public static void sendVideoRequestFoll(Callback callback, long holderId, long memberId, String channelId) {
        // Adds inClassVersion as a raw int 1 and the caller's channelId to the version "3"
        // request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("version", "3");
        map.put("inClassVersion", 1);
        map.put("channelId", channelId);
        doRequest(ApiEnum.SEND_VIDEO_REQUEST_FOR_FOLL, map, callback, null);
    }
    public static void sendVoiceRequest(Callback callback, long holderId, long memberId, String channelId) {
        // Same parameters as sendVideoRequestFoll, sent to SEND_VOICE_REQUEST_FOR_FOLL.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("version", "3");
        map.put("inClassVersion", 1);
        map.put("channelId", channelId);
        doRequest(ApiEnum.SEND_VOICE_REQUEST_FOR_FOLL, map, callback, null);
    }

    /**
     * 结束通话频道
     *
     * @param holderId
     * @param memberId
     */
    public static void sendCancelJoinChannelRequest(Callback callback, long holderId, long memberId, int cancelType, int status, String channelId) {
        // cancelType goes under type, and both it and status stay raw ints; channelId is sent as
        // given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("type", cancelType);
        map.put("status", status);
        map.put("channelId", channelId);
        doRequest(ApiEnum.SEND_CANCEL_JOIN_CHANNEL, map, callback, null);
    }

    public static void sendVideoCallTime(Callback callback, long holderId, long memberId, long startTime, long endTime, int type) {
        // Start time, end time and type are all stringified, so a start of 1000 is sent as "1000".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("type", String.valueOf(type));
        doRequest(ApiEnum.SEND_VIDEO_RECORD, map, callback, null);
    }

    public static void getSportData(Callback callback, long holderId, String date) {
        // date goes under currentDate beside the stringified holderId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("currentDate", date);
        doRequest(ApiEnum.GET_SPORT_DATA, map, callback, null);
    }

    public static void getHisSportData(Callback callback, long memberId, long holderId, String date) {
        // date goes under hisDate here, not currentDate.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("hisDate", date);
        doRequest(ApiEnum.GET_HIS_SPORT_DATA, map, callback, null);
    }

    public static void getSportGoal(Callback callback, long holderId) {
        // Sends only the stringified holderId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_SPORT_GOAL, map, callback, null);
    }

    public static void updateSportGoal(Callback callback, long holderId, int planValue) {
        // prize is always sent blank, and planValue is both stringified in the map and passed as
        // the tag.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("planValue", String.valueOf(planValue));
        map.put("prize", "");
        doRequest(ApiEnum.UPDATE_SPORT_GOAL, map, callback, planValue);
    }

    public static void sportCount(Callback callback, long memberId, long holderId, int type, String fromDate, String toDate) {
        // The two dates pass through unchanged, and type is also the tag.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("type", String.valueOf(type));
        map.put("fromDate", fromDate);
        map.put("toDate", toDate);
        doRequest(ApiEnum.SPORT_COUNT, map, callback, type);
    }

    /**
     * direction is sent as "true" or "false", count goes under both size and count, and messageId
     * is stringified; holderId is the tag.
     */
    public static void getPushMessageList(Callback callback, long holderId, boolean direction, long messageId, int count, String mobile) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("direction", String.valueOf(direction));
        map.put("size", String.valueOf(count));
        map.put("count", String.valueOf(count));
        map.put("mobile", mobile);
        map.put("messageId", String.valueOf(messageId));
        doRequest(ApiEnum.GET_PUSH_MESSAGE_NEW, map, callback, holderId);
    }

    public static void holderVolumeGet(Callback callback, Long holderId) {
        // Sends only the stringified holderId to GET_VOLUME_LIST.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        doRequest(ApiEnum.GET_VOLUME_LIST, map, callback, null);
    }

    public static void holderVolumeDelete(Callback callback, Long memberId, Long holderId, Long alarmId) {
        // The alarmId argument is sent under id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("id", String.valueOf(alarmId));
        doRequest(ApiEnum.DELETE_VOLUME, map, callback, null);
    }

    public static void holderVolumeUpdateStatus(Callback callback, Long memberId, Long holderId, Long alarmId, Boolean status) {
        // alarmId goes under id, and status becomes "true", "false" or "null".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("id", String.valueOf(alarmId));
        map.put("status", String.valueOf(status));
        doRequest(ApiEnum.CLOSE_VOLUME, map, callback, null);
    }

    public static void createHolderVolume(Callback callback, Long memberId, Long holderId, VolumeInfoBean bean) {
        // The volume level goes under volumeNum, and status comes from isStatus(); ids stay boxed
        // and the bean is the tag.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("volumeNum", bean.getVolumeValue());
        map.put("startTime", bean.getStartTime());
        map.put("endTime", bean.getEndTime());
        map.put("repeatExpression", bean.getRepeatExpression());
        map.put("status", bean.isStatus());
        doRequest(ApiEnum.ADD_VOLUME, map, callback, bean);
    }

    public static void updateHolderVolume(Callback callback, Long memberId, Long holderId, VolumeInfoBean bean) {
        // Identifies the entry by getVolumeId() under id and sends no status, so status changes go
        // through holderVolumeUpdateStatus.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("id", bean.getVolumeId());
        map.put("startTime", bean.getStartTime());
        map.put("endTime", bean.getEndTime());
        map.put("volumeNum", bean.getVolumeValue());
        map.put("repeatExpression", bean.getRepeatExpression());
        doRequest(ApiEnum.UPDATE_VOLUME, map, callback, bean);
    }

    public static void SendVoiceChannleInvite(Callback callback, long holderId, long memberId) {
        // version is the fixed string "3", as in sendVideoRequest.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        map.put("version", "3");
        doRequest(ApiEnum.INVITE_JOIN_VOICECHANNLE, map, callback, null);
    }

    public static void RemoteShutDown(Callback callback, long holderId, long memberId) {
        // Both ids are stringified for REMOTE_SHUTDOWN.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.REMOTE_SHUTDOWN, map, callback, null);
    }

    public static void getLatestThreeMessage(Callback callback, long holderId, long memberId) {
        // holderId is also the tag, boxed to a Long.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", String.valueOf(holderId));
        map.put("memberId", String.valueOf(memberId));
        doRequest(ApiEnum.GET_UNDELETE_MESSAGE, map, callback, holderId);
    }

    public static void postFCMRegisterId(Callback callback, long memerId, String packageName,
                                         String regId, int regType, String appVersion, int sysType,
                                         String phoneVersion, String phoneType) {
        // The memerId argument goes under memberId; regType and sysType stay raw ints and the
        // other values are strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memerId);
        map.put("packageName", packageName);
        map.put("regId", regId);
        map.put("regType", regType);
        map.put("appVersion", appVersion);
        map.put("sysType", sysType);
        map.put("phoneVersion", phoneVersion);
        map.put("phoneType", phoneType);
        doRequest(ApiEnum.POST_FCM_REGISTER, map, callback, null);
    }

    private static String encode(String url) {
        // Percent-encodes the value as UTF-8; if the encoding call throws, the catch leaves url as
        // it was, so the input is returned unchanged.
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // keep the original value
        }
        return url;
    }

    public static void remoteRestart(Callback callback, Long memberId, Long holderId,int type) {
        // Both ids are stringified, and type stays a raw int.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("type", type);
        doRequest(ApiEnum.REMOTE_RESTART_WATCH, map, callback, null);
    }

    public static void getFollowers(Callback callback, Long holderId) {
        // holderId stays a boxed Long.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        doRequest(ApiEnum.GET_FOLLOWERS, map, callback, null);
    }

    public static void changAdmin(Callback callback, String mobile, Long memberId, Long holderId) {
        // Ids stay boxed, and mobile is sent as given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", memberId);
        map.put("holderId", holderId);
        map.put("mobile", mobile);
        doRequest(ApiEnum.CHANG_ADMIN, map, callback, null);
    }

    public static void sendElariPush(Callback callback, long memberId, long holderId, String data) {
        // type is fixed at 1, and the data string goes under dataStr.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberId", String.valueOf(memberId));
        map.put("holderId", String.valueOf(holderId));
        map.put("type", 1);
        map.put("dataStr", data);
        doRequest(ApiEnum.GET_ELARI_PUSH, map, callback, null);
    }
    public static void getRewardsQuantity(Callback callback, long holderId, long memberId) {
        // Both ids stay raw longs.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("memberId", memberId);
        doRequest(ApiEnum.GET_REWARDS_QUANTITY, map, callback, null);
    }
    public static void setRewardsQuantity(Callback callback, long holderId, long memberId,int number) {
        // number stays a raw int beside the raw ids.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("holderId", holderId);
        map.put("memberId", memberId);
        map.put("number", number);
        doRequest(ApiEnum.SET_REWARDS_QUANTITY, map, callback, null);
    }
}
