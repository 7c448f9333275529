/*
 * Turns push-message maps into app actions. handleChatMsg reads the cmd, sentTime and holder id
 * from the map, looks the holder up in the database and takes title and body from an optional JSON
 * "notification" field. It then dispatches on cmd along one of three branches: a known holder
 * whose device type App.hasMsg rejects, a cmd of 2, or every other case. The actions are
 * notifications through showNotification, refresh broadcasts, the SOS sound and screens,
 * incoming-call handling through onCallIn and cancelVideo, and saving to the push message table.
 * Static state is shared across calls: lastVideoTime, videoNotifyId, the pending ringTimeout,
 * sosPool and the cached NotificationManager.
 */
package com.brasavel.utils;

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
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.PendingIntentCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SOSDialogActivity;
import com.brasavel.capsule.ui.SOSDialogNoAddressActivity;
import com.brasavel.capsule.ui.chat.AmrManager;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.capsule.ui.video.AgoraAdapter;
import com.brasavel.capsule.ui.video.CallActivity;
import com.brasavel.capsule.ui.video.BrasavelAdapter;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgUtils {

	/**
	 * sentTime of the last incoming-call push that onCallIn accepted; any push whose sentTime is
	 * not larger is dropped. It starts at -1, so a first push with no sentTime (0) passes and sets
	 * it to 0, and a second such push is then dropped.
	 */
	public static long lastVideoTime = -1;
	private static final String TAG = PushMsgUtils.class.getName();

	/**
	 * The keys read here are cmd, sentTime, holderId, from_key, notification, name, timestamp and
	 * channel. Further keys are read by handleSos and savePushPacket. Long.parseLong throws on a
	 * sentTime that is present but not numeric.
	 */
	public static void handleChatMsg(Context context, Map<String, String> map) {

		int cmd = StringUtil.toInt(map.get("cmd"), 0);
		long currentTime = 0;
		String datatime = map.get("sentTime");

		if (datatime != null) {
			currentTime = Long.parseLong(datatime);
		}

		String holderId = map.get("holderId");
		// The holder id comes from holderId, and from_key is tried only when holderId yields 0.
		long nid = StringUtil.toLong(holderId, 0);
		if (nid == 0) {
			String fromKey = map.get("from_key");
			nid = StringUtil.toLong(fromKey, 0);
		}

		// May be null when no stored holder has this id; the first branch needs it non-null, and
		// the other two branches check for null before using it.
		HolderBean personalUser = DBAdapter.getHolderById(context,nid);

		String body = null;
		String title = null;
		String notification = map.get("notification");
		String name = map.get("name");
		String timestamp = map.get("timestamp");
		if (notification != null) {
			try {
				JSONObject jPush = new JSONObject(notification);
				// 缺少sound字段时不解析标题和内容
				jPush.getString("sound");
				// For cmd 51 title and body stay null, and cancelVideo does not use them. A
				// missing sound key also leaves both null, and showNotification then falls back to
				// its default title.
				if (cmd != 51) {
					body = jPush.getString("body");
					title = jPush.getString("title");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (TextUtils.isEmpty(name) && personalUser != null) {
			name = personalUser.getHolderName();
		}

		// The first branch is taken only for a known holder whose device type App.hasMsg reports
		// false. It uses notification type 2, while the last branch uses type 1.
		if ((personalUser != null) && (!App.hasMsg(personalUser.getDevicetype()))) {
			LogUtils.e("智能设备推送消息处理");
			switch (cmd) {
				case 12:
					notifyToStartMain(context, 2, title, body, nid);
					sendRefreshPositionBroadcast(context, personalUser);
					break;
				case 14:// SOS预警
					sendRefreshPositionBroadcast(context, personalUser);
					playVoice(context);
					// On API 28 and above with the app in the background, no activity is started.
					// A vibrating notification with the fixed id 2 and type 14 (the SOS channel)
					// opens MainTabActivity with cmd 2. Otherwise the SOS dialog opens at once
					// with the body text.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && App.appRunBackGround) {
						Intent intent = new Intent(context, MainTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("holderId", nid);
						intent.putExtra("cmd", 2);
						showNotification(context, 2, title, body, 14, intent, true);
					} else {
						Intent intent = new Intent(context, SOSDialogNoAddressActivity.class);
						intent.putExtra("sos_body", body);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("holderId", nid);
						context.startActivity(intent);
					}
					// Reloads the chat list for this holder after the alert is shown.
					AmrManager.getManager(context).getChatMsgList2(String.valueOf(nid));
					break;
				case 19:
				case 29:
				case 35:
					sendBroadcast2RefreshDeviceList(context);
					break;

				case 28:
					sendBroadcast2RefreshDeviceList(context);
					notifyToStartMain(context, 2, title, body, nid);
					break;

				case 53:
					notifyToStartMain(context, 2, title, body, nid);
					break;

				case 50:
//					视频拨打
					onCallIn(Extras.VIDEO_CALL, context, map.get("channel"), personalUser, title, body, timestamp ,currentTime);
					break;
				case 51:// 视频被挂断
					// personalUser is known to be non-null in this branch, so getImei is called
					// without a check.
					cancelVideo(context, Extras.VIDEO_CALL, map.get("channel"), personalUser.getImei());
					break;
				case 55:
//					语音拨打
					onCallIn(Extras.VOICE_CALL, context, map.get("channel"), personalUser, title, body, timestamp, currentTime);
					break;
				case 56:// 语音拒接
					cancelVideo(context, Extras.VOICE_CALL, map.get("channel"), personalUser.getImei());
					break;
				default:
					AmrManager.getManager(context).getChatMsgList2(String.valueOf(nid));
					notifyToStartMain(context, 2, title, body, nid);
					// The chat tab is flagged as new unless MainTabActivity is alive, its chat
					// fragment is visible and it is showing this same holder.
					MainTabActivity activity = (MainTabActivity) App.getActivity(MainTabActivity.class);
					if (activity != null && activity.getmCurrentHolder() != null
							&& activity.isChatFragmentVisibale()
							&& activity.getmCurrentHolder().getHolderId() == nid) {
						// 正在查看该设备的聊天，不标记新消息
					} else {
						NotificationCenter.setTabNew(context, 2, true, nid);
					}
					break;
			}

		} else if (cmd == 2) {// 新聊天
			// Reached when the holder is unknown or App.hasMsg accepts its device type. Unlike the
			// first branch, it reloads the chat list through getChatMsgList.
			notifyToStartMain(context, 2, title, body, nid);
			MainTabActivity activity = (MainTabActivity) App.getActivity(MainTabActivity.class);
			if (activity == null || activity.getmCurrentHolder() == null || !activity.isChatFragmentVisibale()
					|| activity.getmCurrentHolder().getHolderId() != nid) {
				NotificationCenter.setTabNew(context, 2, true, nid);
			}
			AmrManager.getManager(context).getChatMsgList(String.valueOf(nid));
		} else {
			// Every remaining cmd goes here. Values not listed only reach the save step below.
			switch (cmd) {
				case 1:
				case 4:
				case 17:
					notifyToStartMain(context, 1, title, body, nid);
					break;
				case 5:
					notifyToStartMain(context, 1, title, body, nid);
					sendBroadcast2RefreshDeviceList(context);
					break;
				case 12:
					notifyToStartMain(context, 1, title, body, nid);
					sendRefreshPositionBroadcast(context, personalUser);
					break;
				case 13:
					notifyToStartMain(context, 1, title, body, nid);
					context.sendBroadcast(new Intent("refresh_record"));
					break;
				case 14:// SOS预警
					sendRefreshPositionBroadcast(context, personalUser);
					// handleSos plays the sound and picks a map screen or a dialog from the
					// coordinates in the map.
					handleSos(context, map, nid, 1, title, body);
					break;
				case 15:
				case 60:
					playVoice(context);
					notifyToStartMain(context, 1, title, body, nid);
					break;

				case 19:
				case 28:
					// Passing -1 as holderId gives the notification id 10 + (-1) + 1 = 10,
					// whichever holder sent the push.
					notifyToStartMain(context, 1, title, body, -1);

					sendBroadcast2RefreshDeviceList(context);
					break;

				case 20:
				case 21:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 52:
				case 53:
					notifyToStartMain(context, 1, title, body, nid);
					break;
				case 22: // 管理员同意关注
					FileLogger.e("收到推送：管理员同意关注," + cmd);
					notifyToStartMain(context, 1, title, body, nid);
					sendBroadcast2RefreshDeviceList(context);
					break;

				case 50:
					//					视频拨打
					onCallIn(Extras.VIDEO_CALL, context, map.get("channel"), personalUser, title, body, timestamp ,currentTime);
					break;
				case 51:// 视频被挂断
					// personalUser can be null here, and the empty imei passed then makes
					// cancelVideo return without doing anything.
					cancelVideo(context, Extras.VIDEO_CALL, map.get("channel"), personalUser != null ? personalUser.getImei() : "");
					break;
				case 55:
					//					语音拨打
					onCallIn(Extras.VOICE_CALL, context, map.get("channel"), personalUser, title, body, timestamp, currentTime);
					break;
				case 56:// 语音拒接
					cancelVideo(context, Extras.VOICE_CALL, map.get("channel"), personalUser != null ? personalUser.getImei() : "");
					break;
				default:
					break;
			}

			// Runs after the switch for every cmd in this branch. Only types that
			// PushMessageData.isSaveMsg accepts are stored, and they flag tab 1 as new for this
			// holder.
			if (PushMessageData.isSaveMsg(cmd)) {
				savePushPacket(context, cmd, map, body);
				NotificationCenter.setTabNew(context, 1, true, nid);
			}
		}

	}

	/**
	 * The extra is null when the holder was not found, which can happen for cmd 12 and 14 in the
	 * last branch.
	 */
	private static void sendRefreshPositionBroadcast(Context context, HolderBean personalUser) {

		Intent intent = new Intent();
		intent.setAction("refresh_position");
		intent.putExtra("current_holder", personalUser);
		context.sendBroadcast(intent);

	}

	/**
	 * 刷新联系人
	 */
	private static void sendBroadcast2RefreshDeviceList(Context context) {

		// If MainTabActivity is the running activity, only the refresh broadcast is sent.
		// Otherwise the activity is started first and the same broadcast follows.
		if (MainTabActivity.class.getName().equals(Utility.getRunningActivityName(context))) {
			// 刷新联系人
			context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
		} else {
			Intent intent = new Intent(context, MainTabActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
		}
	}

	/**
	 * Base added to holderId and type to form notification ids in notifyToStartMain and handleSos.
	 */
	public static int notifyId = 10;
	private static void notifyToStartMain(Context context, int type, String title, String content, long holderId) {
		Intent intent = new Intent(context, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// setFlags replaces the flags added just above, so the intent carries SINGLE_TOP, plus the
		// CLEAR_TOP that showNotification adds.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("holderId", holderId);
		intent.putExtra("cmd", type);
		Log.d("FCM", "notifyToStartMain EXTRAS_CMD = " + type);
		// For example, holderId 100 and type 2 give the id 10 + 100 + 2 = 112. A later push with
		// the same sum replaces that notification. Type 0 is passed on, so the default channel is
		// used with no vibration.
		int id = (int) (notifyId + holderId + type);
		showNotification(context, id, title, content, 0, intent);
	}

	/**
	 *  播放铃声
	 */
	private static void playVoice(Context context) {
		// Does nothing during quiet hours. With forced ring on, playVoice raises the volume when
		// needed and plays. Otherwise it plays only when the phone is not muted.
		if (!isNotPlayVoice(context)) {

			if (isVoice(context)) {
				LogUtils.d("静音播放SOS通知音");
				setVoice(context);
				playSOS(context);
			} else {
				LogUtils.d("播放SOS通知音");
				if (!CommonUtils.isPhoneMute(context)) {
					playSOS(context);
				}
			}
		}
	}

	/**
	 * 处理SOS预警
	 */
	private static void handleSos(Context context, Map<String, String> map, long holderId, int type, String title, String content) {

		// The sound starts before any screen is chosen, so it plays even when no screen or
		// notification follows.
		playVoice(context);
		Bundle bundle = new Bundle();
		PushMessageData pushMessageData = new PushMessageData();
		pushMessageData.setType(14);
		pushMessageData.setName(map.get("name"));
		pushMessageData.setAddress(map.get("address"));
		pushMessageData.setDatatime(map.get("datatime"));
		pushMessageData.setDate(map.get("datatime"));
		pushMessageData.setLatitude(map.get("latitude"));

		pushMessageData.setMessageId(StringUtil.toLong(map.get("logMessageId"), 0));
		pushMessageData.setLongitude(map.get("longitude"));
		pushMessageData.setHolderId(StringUtil.toLong(map.get("holderId"), 0));
		bundle.putSerializable("messagedata", pushMessageData);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && App.appRunBackGround) {
			String lanti = !TextUtils.isEmpty(map.get("latitude")) ? map.get("latitude") : "0";
			// Coordinates are scaled by 1e6 into ints, so "22.5" becomes 22500000, and a missing
			// value counts as "0". Double.parseDouble throws on text that is not a number.
			int la = (int) (Double.parseDouble(lanti) * 1e6);
			String longti = !TextUtils.isEmpty(map.get("longitude")) ? map.get("longitude") : "0";
			int lo = (int) (Double.parseDouble(longti) * 1e6);
			// If either scaled coordinate is 0, nothing is shown on this path beyond the sound.
			if (la != 0 && lo != 0) {
				// 打开地图预览
				Intent intentNoAddress = new Intent(context,
						 PushMsgDetailMapActivity.class);
				intentNoAddress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentNoAddress.putExtras(bundle);
				context.startActivity(intentNoAddress);

				int id = (int) (notifyId + holderId + type);
				// The same intent both opens the map screen now and is the notification target,
				// with type 0, the default channel.
				showNotification(context, id, title, content, 0, intentNoAddress);
			}

		} else {
			// On API levels below 28, or with the app in the foreground, the SOS dialog gets the
			// same bundle under "messagedata".
			Intent intent = new Intent(context, SOSDialogActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

	}

	/**
	 * The overload without vibration. Every caller except the background SOS in the first branch
	 * comes through here.
	 */
	private static void showNotification(Context context, int cmd, String title, String content,
			int type, Intent intent) {
		showNotification(context, cmd, title, content, type, intent, false);
	}

	private static void showS17Notification(Context context, int cmd, String title, String content,
			int type, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			pendingIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		String channelId = context.getString(R.string.default_notification_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(R.drawable.logo_notification)
				.setContentTitle(title)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setContentText(content)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setLights(0xffff0000, 1, 1)
				.setOnlyAlertOnce(false)
				.setSound(defaultSoundUri)
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(cmd/* ID of notification */, notificationBuilder.build());
	}
	/**
	 * 弹出推送
	 */
	private static void showNotification(Context context, int cmd, String title, String content,
										 int type, Intent intent, boolean isVibrate) {
		// Adds CLEAR_TOP to the caller's intent, so the intent passed in is changed, not copied.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent;


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// API 31 and above need an explicit mutability flag. The notification id is the
			// request code, so each notification on show keeps the extras it was given.
			pendingIntent = PendingIntent.getActivity(context,cmd, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}else {
			pendingIntent = PendingIntent.getActivity(context,cmd, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		String channelId = context.getString(R.string.default_notification_channel_id);
		// Type 13 or 14 goes to the fixed "SOS" channel. Any other type goes to the default
		// channel, named "elari".
		if(type==14||type==13){
			channelId="SOS";
		}
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(R.drawable.fcm_elary_notification_logo)
				.setContentTitle(title != null ? title : "elari")
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setContentText(content)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setLights(0xffff0000, 1, 1)
				.setOnlyAlertOnce(false)
				.setSound(defaultSoundUri)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setContentIntent(pendingIntent);
		if (isVibrate) {
			// The first value is the delay before vibrating, and the values after it alternate on
			// and off. That gives 5 s wait, 1 s on, 5 s wait, 1 s on, 5 s wait.
			long[] MVibrationPattern = {5000, 1000, 5000, 1000, 5000};
			notificationBuilder.setVibrate(MVibrationPattern);
		}



		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 on, the channel is created on every call. Android keeps the vibration and
		// importance an existing channel id was first created with, so later calls do not change
		// them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = null;
			if(type==14||type==13){
				notificationChannel=  new NotificationChannel(channelId, "SOS", NotificationManager.IMPORTANCE_DEFAULT);
			}else {
				notificationChannel=  new NotificationChannel(channelId, "elari", NotificationManager.IMPORTANCE_DEFAULT);
			}

			if (isVibrate) {
				long[] MVibrationPattern = {5000, 1000, 5000, 1000, 5000};
				notificationChannel.setVibrationPattern(MVibrationPattern);
			}
			notificationManager.createNotificationChannel(notificationChannel);
		}
		// The cmd value is the notification id, so only a call with the same id replaces the
		// notification shown before it.
		notificationManager.notify(cmd/* ID of notification */, notificationBuilder.build());
	}



	/**
	 * 保存推送消息
	 */
	private static void savePushPacket(Context context, int type, Map<String, String> map, String content) {
		// Builds one stored record from the push map. ispush is 1 and isRead is 0, so it counts as
		// an unread pushed entry.
		PushMessageData pushMessageData = new PushMessageData();

		pushMessageData.setAddress(map.get("address"));

		String dataTime = map.get("datatime");
		// An empty datatime is replaced by the current time in "yyyy-MM-dd HH:mm:ss" form.
		if (TextUtils.isEmpty(dataTime)) {
			pushMessageData.setDate(StringUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		} else {
			pushMessageData.setDate(dataTime);
		}
		pushMessageData.setLatitude(map.get("latitude"));
		pushMessageData.setLongitude(map.get("longitude"));
		pushMessageData.setName(map.get("name"));
		pushMessageData.setSim(map.get("sim"));
		pushMessageData.setAdminMobile(map.get("frmobile"));
		pushMessageData.setMemberMobile(map.get("tomobile"));

		pushMessageData.setHolderId(StringUtil.toLong(map.get("holderId"), 0));
		pushMessageData.setMessageId(StringUtil.toLong(map.get("logMessageId"), 0));
		pushMessageData.setTapeurl(map.get("tapeurl"));
		pushMessageData.setFullTapUrl(map.get("fullTtapUrl"));

		pushMessageData.setIspush(1);
		pushMessageData.setIsRead(0);
		pushMessageData.setType(type);
		pushMessageData.setMsg(content);

		// The record is saved only when DBAdapter does not already report a matching message, so a
		// repeated push is stored once.
		boolean isHas = DBAdapter.isHasPushMessage(context, pushMessageData);

		if (!isHas) {
			DBAdapter.savePushData(context, pushMessageData);
		}

	}

	/**
	 * 是否不播放音乐
	 */

	private static boolean isNotPlayVoice(Context context) {

		// Quiet hours apply only when the disturb setting is on. The stored range has the form
		// "HH:mm-HH:mm", and a malformed range means sound is allowed.
		if (AppSetDB.isAppDisturb(context)) {
			Calendar calendar = Calendar.getInstance();
			// Adding a day changes only the date, so the hour and minute read below are still the
			// current time of day.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String disturbTime = AppSetDB.getDisturbTime(context);
			String[] times = disturbTime.split("-");

			if (times.length != 2) {
				return false;
			}

			int[] start = createTimeArray(times[0]);
			int[] end = createTimeArray(times[1]);

			if (start == null || end == null) {
				return false;
			}
			// A range with equal start and end, such as "08:00-08:00", silences the whole day.
			if (intEquals(start, end)) {
				return true;
			}
			int[] now = {calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};

			// When start is at or after end the range spans midnight, so it is quiet when now is
			// at or after start, or at or before end. With 22:00-07:00, 23:30 and 06:00 are quiet
			// and 12:00 is not. Otherwise both bounds must hold, inclusive.
			if (compareTimeArray(start, end)) {
				if (compareTimeArray(now, start) || compareTimeArray(end, now)) {
					return true;
				}
			} else {
				if (compareTimeArray(now, start) && compareTimeArray(end, now)) {
					return true;
				}
			}

		}
		return false;
	}
	/**
	 * 判断两个数组的值是否相等
	 */

	public static boolean intEquals(int[] s, int[] t) {
		if (s == t)
			return true;
		if (s.length != t.length)
			return false;

		for (int i=0; i < s.length; i++) {
			if (s[i] != t[i]) return false;
		}
		return true;
	}

	/**
	 * Parses "H:mm" or "HH:mm" into {hour, minute}. It returns null unless the text splits into
	 * exactly two parts on ":".
	 */
	public static int[] createTimeArray(String time) {
		String[] str = time.split(":");

		if (str.length != 2) {
			return null;
		}
		int[] times = new int[2];

		// One leading zero is stripped before parsing, so "08" becomes "8" and gives 8, and "00"
		// becomes "0" and gives 0.
		if (str[0].startsWith("0")) {
			times[0] = StringUtil.toInt(str[0].substring(1, str[0].length()), 0);
		} else {
			times[0] = StringUtil.toInt(str[0], 0);
		}

		if (str[1].startsWith("0")) {
			times[1] = StringUtil.toInt(str[1].substring(1, str[1].length()), 0);
		} else {
			times[1] = StringUtil.toInt(str[1], 0);
		}

		return times;
	}

	/**
	 * True when t1 is at or after t2, comparing hour first and then minute. {7,30} against {7,30}
	 * is true, and {6,59} against {7,0} is false. Either argument being null gives false.
	 */
	public static boolean compareTimeArray(int[] t1, int[] t2) {

		if (t1 == null || t2 == null) {
			return false;
		}

		if (t1[0] > t2[0]) {
			return true;
		} else if (t1[0] == t2[0] && t1[1] >= t2[1]) {
			return true;
		}
		return false;
	}

	/**
	 * 是否强制响铃
	 */

	private static boolean isVoice(Context context) {
		// Reads the forced-ring setting, which makes playVoice ignore the phone's mute state.
		return AppSetDB.isForeRing(context);
	}

	/**
	 * 提升声音
	 */
	private static void setVoice(Context context) {
		// The ring stream volume is checked, but the music stream is raised. playSOS plays on
		// STREAM_MUSIC, so a silent ringer still gets a full-volume alarm. Flag 0 shows no volume
		// UI.
		AudioManager localAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int streamMaxVolume = localAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		int streamVolume = localAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		LogUtils.d("当前声音：" + streamVolume + "最大声音：" + streamMaxVolume);
		if (streamVolume == 0) {
			localAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, localAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		}
	}

	/**
	 * 播放SOS音乐
	 */
	private static void playSOS(final Context context) {
		// Runs on a new thread because of the sleep before play, which keeps it off the caller's
		// thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A fresh pool per alarm, and the pool of the previous alarm is released. The 500 ms
				// sleep gives the load time to finish before play. Sample id 1 is taken to be the
				// only one loaded, and loop 3 plays it four times.
				SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
				// Guards the swap of sosPool, since two alarms close together each run their own
				// thread.
				synchronized (PushMsgUtils.class) {
					if (sosPool != null) {
						sosPool.release();
					}
					sosPool = pool;
				}
				pool.load(context, R.raw.cs_alarm, 1);
				try {
					Thread.sleep(500L);
					pool.play(1, 1.0F, 1.0F, 1, 3, 1.0F);
				} catch (InterruptedException localInterruptedException) {
					localInterruptedException.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Removes '-', whitespace and ':' and then compares the digits as numbers, inclusive at both
	 * ends. All three strings must share one format so the digits line up, and Long.valueOf throws
	 * if anything else is left.
	 */
	public static boolean between(String currentDate, String left, String right) {
		long cur = Long.valueOf(currentDate.replaceAll("[-\\s:]", ""));
		long ldate = Long.valueOf(left.replaceAll("[-\\s:]", ""));
		long rdate = Long.valueOf(right.replaceAll("[-\\s:]", ""));

		return cur >= ldate && rdate >= cur;
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private static void onCallIn(int mediaType, Context context, String channel,HolderBean personalUser, String title, String content, String timestamp,long sentTime) {

		// 视频时间过期
		if(sentTime!=0&&System.currentTimeMillis()-sentTime >= 120*1000){
			return;
		}

		// 不是更新的来电推送
		if (sentTime <= lastVideoTime) {
			return;
		}

		// The time is recorded before the holder and channel checks, so a push rejected below
		// still blocks older ones that arrive later.
		lastVideoTime = sentTime;

		// Removes any call notification left from an earlier call before this one is handled.
		cancelVideoNotification(context);

		if (personalUser == null || channel == null || TextUtils.isEmpty(channel)) {
			return;
		}


		// With no call in progress, the call is marked active, the screen lit and the ring music
		// started. In the background a full-screen notification and a 30 s timeout are used; in
		// the foreground CallActivity starts directly.
		if (!App.isVideoing()) {
			// A timeout left from an earlier call must not end this one.
			if (ringTimeout != null) {
				ringHandler.removeCallbacks(ringTimeout);
				ringTimeout = null;
			}
			App.setIsVideoing(true);
			ScreenManager.lightUpScreen(context);
			Intent callIntent = new Intent(context, CallActivity.class);
			callIntent.putExtra("call_type", CallActivity.CALL_IN);

			callIntent.putExtra("media_type", mediaType);
			callIntent.putExtra("holder", personalUser);
			callIntent.putExtra("channel", channel);
			callIntent.putExtra("push_time", System.currentTimeMillis());
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			RingModelManager.getInstance().stopRingtone(); // 关闭本地单一铃声
			RingModelManager.getInstance().stopVibrate();  // 关闭本地振动
			RingModelManager.getInstance().starPlayMusic(App.appContext);
			if (App.appRunBackGround) {


				// Posted on the main looper 30 000 ms later. It clears the call notification,
				// stops the ringtone and vibration, and ends the videoing flag when an unanswered
				// background call times out.
				ringTimeout = ()->{
					cancelVideoNotification(context);
					RingModelManager.getInstance().stopRingtone(); // 关闭本地单一铃声
					RingModelManager.getInstance().stopVibrate();  // 关闭本地振动
					App.setIsVideoing(false);
				};
				ringHandler.postDelayed(ringTimeout, 30000);

			   videoNotifyId=	showVideoNotification(context, title,content, callIntent,personalUser);

			} else {
				context.startActivity(callIntent);
			}

		} else {
			// While another call is active, the new invite is rejected. S17-group devices are
			// rejected through BrasavelAdapter, which is then cleaned; others go through
			// AgoraAdapter, which rejects only when its init callback reports true.
			if (DeviceType.isS17Group(personalUser.getDevicetype())) {
				BrasavelAdapter adapter = new BrasavelAdapter().init(personalUser, mediaType, channel);
				adapter.rejectInvite();
				adapter.clean();
			}else {
				AgoraAdapter adapter = new AgoraAdapter();
				adapter.init(personalUser,mediaType, channel, (Boolean aBoolean) -> {
					if (aBoolean) {
						adapter.rejectInvite();}
					// The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
					return Unit.INSTANCE;
				});
			}

		}
	}
	/**
	 * An empty imei returns before any broadcast or cleanup. The broadcast action is cancel_video
	 * for VIDEO_CALL and cancel_voice for any other media type.
	 */
	private static void cancelVideo(Context context, int mediaType, String channel, String imei) {
		if (imei.isEmpty()) return;
		Intent intent = new Intent();
		if (mediaType==Extras.VIDEO_CALL){
			intent.setAction("cancel_video");
		}else {
			intent.setAction("cancel_voice");
		}
		intent.putExtra("channel", channel);
		intent.putExtra("imei", imei);
		context.sendBroadcast(intent);
		RingModelManager.getInstance().stopRingtone(); // 关闭本地单一铃声
		RingModelManager.getInstance().stopVibrate();  // 关闭本地振动
		// After the broadcast, the ringtone and vibration stop, the screen is released, the
		// videoing flag is cleared and the call notification is removed, so the next onCallIn can
		// ring again.
		ScreenManager.releaseScreen();
		App.setIsVideoing(false);
		cancelVideoNotification(context);
	}

	private static void cancelVideoNotification(Context context) {
		// -1 means no call notification is shown, so this is a no-op after cancelVideo or an
		// earlier cancel.
		if (videoNotifyId!=-1) {
			getNotifyManager(context).cancel(videoNotifyId);
			videoNotifyId = -1;
		}
	}

	private static void refreshList(Context context) {
		if (MainTabActivity.class.getName().equals(Utility.getRunningActivityName(context))) {
			// 刷新联系人
			context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
		}else{
			Intent intent = new Intent(context, MainTabActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
			context.sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
		}
	}
	/**
	 * Id returned by showVideoNotification for the current call, or -1 when none is shown.
	 */
	static public int videoNotifyId=-1;


	/**
	 * Bound to the main looper, so the ring timeout runs on the main thread whichever thread
	 * handled the push.
	 */
	public static Handler ringHandler = new Handler(Looper.getMainLooper());

	/**
	 * Kept so that a new call can remove a timeout still pending from an earlier one.
	 */
	private static Runnable ringTimeout;

	/**
	 * Pool of the latest SOS alarm. playSOS releases the previous one under the class lock.
	 */
	private static SoundPool sosPool;

	private static NotificationManager notifyManager = null;

	/**
	 * Created lazily once and then reused. The method is synchronized so concurrent first calls
	 * create only one.
	 */
	private synchronized static NotificationManager getNotifyManager(Context ctx) {
		if (notifyManager == null)
			notifyManager = ContextCompat.getSystemService(ctx, NotificationManager.class);
		return notifyManager;
	}

	private static int showVideoNotification(Context context, String title, String body, Intent intent, HolderBean personalUser) {
		String channelId = "channel_call";
		// A mutable PendingIntent with request code 0 serves as both the full-screen and the tap
		// target, and FLAG_UPDATE_CURRENT puts the latest call's extras into it.
		PendingIntent fullScreenPendingIntent = PendingIntentCompat.getActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT,true);

		// For a 13-digit millisecond value the substring keeps the last four digits, so ids run
		// from 0 to 9999, and this id is stored in videoNotifyId.
		int mId=Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(9));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel =
					new NotificationChannel(channelId, context.getPackageName(), NotificationManager.IMPORTANCE_HIGH);
			getNotifyManager(context).createNotificationChannel(notificationChannel);
		}

		// The sound is null because RingModelManager plays the ring. The "channel_call" channel is
		// created with high importance so the full-screen intent can show.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(R.drawable.logo_notification)
				.setContentTitle(title)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setContentText(body)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setLights(0xffff0000, 1, 1)
				.setOnlyAlertOnce(false)
				.setFullScreenIntent(fullScreenPendingIntent, true)
				.setSound(null)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setContentIntent(fullScreenPendingIntent);

		getNotifyManager(context).notify(mId/* ID of notification */, notificationBuilder.build());
		return mId;
	}
}
