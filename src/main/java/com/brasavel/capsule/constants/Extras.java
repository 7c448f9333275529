/*
 * Collects string keys and small integer codes used as intent extra names, action names,
 * preference keys and request codes. Everything is static and has no behaviour. Final fields are
 * fixed keys, while the non-final static fields, such as NEED_REFRESH and the call and request
 * codes, can be reassigned at run time and are then shared across the whole process.
 */
package com.brasavel.capsule.constants;

public class Extras {

    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String REPORT_LOCATION = "report_Location";
    public static final String VELVIDOR_CHAT_DATA = "velvidor_chat_data";

    //----velvidorChat
    public static String FORM_CHAT_FRAGMENT = "form_chat_fragment";
    public static String FORM_CHAT_TAKE_PHOTO = "from_chat_take_photo";
    public static String FORM_CHAT_SELECT_PICTURE = "from_chat_select_picture";
    /**
     * The request codes 202 and 203 differ so that results from the take-photo and select-picture
     * flows can be told apart.
     */
    public static int REQUEST_CHAT_TAKE_PHOTO = 202;
    public static int REQUEST_CHAT_SELECT_PICTURE = 203;


    public static final String EXTRA_NEXTMOBILE_MSISDN = "nextmobile_MSISDN";
    public static final String EXTRA_NEXTMOBILE_ICCID = "nextmobile_iccid";

    public static final String GIF = "GIF";
    /**
     * The call codes pair up: each cancel code is its call code plus two, video 0 to 2 and voice 1
     * to 3.
     */
    public static int VOICE_CALL = 1;
    public static int CANCEL_VOICE_CALL = 3;
    public static int VIDEO_CALL = 0;
    public static int CANCEL_VIDEO_CALL = 2;
    public static String INCOMING_LOGGED_FLAG = "INCOMING_LOGGED_FLAG";


    public static final String EXTRA_LOGOUT = "isLogout";

    /**
     * Male has two accepted values, "0" and "male", so a check against Boy alone misses the second
     * form; female is "1".
     */
    public static final String Boy = "0";
    public static final String Boy_2 = "male";
    public static final String Girl = "1";

    public static String REFRESH_WATCH_POSITION = "refresh_watch_position";

    public static final String EXTRAS_URL = "promo_url";
    public static final String EXTRAS_SERVICES_URL = "services_url";
    public static final String EXTRAS_CURRICULUM = "curriculum";
    public static final String EXTRAS_VOLUME = "holder_volume";
    public static final String EXTRAS_FAMILY_MEMBER = "holder_family_member";
    public static final String EXTRAS_WATCH_FRIEND = "holder_friend";
    public static final String EXTRAS_CMD = "cmd";
    public static final String EXTRAS_FORCE_PROMO = "EXTRAS_FORCE_PROMO";
    public static final String EXTRAS_ALARM = "holder_alarm";
    public static final String EXTRAS_HOLDER = "current_holder";
    public static final String EXTRAS_HOLDER_ID = "current_holder_ID";
    public static final String EXTRAS_USER = "current_user";

    public static String ALLOW_AUTO_LOCATION = "allow_auto_location";
    public static final String EXTRAS_VELVIDOR_ACCOUNT = "extras_velvidor_account";

    public static final String EXTRA_ICCID = "iccid";
    public static final String EXTRA_IMEI = "imei";
    //---- Fcm Push Action
    public static final String ACTION_CALL_STATE_IS_BUSY = "call_state_is_busy";
    /**
     * These action names are plain words except ACTION_REFRESH_DEVICE_LIST, which carries a full
     * package prefix, so sender and receiver must both use the constant rather than retyping the
     * text.
     */
    public static final String ACTION_REFRESH_RECORD = "refresh_record";
    public static final String ACTION_REFRESH_HOLDER = "refresh_holder";
    public static final String ACTION_REFRESH_DEVICE_LIST = "com.brasavel.capsule.REFRESH_DEVICE_LIST";
    public static final String ACTION_REFRESH_POSITION = "refresh_position";
    public static final String ACTION_CANCEL_VIDEO = "cancel_video";
    public static final String ACTION_CANCEL_VOICE = "cancel_voice";
    public static final String ACTION_FCM_NOTIFE = "fcm_notife";

    public static final String USER_ALIAS = "userAlias";
    public static final String SOS_BODY = "sos_body";
    public static final String KEY_PREF_ACCOUNT = "pref_account";

    public static final String MAIN_CATEGORY = "com.wherecom.elarisafefamily";
    /**
     * Non-final and true when the class loads, so it acts as a process-wide mutable flag rather
     * than as a key.
     */
    public static boolean NEED_REFRESH = true;
    public static String LASET_REFRESH_TIME = "last_time";
    public static String LASET_OPEN_TIME = "last_open_time";
    public static String MAX_MESSAGE_ID = "max_messageID";

    public static final String KEY_STEP_RANK = "step_rank";
    public static final String KEY_USER_DATA = "user_data";
    public static final String KEY_STEP_VALUE = "today_step_value";
    public static final String KEY_LAST_LOCA_TIME = "last_location_time";
    public static final String KEY_HOLDER_CACHE = "key_cache";
    public static final String KEY_FILE_UPLOAD_NUM = "file_update_num";
    public static final String KEY_RECOMMEND_PIC_LIST = "recommend_pic_list";

    public static final String KEY_LAST_VIEW_TIME = "last_view_time";

    public static final String KEY_LOAC_SENDED = "loca_cmd_sended";
    public static final String KEY_RMON_SENDED = "rmon_cmd_sended";
    public static final String KEY_TAKEPIC_SENDED = "take_pic_cmd_sended";

    public static String START_KG_INSTRUCTION = "start_instruction";
    public static int TOUCH_TIME_INTERVAL = 400;
}
