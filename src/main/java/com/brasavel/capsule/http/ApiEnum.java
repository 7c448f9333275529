package com.brasavel.capsule.http;

import static com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET;
import static com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;

import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.AlarmId;
import com.brasavel.capsule.bean.AlarmInfoBean;
import com.brasavel.capsule.bean.BabyCenterTopBean;
import com.brasavel.capsule.bean.BabyPictureBean;
import com.brasavel.capsule.bean.BabyZonePictureBean;
import com.brasavel.capsule.bean.PaipaiPictureBean;
import com.brasavel.capsule.bean.CandyBindBean;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.CheckUpdateBean;
import com.brasavel.capsule.bean.Curriculum;
import com.brasavel.capsule.bean.FollowersNumberBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.HolderSetting;
import com.brasavel.capsule.bean.NotifyDetail;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.QRCodeInfo;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.RewardsBean;
import com.brasavel.capsule.bean.SecurityZoneBean;
import com.brasavel.capsule.bean.StepCount;
import com.brasavel.capsule.bean.TimeRangeSetting;
import com.brasavel.capsule.bean.TimeZone;
import com.brasavel.capsule.bean.UrlBean;
import com.brasavel.capsule.bean.VolumeInfoBean;
import com.brasavel.capsule.bean.WatchFriendBean;
import com.brasavel.capsule.bean.WiFiInfo;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch-platform server's calls, used by SWHttpApi and FileApi. Each has its URL (BASE_URL and
 * the constant's name), its method, and the type of the ReturnBean envelope that BaseApi's
 * StringCallback parses the answer into (its getObject() is the second argument here). A String
 * type makes StringCallback hand on the raw answer.
 */
public enum ApiEnum {
    ADD_FOLLOW_MEMBER_FOR_BABY2(POST, Object.class), ADD_HOLDER_INFO(POST, Object.class),
    ADD_HOLDER_WIFI(POST, String.class), ADD_SOSNUMBER(POST, Object.class), ADD_VOLUME(POST, Object.class),
    AGREE_APPLY(POST, Object.class), AGREE_REFUSE(POST, Object.class), APPLY_FOLLOW(POST, Object.class),
    BABY2_GET_LAST_LOC(GET, Object.class), BABY2_GET_MAIN(GET, HolderPositionDto.class),
    BABY_CENTER_TOP(GET, BabyCenterTopBean.class), BIND_BABYWEI2(POST, CandyBindBean.class),
    BOUND_DEVICE(POST, String.class), CANCEL_FOLLOW(POST, Object.class), CHANG_ADMIN(POST, Object.class),
    CHECK_UPDATE(POST, CheckUpdateBean.class), CLOSE_VOLUME(POST, Object.class), CMD_RMON(POST, Object.class),
    CMD_TAKE_PIC(POST, Object.class), DATA_HTTP_SELECT_DAY_PICTURE(GET, Object.class),
    DELETE_BABY_PICTURE(POST, Object.class), DELETE_FOLLOW_MEMBER_FOR_BABY2(POST, Object.class),
    DELETE_HOLDER_WIFI(POST, Object.class), DELETE_PAIPAI_PICTURE(POST, Object.class),
    DELETE_RECORD(POST, Object.class), DELETE_SECURITY_ZONE(POST, Object.class),
    DELETE_USER_MESSAGE(POST, Object.class), DELETE_VOLUME(POST, Object.class), DEL_ATTENTION(POST, Object.class),
    DEL_PUSH_MESSAGE(POST, Object.class), DEL_SOSNUMBER(POST, Object.class), DEL_SYSMSG(POST, Object.class),
    DETELE_WATCH_FRIEND(POST, Object.class), DOWNLOAD_FILE(GET, Object.class),
    EDITOR_SECURITY_ZONE(POST, Object.class), EDITOR_SOS_ADMIN(POST, Object.class),
    FAVOR_DAY_PICTURE(POST, Object.class), FAVOR_SHOW_PICTURE(POST, Object.class), FEEDBACK(POST, Object.class),
    GET_ALERT_MSG(GET, list(PushMessageData.class)), GET_BABY_DAY_MORE_PICTURE(GET, BabyPictureBean.class),
    GET_BABY_PICTURE_LIST(GET, arrayList(BabyPictureBean.class)),
    GET_BABY_ZONE_LIST(GET, arrayList(BabyZonePictureBean.class)), GET_CARE_LOG(GET, Object.class),
    GET_CARE_TIME_RANGE(GET, TimeRangeSetting.class), GET_CHAT_LIST(GET, list(ChatMsgBean.class)),
    GET_CHAT_LIST2(GET, list(ChatMsgBean.class)), GET_CHECK_CODE(GET, Object.class),
    GET_CURRENT_STATUS(GET, Object.class), GET_CURRICULUM(GET, Curriculum.class),
    GET_DEVICE_PARAMS(GET, HolderSetting.class), GET_DISABLE_IN_CLASS(GET, TimeRangeSetting.class),
    GET_DISCOVER_LIST(GET, Object.class), GET_ELARI_PUSH(POST, Object.class),
    GET_FOLLOWERS(GET, list(FollowersNumberBean.class)), GET_FOLLOW_MEMBER(GET, list(FollowersNumberBean.class)),
    GET_FOLLOW_MEMBER_FOR_BABY2(GET, list(HolderMembersForBaby2.class)), GET_GOOGLECHECK_CODE(GET, Object.class),
    GET_HIS_SPORT_DATA(GET, Object.class), GET_HOLDER_DETAIL(GET, HolderDetailBean.class),
    GET_HOLDER_LIST(GET, list(HolderBean.class)), GET_HOLDER_POSITION(GET, list(HolderPositionDto.class)),
    GET_HOLDER_WIFI_LIST(GET, list(WiFiInfo.class)), GET_LOCATION_CODE(GET, String.class),
    GET_PAIPAI_LIST(GET, list(PaipaiPictureBean.class)), GET_PAIPAI_SHOW_TOP_LIST(GET, Object.class),
    GET_PUSH_MESSAGE(GET, list(PushMessageData.class)), GET_PUSH_MESSAGE_NEW(GET, list(PushMessageData.class)),
    GET_QINIU_TOKEN(GET, String.class), GET_QR_CODE_2(GET, QRCodeInfo.class), GET_RECOMMEND(GET, Object.class),
    GET_REGIST_CODE(GET, String.class), GET_REWARDS_QUANTITY(GET, RewardsBean.class),
    GET_SECURITY_ZONE(GET, list(SecurityZoneBean.class)), GET_SOSNUMBERLIST(GET, list(HolderMembersForBaby2.class)),
    GET_SPORT_DATA(GET, StepCount.class), GET_SPORT_GOAL(GET, Integer.class),
    GET_TIMEZONE_LIST(GET, list(TimeZone.class)), GET_UNDELETE_MESSAGE(GET, list(NotifyDetail.class)),
    GET_URL(GET, UrlBean.class), GET_USERINFO(GET, Oauth2LoginBean.class),
    GET_VOLUME_LIST(GET, list(VolumeInfoBean.class)), GET_WATCH_FRIEND_LIST(GET, list(WatchFriendBean.class)),
    HAS_ADMIN(GET, Object.class), HOLDERALARM_CREATE(POST, AlarmId.class), HOLDERALARM_DELETE(POST, Object.class),
    HOLDERALARM_GET(GET, list(AlarmInfoBean.class)), HOLDERALARM_UPDATE(POST, Object.class),
    HOLDERALARM_UPDATESTATUS(POST, Object.class), INIT_TOKEN(POST, Object.class), INVITE_FOLLOW(POST, Object.class),
    INVITE_JOIN_VOICECHANNLE(POST, Object.class), LOCATION_FREQ(POST, Object.class),
    MODIFY_PASSWORD(POST, Object.class), OAUTH2_LOGIN(POST, Oauth2LoginBean.class),
    OPERATE_SECURITY_ZONE(POST, Object.class), PASS_APPLY(POST, Object.class), POST_FCM_REGISTER(POST, Object.class),
    QUERY_LOCATION_FROM_GOOGLE(GET, String.class), REGISTER(POST, Object.class),
    REMOTE_RESTART_WATCH(POST, Object.class), REMOTE_SHUTDOWN(POST, Object.class),
    SEND_CANCEL_JOIN_CHANNEL(POST, Object.class), SEND_CHAT_FILE(POST, Object.class),
    SEND_CHAT_MSG(POST, ChatMsgBean.class), SEND_CHAT_MSG2(POST, ChatMsgBean.class),
    SEND_VIDEO_RECORD(POST, Object.class), SEND_VIDEO_REQUEST(POST, Object.class),
    SEND_VIDEO_REQUEST_FOR_FOLL(POST, Object.class), SEND_VOICE_REQUEST_FOR_FOLL(POST, Object.class),
    SET_AUDIO_TYPE(POST, Object.class), SET_CARE_TIME_RANGE(POST, Object.class), SET_CURRICULUM(POST, Object.class),
    SET_DEVICE_PARAM(POST, Object.class), SET_DISABLE_IN_CLASS(POST, Object.class),
    SET_MOVE_REMIND(POST, Object.class), SET_REWARDS_QUANTITY(POST, RewardsBean.class),
    SET_SECURITY_ZONE(POST, String.class), SET_SOSNUMBERINDEX(POST, Object.class),
    SET_STATIC_OPEN(POST, Object.class), SET_TIME_ZONE(POST, Object.class), SHARE_TO_PAIPAI(POST, Object.class),
    SOS_LIST(GET, Object.class), SOS_SET(POST, Object.class), SPORT_COUNT(GET, Object.class),
    UNBOUND_DEVICE(POST, Object.class), UNREGISTER(POST, Object.class),
    UPDATE_FOLLOW_MEMBER_FOR_BABY2(POST, Object.class), UPDATE_HOLDER_INFO(POST, String.class),
    UPDATE_HOLDER_WIFI(POST, Object.class), UPDATE_SIM(POST, Object.class), UPDATE_SPORT_GOAL(POST, Object.class),
    UPDATE_USERINFO(POST, Object.class), UPDATE_VOLUME(POST, Object.class), UPDATE_WATCH_FRIEND(POST, Object.class),
    UPLOAD_FILE(POST, String.class), VIEW_SINGLE_PICTURE(GET, Object.class);

    /** The watch-platform server; ApiHost's setting sends it elsewhere. */
    public static final String BASE_URL = "https://sw-api.example/";
    /** The geocoder, as CommonUtils.QUERYADDRESS: latitude, longitude, language. */
    private static final String GEOCODE_URL = "http://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s";

    private final HttpMethod method;
    private final Type objectType;

    ApiEnum(HttpMethod method, Type objectType) {
        this.method = method;
        this.objectType = objectType;
    }

    private static Type list(Class<?> element) {
        return TypeToken.getParameterized(List.class, element).getType();
    }

    private static Type arrayList(Class<?> element) {
        return TypeToken.getParameterized(ArrayList.class, element).getType();
    }

    /**
     * UPLOAD_FILE goes to the file host that login hands out; QUERY_LOCATION_FROM_GOOGLE is the
     * geocoding URL with the latitude, longitude and language placeholders still in it.
     */
    public String getUrl() {
        switch (this) {
            case UPLOAD_FILE:
                return App.REAL_FILE_HOST;
            case QUERY_LOCATION_FROM_GOOGLE:
                return GEOCODE_URL;
            default:
                return BASE_URL + name();
        }
    }

    public HttpMethod getMethod() {
        return method;
    }

    public TypeToken<?> getTypeToken() {
        if (objectType == String.class && (this == UPLOAD_FILE || this == QUERY_LOCATION_FROM_GOOGLE)) {
            return TypeToken.get(String.class);
        }
        return TypeToken.getParameterized(ReturnBean.class, objectType);
    }
}
