/*
 * Turns incoming push data maps into app actions. checkApexNotification parses the string fields
 * and looks up the holder by IMEI in the local database. Then, by DataType, it raises a
 * notification, starts an account-approval request, or marks the chat tab and reloads chat
 * messages. Every notification goes through notifyToStartMain, which builds an intent for
 * MainTabActivity and hands it to showNotification with an id derived from holder and type. The
 * remaining helpers cover SOS alarms (do-not-disturb check, volume, sound playback, map or dialog
 * screen), storing push messages, list refresh broadcasts and call cancellation; they share only
 * the static notifyId base.
 */
package com.evvedor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvirio.api.ApexApi;
import com.evvirio.model.addinnewacc.AproveAddInNewAccRequest;
import com.evvirio.model.addinnewacc.AproveAddInNewAccResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SOSDialogActivity;
import com.brasavel.capsule.ui.chat.AmrManager;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.PushMsgUtils;
import com.brasavel.utils.RingModelManager;
import com.brasavel.utils.ScreenManager;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ApexPushMsgUtils {

    private static final String TAG = PushMsgUtils.class.getName();
    /**
     * Base that createNotifyId adds to the holder id and message type; being public and static,
     * changing it shifts every id created afterwards.
     */
    public static int notifyId = 120;//通知栏ID

    /**
     * Ex value marking an SOS push; Ex is a primitive long, so the comparison in
     * checkApexNotification unboxes this and compares the numbers.
     */
    public static final Long EX_SOS_TYPE = Long.valueOf(5);//按SOS

    /**
     * DataType values dispatched by the switch in checkApexNotification; any other value reaches
     * no case there.
     */
    public static final int TYPE_SOS = 1;//sos
    public static final int TYPE_VOICE_MSG = 13;
    public static final int TYPE_ADD_TO_NEW_ACCOUNT =3 ;
    public static final int TYPE_SPY_PHOTO=4 ;



    /**
     * Returns true whenever a holder is found for the IMEI, even if DataType matches no case, and
     * false otherwise, in which case nothing else happens. Every numeric field falls back to 0
     * when absent, so a push without DataType reaches no case.
     */
    public static boolean checkApexNotification(Context ctx, Map<String, String> map){
        long Time = StringUtil.toLong(map.get("T"), 0);
        long IMEI = StringUtil.toLong(map.get("IMEI"), 0); //IMEI
        long Model = StringUtil.toLong(map.get("Model"), 0); //设备型号
        String Voice = map.get("Voice"); //通知语音
        long DeviceID = StringUtil.toLong(map.get("DeviceID"), 0); //设备Id
        int DataType = StringUtil.toInt(map.get("DataType"), 0); //DataType
        long FileId = StringUtil.toLong(map.get("FileId"), 0); //FileId
        long RequestID = StringUtil.toLong(map.get("RequestID"), 0); //RequestID
        long Status = StringUtil.toLong(map.get("Status"), 0);
        long Ex = StringUtil.toLong(map.get("Ex"), 0);

        HolderBean mHolderBean=null;
        // IMEI 0 means the key was missing or not a number; no lookup is made and the method
        // returns false.
        if(IMEI>0){
            // A lookup failure is only printed and leaves the holder null, so the push is treated
            // as coming from an unknown device.
            try {
                 mHolderBean = DBAdapter.getApexHolderByIMEI(ctx, IMEI+"");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The nickname is appended after a space to each notification title, e.g. the SOS title
        // becomes the sos_meassage text, a space and the holder name.
        String Nickname=(mHolderBean!=null)?mHolderBean.getHolderName():"";

        if (mHolderBean != null) {
            switch (DataType){
                case TYPE_SOS:
                   // Only an SOS with Ex equal to 5 raises a notification; other SOS pushes for a
                   // known holder are dropped but still return true.
                   if(Ex==EX_SOS_TYPE){
                       notifyToStartMain(ctx, DataType, ctx.getResources().getString(R.string.sos_meassage)+" "+Nickname, ctx.getResources().getString(R.string.sos_meassage)+"", mHolderBean.getHolderId());
                   }

                   break;
                case TYPE_ADD_TO_NEW_ACCOUNT:

                    // Approval runs asynchronously; its notification appears only when the request
                    // finishes.
                    aproveNewUser(ctx,RequestID,mHolderBean.getHolderId());

                    break;
                case TYPE_SPY_PHOTO:

                    notifyToStartMain(ctx, DataType, ctx.getResources().getString(R.string.new_photo)+" "+Nickname, ctx.getResources().getString(R.string.new_photo) + "", mHolderBean.getHolderId());

                    break;
                case TYPE_VOICE_MSG:
                    String content = ctx.getResources().getString(R.string.new_message) + " " + Nickname;
                    String tickerText = ctx.getResources().getString(R.string.new_voice_message) + "";
                    notifyToStartMain(ctx, DataType, content, tickerText, mHolderBean.getHolderId());
                    // notify chat msg tab icon if msg received when the current target is it's friend
                    MainTabActivity mainTabActivity = (MainTabActivity) App.getActivity(MainTabActivity.class);
                    // The null checks run first so the activity's holder is read only when the
                    // activity exists; the badge on tab 2 is set unless the chat fragment is
                    // showing this very holder.
                    if (mainTabActivity == null || mainTabActivity.getmCurrentHolder() == null || !mainTabActivity.isChatFragmentVisibale()
                            || mainTabActivity.getmCurrentHolder().getHolderId() != mHolderBean.getHolderId())
                        NotificationCenter.setTabNew(ctx, 2, true, mHolderBean.getHolderId());
                    // refresh the chat message list of the holder
                    AmrManager.getManager(ctx).getChatMsgList(String.valueOf(mHolderBean.getHolderId()));
                    break;
            }
        }

        return mHolderBean!=null?true:false;
    }

    /**
     * aprove new user
     * @param cnt
     * @param RequestID
     * @param HolderId
     */
    private static void aproveNewUser(final Context cnt, final Long RequestID, final long HolderId) {

        // Holds the one request so that either callback can dispose it when the call ends.
        final CompositeDisposable mDisposable= new CompositeDisposable();

        // The access token comes from the account JSON saved by SharedPreferencesHelper, parsed
        // into a LoginDetail.
        LoginDetail mLoginDetail=new Gson().fromJson(new SharedPreferencesHelper(cnt).getApexAcc(),LoginDetail.class);
        AproveAddInNewAccRequest mAproveAddInNewAccRequest=new AproveAddInNewAccRequest();
        mAproveAddInNewAccRequest.setAppId("111");
        mAproveAddInNewAccRequest.setTypeId(1L);
        mAproveAddInNewAccRequest.setRequestId(RequestID);
        // TimeOffset is the current zone offset in whole hours, by integer division of
        // milliseconds by 3,600,000: UTC+5:30 gives 19,800,000 / 3,600,000 = 5, and UTC-3:30 gives
        // -3 because the division truncates toward zero.
        mAproveAddInNewAccRequest.setTimeOffset(Long.parseLong((TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System
                .currentTimeMillis()) / (1000 * 3600l)) + ""));
        // Language joins the resource locale's language and the default locale's country, e.g. en
        // and US give en-US.
        mAproveAddInNewAccRequest.setLanguage(cnt.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        // The call runs on the io scheduler and delivers on the main thread; retry(2) resubscribes
        // after up to two errors, so at most three attempts are made before the error consumer
        // runs.
        Disposable mDisposable2 = ApexApi.getInstance().getApexInterface().aproveAddInNewAcc(mLoginDetail.getAccessToken(),
                mAproveAddInNewAccRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new Consumer<AproveAddInNewAccResponse>() {
                    @Override
                    public void accept(AproveAddInNewAccResponse response) throws Exception {
                    // The response body is not inspected; any delivered response counts as
                    // success.
                    notifyToStartMain(cnt, TYPE_ADD_TO_NEW_ACCOUNT, "Watch is bind", "Watch is bind in new account", HolderId);
                    mDisposable.dispose();
                }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("apex_api", throwable.toString());
                        // The failure notification reuses TYPE_ADD_TO_NEW_ACCOUNT, so it has the
                        // same id as the success notification for this holder.
                        notifyToStartMain(cnt, TYPE_ADD_TO_NEW_ACCOUNT, "Watch is't bind", "Watch is't bind in new account", HolderId);

                        mDisposable.dispose();
                    }
                });
        mDisposable.add(mDisposable2);

    }



    /**
     * 发送广播，刷新holder的位置信息
     *
     * @param context
     * @param holder
     */
    private static void sendRefreshPositionBroadcast(Context context,
                                                     HolderBean holder) {
        // Broadcasts the holder under current_holder with action refresh_position to receivers
        // registered for that action.
        Intent intent = new Intent();
        intent.setAction("refresh_position");
        intent.putExtra("current_holder", holder);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播刷新用户列表
     *
     * @param context
     */
    private static void sendBroadcast2RefreshDeviceList(Context context) {
        // When MainTabActivity is already on top a broadcast is enough; otherwise the activity is
        // started first.
        String topActivityName = Utility.getRunningActivityName(context);
        if (MainTabActivity.class.getName().equals(topActivityName)) {
            context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
        } else {
            Intent intent = new Intent(context, MainTabActivity.class);
            // NEW_TASK lets startActivity work from a non-Activity context such as a service;
            // CLEAR_TOP removes activities above an existing MainTabActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
        }
    }





    /**
     * 进入主页面
     *
     * @param context
     * @param title
     * @param text
     */
    private static void notifyToStartMain(Context context, int type,
                                          String title, String text, long holderId) {
        // The holderId and cmd extras travel with the intent, so the activity opened from the
        // notification receives the holder and message type.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("holderId", holderId);
        intent.putExtra("cmd", type);
        showNotification(context, createNotifyId(holderId, type), title,
                text, 0, intent);
    }

    /**
     * The same holder and type always give the same id, so a newer notification of that kind
     * replaces the older one; e.g. holder 1000 with TYPE_VOICE_MSG gives 120 + 1000 + 13 = 1133,
     * narrowed to int.
     */
    private static int createNotifyId(long holderId, int type) {
        return (int) (notifyId + holderId + type);
    }

    /**
     * 播放SOS提示音
     *
     * @param mContext
     */
    private static void playVoice(Context mContext) {
        //不在免打扰时间段才响铃
        if (!isNotPlayVoice(mContext)) {
            //是否静音
            if (isVoice(mContext)) {
                LogUtils.d("静音播放SOS通知音");
                // setVoice raises the music stream only when the ring volume is 0, so forced
                // ringing is heard even on a silenced phone; the phone-mute check is skipped in
                // this branch.
                setVoice(mContext);
                playSOS(mContext);
            } else {
                LogUtils.d("播放SOS通知音");
                // Without forced ringing, a muted phone gets no SOS sound.
                if (!CommonUtils.isPhoneMute(mContext)) {
                    playSOS(mContext);
                }
            }
        }
    }

    /**
     * 处理SOS，如果是android90放弃定位
     *
     * @param context
     * @param map
     * @param holderId
     * @param dataType
     * @param title
     * @param text
     */
    private static void handleSos(final Context context, final Map<String, String> map, final long holderId,
                                  final int dataType, final String title, final String text) {
        // The alarm sound starts before any screen opens, on both SDK branches.
        playVoice(context);
        Bundle bundle = new Bundle();
        // Filled from the same map keys that savePushPacket reads, and handed to the screen as the
        // messagedata extra.
        PushMessageData pushData = new PushMessageData();
        pushData.setType(14);
        pushData.setName(map.get("name"));
        pushData.setAddress(map.get("address"));
        pushData.setDatatime(map.get("datatime"));
        // datatime fills both the datatime and the date field.
        pushData.setDate(map.get("datatime"));
        pushData.setLatitude(map.get("latitude"));
        pushData.setMessageId(StringUtil.toLong(map.get("logMessageId"), 0));
        pushData.setLongitude(map.get("longitude"));
        pushData.setHolderId(StringUtil.toLong(map.get("holderId"), 0));
        bundle.putSerializable("messagedata", pushData);
        // On Android 10 and above the map screen opens only with a usable position; on 9 and below
        // the SOS dialog always opens, with no notification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {//android10.0 and above
            // Coordinates become integer microdegrees, so 22.543210 gives 22543210; a missing or
            // empty value becomes 0, and a non-numeric one makes parseDouble throw
            // NumberFormatException.
            int lat = (int) (Double.parseDouble(TextUtils.isEmpty(map.get("latitude")) ? "0" : map.get("latitude")) * 1E6);
            int lon = (int) (Double.parseDouble(TextUtils.isEmpty(map.get("longitude")) ? "0" : map.get("longitude")) * 1E6);
            // If either coordinate is exactly 0, nothing opens and no notification is shown.
            if (lat != 0 && lon != 0) {
                Intent intent = new Intent(context, PushMsgDetailMapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // The same intent backs the notification, so tapping it opens the map with the
                // same message.
                showNotification(context, createNotifyId(holderId, dataType), title, text, 0, intent);
            }
        } else {
            Intent intent = new Intent(context, SOSDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 创建通知
     *
     * @param ctx
     * @param notifyId
     * @param title
     * @param text
     * @param index
     * @param intent
     */
    private static void showNotification(Context ctx, int notifyId,
                                         String title, String text, int index, Intent intent) {
        // CLEAR_TOP is added to every caller's intent before it is wrapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id doubles as the PendingIntent request code, so each id gets its own
        // PendingIntent rather than sharing one with other notifications; the flag is first passed
        // through ElariUtils.getPendingIntent.
        PendingIntent nextPi = PendingIntent.getActivity(ctx, notifyId, intent, ElariUtils.getPendingIntent(PendingIntent.FLAG_ONE_SHOT));

        String channelId = ctx.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel is off, so the notification stays after a tap; a null title falls back to
        // elari; PRIORITY_MAX governs only below Android 8, where channels do not exist.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(ctx, channelId)
                        .setSmallIcon(R.drawable.fcm_elary_notification_logo)
                        .setContentTitle(title==null?"elari":title)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentText(text)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(false)
                        .setLights(0xFFFF0000,1,1)
                        .setOnlyAlertOnce(false)
                        .setSound(defaultSoundUri)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(nextPi);

        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(ctx.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its importance unchanged, so this runs
            // before every notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "elari",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notifyId /* ID of notification */, notificationBuilder.build());
    }

    /**
     * create table holder push data  map
     *
     * @param context
     * @param DataType
     * @param map
     * @param msg
     */
    private static void savePushPacket(Context context, int DataType, Map<String, String> map, String msg) {
        // Builds a stored copy of the push from the same map keys that handleSos reads.
        PushMessageData pushData = new PushMessageData();
        pushData.setAddress(map.get("address"));
        String date = map.get("datatime");
        // A missing or empty datatime is replaced by the current time, formatted as yyyy-MM-dd
        // HH:mm:ss.
        if (TextUtils.isEmpty(date)) {
            pushData.setDate(StringUtil.getFormatDate(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            pushData.setDate(date);
        }
        pushData.setLatitude(map.get("latitude"));
        pushData.setLongitude(map.get("longitude"));
        pushData.setName(map.get("name"));
        pushData.setSim(map.get("sim"));
        pushData.setAdminMobile(map.get("frmobile"));
        pushData.setMemberMobile(map.get("tomobile"));
        pushData.setHolderId(StringUtil.toLong(map.get("holderId"), 0));
        pushData.setMessageId(StringUtil.toLong(map.get("logMessageId"), 0));
        pushData.setTapeurl(map.get("tapeurl"));
        pushData.setFullTapUrl(map.get("fullTtapUrl"));
        // Stored rows are marked as pushed and unread.
        pushData.setIspush(1);
        pushData.setIsRead(0);
        pushData.setType(DataType);
        pushData.setMsg(msg);
        // DBAdapter.isHasPushMessage decides what counts as a duplicate, so the same push
        // delivered twice is saved once.
        if (!DBAdapter.isHasPushMessage(context, pushData)) {
            DBAdapter.savePushData(context, pushData);
        }
    }

    /**
     * 判断当前是否在免打扰时间范围内
     *
     * @param context
     * @return
     */
    private static boolean isNotPlayVoice(Context context) {
        // playRing holds the answer; true means the current time lies inside the do-not-disturb
        // window and the caller stays silent.
        boolean playRing = false;
        // With do-not-disturb off, the method returns false and sound is allowed.
        boolean isDistrub = AppSetDB.isAppDisturb(context);
        if (isDistrub) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            String mDisturbTime = AppSetDB.getDisturbTime(context);
            // The setting is expected as start-end, e.g. 22:00-07:00; any other count of parts
            // returns false.
            String startAndEndTime[] = mDisturbTime.split("-");
            if (startAndEndTime.length != 2)
                return false;
            int[] startTime = createTimeArray(startAndEndTime[0]);
            int[] endTime = createTimeArray(startAndEndTime[1]);
            // An unparsable start or end also returns false.
            if (startTime == null || endTime == null)
                return playRing;
            // Equal start and end, e.g. 08:00-08:00, makes the whole day quiet.
            if (intEquals(startTime, endTime)) {
                return true;
            }

            // Only the hour and minute are compared, and both ends are inclusive.
            int[] nowTime = new int[2];
            nowTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
            nowTime[1] = calendar.get(Calendar.MINUTE);
            // 若结束时间不晚于初始时间,则时间段跨越午夜
            if (compareTimeArray(startTime, endTime)) {
                // 如果当前时间不早于开始时间或不晚于结束时间,则在时间范围内
                if (compareTimeArray(nowTime, startTime)
                        || compareTimeArray(endTime, nowTime)) {
                    // Wrapping window 22:00-07:00: at 23:15 now is not before 22:00, and at 06:30
                    // 07:00 is not before now, so both give true, while 12:00 gives false.
                    playRing = true;
                } else {
                    // 否则不在范围内
                    playRing = false;
                }
            } else {
                // 如果当前时间大于开始时间并且小于结束时间,则在时间范围内
                if (compareTimeArray(nowTime, startTime)
                        && compareTimeArray(endTime, nowTime)) {
                    // Plain window 09:00-17:00: 12:30 passes both checks, while 17:01 fails the
                    // end check.
                    playRing = true;
                } else {
                    // 否则不在范围内
                    playRing = false;
                }
            }
        }
        return playRing;
    }

    /**
     * Equal when both arguments are the same array, or have the same length and values; the arrays
     * compared here come from createTimeArray and hold two entries.
     */
    public static boolean intEquals(int[] curTime, int[] compareTime) {
        if (curTime == compareTime) {
            return true;
        }
        if (curTime.length != compareTime.length) {
            return false;
        }
        for (int curIndex = 0; curIndex < curTime.length; curIndex++) {
            if (curTime[curIndex] != compareTime[curIndex]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses H:M into {hour, minute}; a string without exactly one colon gives null. One leading
     * zero is removed from each part before parsing, so 08:05 gives {8, 5}; 0 is passed to
     * StringUtil.toInt as the default.
     */
    public static int[] createTimeArray(String format) {
        String startTime[] = format.split(":");
        if (startTime.length != 2) {
            return null;
        }

        int[] time = new int[2];
        if (startTime[0].startsWith("0")) {
            String startZero = startTime[0];
            time[0] = StringUtil.toInt(startZero.substring(1, startZero.length()), 0);
        } else {
            time[0] = StringUtil.toInt(startTime[0], 0);
        }
        if (startTime[1].startsWith("0")) {
            String endZero = startTime[1];
            time[1] = StringUtil.toInt(endZero.substring(1, endZero.length()), 0);
        } else {
            time[1] = StringUtil.toInt(startTime[1], 0);
        }
        return time;
    }

    /**
     * True when time1 is at or after time2, comparing the hour first and then the minute: {9, 30}
     * against {9, 30} is true, {9, 29} against {9, 30} is false; a null array gives false.
     */
    public static boolean compareTimeArray(int[] time1, int[] time2) {
        if (time1 != null && time2 != null) {
            if (time1[0] > time2[0]) {// 具体到时
                return true;
            } else if (time1[0] == time2[0]) {
                if (time1[1] >= time2[1]) {// 具体到分
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否选中响铃
     *
     * @param mContext
     */
    private static boolean isVoice(Context mContext) {
        // The force-ring setting from AppSetDB decides whether playVoice overrides the volume.
        return AppSetDB.isForeRing(mContext);
    }

    /**
     * 调整响铃音量
     *
     * @param mContext
     */
    private static void setVoice(Context mContext) {
        //获取系统服务
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //the maximum volume index available 获得当前最大铃声
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        //the current volume index 获得当前铃声
        int current = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        LogUtils.d("当前声音：" + current + "最大声音：" + max);
        // Only a silent ring stream triggers a change; the music stream, which playSOS plays on,
        // is then raised, and flag 0 shows no volume UI.
        if (current == 0) {
            //调整媒体音量大小
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        }
    }

    private static void playSOS(final Context mContext) {
        // Playback runs on a new thread so the sleep below does not block the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The pool plays on STREAM_MUSIC, the stream that setVoice raises.
                SoundPool mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
                mSoundPool.load(mContext, R.raw.cs_alarm, 1);
                try {
                    // load is asynchronous; the fixed 500 ms pause gives it time before play is
                    // attempted.
                    Thread.sleep(500);
                    // Sample 1 plays at full left and right volume and normal rate; loop 3 repeats
                    // it three times after the first play.
                    mSoundPool.play(1, 1, 1, 1, 3, 1f);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * check time,if is between startTime and endTime
     *
     * @param nowTime
     * @param start
     * @param end
     * @return
     */
    public static boolean between(String nowTime, String start, String end) {
        // Dashes, whitespace and colons are stripped and the digits compared as numbers. So 12:30
        // between 09:00 and 17:00 compares 1230 with 900 and 1700 and is true; both ends are
        // inclusive. All three strings need the same layout for the order to hold, and leftover
        // non-digits make Long.valueOf throw NumberFormatException.
        long now = Long.valueOf(nowTime.replaceAll("[-\\s:]", ""));
        long left = Long.valueOf(start.replaceAll("[-\\s:]", ""));
        long right = Long.valueOf(end.replaceAll("[-\\s:]", ""));

        return (now >= left && right >= now);
    }



    private static void CancelVideo(Context ctx, int type, String channal, String imei) {

        Intent intent = new Intent();
        // Type 0 cancels video; every other type cancels voice.
        if (type == 0) {
            intent.setAction("cancel_video");
        } else {
            intent.setAction("cancel_voice");
        }
        intent.putExtra("channel", channal);
        intent.putExtra("imei", imei);
        ctx.sendBroadcast(intent);
        //取消响铃和vibrate
        RingModelManager.getInstance().stopRingtone();
        ScreenManager.releaseScreen();
        RingModelManager.getInstance().stopVibrate();
    }

    private static void refreshList(Context context) {
        String topActivityName = Utility.getRunningActivityName(context);
        if (MainTabActivity.class.getName().equals(topActivityName)) {
            context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
        } else {
            // Unlike sendBroadcast2RefreshDeviceList, this adds SINGLE_TOP and BROUGHT_TO_FRONT so
            // an existing MainTabActivity is reused.
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
        }
    }


}
