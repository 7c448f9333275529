/*
 * Static helpers for an Android app: date parsing and formatting into relative labels, SMS
 * sending, regex checks for phone numbers and e-mail, package and version lookups, MD5 hex
 * digests, and reverse-geocoding lookups. The date helpers all share the static SimpleDateFormat
 * instances declared below, and several chain together: setTextView and getLocationText call
 * getDay, and getFormatData calls getDateLong. The three SMS senders first turn each "$" in the
 * body into "@" through respaceJtoA, and can wrap the body with a suffix. The geocoding helpers
 * run the HTTP request on a new thread and return at once. Their results reach callers only
 * through a TextView, a database update plus list adapter, or a Handler message.
 */
package com.brasavel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.database.DBAdapter;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Matches an optional "+86" or "(+86)" prefix, then one or more two-digit groups made of 1 and
     * one of 3, 4, 5, 7 or 8, then 8 to 20 further digits. The inner "+" lets that two-digit group
     * repeat.
     */
    public static final String mobilePattern = "^((\\+86)|(\\(\\+86\\)))?(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(17[0-9]{1})|(18[0-9]{1}))+\\d{8,20})$";
    /**
     * Accepts an optional "+86" prefix. It then takes either a listed three-digit code (optionally
     * in parentheses) followed by exactly 8 digits, or a four-digit code 0[3-9]xx followed by 7 or
     * 8 digits. Each part may be joined by one non-digit separator, and an optional trailing group
     * of 1 to 4 digits may follow.
     */
    public static final String TELEPHONE_PATTERN = "^((\\+86)|(\\(\\+86\\)))?" +
            "\\D?((((010|020|021|022|023|024|025|026|027|028|029|852)|" +
            "(\\(010\\)|020|\\(021\\)|\\(022\\)|\\(023\\)|\\(024\\)|\\(025\\)|\\(026\\)|\\(027\\)|\\(028\\)|\\(029\\)|\\(852\\)))\\D?\\d{8}|" +
            "((0[3-9][0-9]{2})|(\\(0[3-9][0-9]{2}\\)))\\D?\\d{7,8}))(\\D?\\d{1,4})?$";
    /**
     * Format string for the reverse-geocoding request. It takes three %s arguments in order: the
     * two coordinates, then the language code.
     */
    public static String QUERYADDRESS = "http://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=%s";

    /**
     * One minute short of a full day in minutes (1439). getFormatData uses the same bound inline.
     */
    static final int DAY = 24 * 60 - 1;
    /**
     * These formatters are shared static instances. SimpleDateFormat keeps mutable state, so calls
     * from several threads at once need outside synchronization.
     */
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat sDateFormatWithoutYSFIELD = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat sDateAndTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat sDateAndTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat sTimeMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat YearToDayFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    /**
     * Returns whole days between oldday ("yyyy-MM-dd") and today. Both sides are parsed at
     * midnight, so the time of day drops out. For example, yesterday's date gives a diff of
     * 86,400,000 ms, and the divisions turn that into 1.
     */
    public static long getDay(String oldday) {
        Date now = new Date();
        String today = sDateFormat.format(now);
        Long diff = null;
        try {
            diff = sDateFormat.parse(today).getTime() - sDateFormat.parse(oldday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If oldday fails to parse, diff stays null and unboxing it here throws a
        // NullPointerException.
        return diff / 1000 / 60 / 60 / 24;
    }

    public static String getNowDateYMD(Date date) {
        return sDateFormat.format(date);
    }

    /**
     * The Calendar is lenient, so subtracting one from day-of-month 1 rolls back to the last day
     * of the previous month rather than failing.
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = sDateFormat.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);

        String dayBefore = sDateFormat.format(c.getTime());
        return dayBefore;
    }

    public static String getToday() {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Unlike the other helpers, this returns month-first order (MM/dd/yyyy).
        return YearToDayFormat.format(date);
    }

    /**
     * Returns null instead of throwing when the string is not in yyyy-MM-dd form.
     */
    public static Date getDate(String dateString) {
        try {
            SimpleDateFormat formatter = sDateFormat;
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转时间long
     *
     * @return
     */
    public static long getDateLong(String date) {
        // Starts at 0, so a string that is not in "yyyy-MM-dd HH:mm:ss" form yields the epoch.
        // getFormatData relies on this result.
        long currentTime = 0;
        try {
            SimpleDateFormat formatter = sDateAndTimeSecondFormat;
            currentTime = formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    public static String getDateByLong(long mLong) {
        SimpleDateFormat formatter = sDateAndTimeSecondFormat;
        return formatter.format(new Date(mLong));
    }

    /**
     * Returns 100000 for a null context or an unknown package, while getVersion returns -1 in the
     * same failure case.
     */
    public static int getVersionCode(Context context) {
        int version = 100000;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                version = packageInfo.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * sending sms
     */
    public static boolean sendSMS(String phone, String msg, String supportsms, String houzhui) {
        // Returns false on any exception from SmsManager, for example an empty destination or
        // missing permission. It reports true once the message is handed over, not once it is
        // delivered.
        try {
            SmsManager manager = SmsManager.getDefault();
            String result = respaceJtoA(msg);
            // When supportsms is "1", the body becomes ":body:【suffix】". For example, body "hi"
            // with houzhui "X" is sent as ":hi:【X】".
            if (supportsms != null && supportsms.equals("1")) {
                manager.sendTextMessage(phone, null,
                        ":" + result + ":" + "【" + houzhui + "】", null, null);
            } else {
                manager.sendTextMessage(phone, null, result, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Send sms with system tool
     */
    public static void sendSmsBySystemApp(Context ctx, String strSmsReceiver, String strSmsBody, String supportsms, String houzhui) {
        // Opens the user's messaging app with the recipient and prefilled body instead of sending
        // directly. A missing handler for the intent is caught and only logged.
        Uri smsToUri = Uri.parse("smsto:" + strSmsReceiver);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        String result = respaceJtoA(strSmsBody);
        if (supportsms != null && supportsms.equals("1")) {
            intent.putExtra("sms_body", ":" + result + ":" + "【" + houzhui + "】");
        } else {
            intent.putExtra("sms_body", result);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same body rules as sendSMS, but nothing is caught, so SmsManager failures propagate to the
     * caller.
     */
    public static void sendSmsAuto(Context ctx, String strSmsReceiver, String strSmsBody, String supportSms, String houzhui) {
        String body = respaceJtoA(strSmsBody);
        String content;
        if (supportSms != null && supportSms.equals("1")) {
            content = ":" + body + ":" + "【" + houzhui + "】";
        } else {
            content = body;
        }
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(strSmsReceiver, null, content, null, null);
    }

    public static boolean isMobile(String str) {
        Boolean isMobile = false;
        if (str != null) {
            isMobile = Pattern.matches(mobilePattern, str);
        }
        return isMobile;
    }

    /**
     * Surrounding whitespace is allowed. The local part is word characters joined by single dots
     * or hyphens. The domain must end in a letters-only label after a dot.
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail))
            return false;
        String strPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /***
     * Test whether mobile is mute(silence)
     *
     * @param mContext
     * @return
     */
    public static boolean isPhoneMute(Context mContext) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Looks only at the ringer stream, so a muted media stream with the ringer on still
        // reports false.
        return mAudioManager == null ? false : mAudioManager.getStreamVolume(AudioManager.STREAM_RING) == 0;
    }

    // ---------------------------------------------------------------------------
    // Get random code
    // ---------------------------------------------------------------------------
    public static String getRandomCode() {
        // Takes the first four characters of the decimal text of a random value below one million.
        // For example, 523871.42 gives "5238". A value below 1000, such as 987.65, gives "987."
        // with the dot included.
        return ("" + new SecureRandom().nextDouble() * 1000000).subSequence(0, 4).toString();
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". The date part goes to getDay, and the time part is cut at its
     * last colon, so "14:05:33" shows as "14:05". The text gains the today label for 0 days and
     * the yesterday label for 1 day; otherwise the date is kept.
     */
    public static void setTextView(TextView textView, String txt, Context mContext) {
        if (txt == null) {
            return;
        }
        String[] sp = txt.split(" ");
        if (sp.length > 1) {
            long day = getDay(sp[0]);
            String str;
            // The colon must sit at index 2 or later for the cut to happen. Otherwise the time
            // part is dropped entirely.
            if (sp[1].lastIndexOf(":") - 1 > 0) {
                str = sp[1].substring(0, sp[1].lastIndexOf(":"));
            } else {
                str = "";
            }
            if (day == 0) {
                textView.setText(mContext.getString(R.string.home_today) + " " + str);
            } else if (day == 1) {
                textView.setText(mContext.getString(R.string.home_yestoday) + " " + str);
            } else {
                textView.setText(sp[0] + " " + str);
            }
        } else {
            // Input without a space gets a single blank rather than the raw text.
            textView.setText(" ");
        }
    }

    /**
     * Same parsing and labels as setTextView, but returns the text: "" for null input and " " when
     * there is no space.
     */
    public static String getLocationText(String txt, Context mContext) {
        if (txt == null) {
            return "";
        }
        String text = " ";
        String[] sp = txt.split(" ");
        if (sp.length > 1) {
            long day = getDay(sp[0]);
            String str;
            if (sp[1].lastIndexOf(":") - 1 > 0) {
                str = sp[1].substring(0, sp[1].lastIndexOf(":"));
            } else {
                str = "";
            }
            if (day == 0) {
                text = mContext.getString(R.string.home_today) + " " + str;
            } else if (day == 1) {
                text = mContext.getString(R.string.home_yestoday) + " " + str;
            } else {
                text = sp[0] + " " + str;
            }
        }
        return text;
    }

    /**
     * String is Chinese or not
     *
     * @param a character of String
     * @return true or false
     */
    public static boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        // Also true for general punctuation and full-width forms, so characters such as full-width
        // Latin letters count as Chinese here.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Every branch returns a path ending in "/Capsule/". Only the Downloads directory is created
     * here, not the Capsule folder itself.
     */
    public static String getDir(Context context) {
        String dir = "";
        try {
            // Above Android 10, the path is the parent of the app-specific Downloads directory. If
            // external storage is unavailable, it returns "".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                File temp = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (null == temp) {
                    return "";
                } else {
                    if (!temp.exists()) {
                        temp.mkdirs();
                    }
                    dir = temp.getParent() + "/Capsule/";
                }
                return dir;
            } else {
                // On Android 10 and below, the path is the shared external storage root.
                dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Capsule/";
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from storage access, falls back to the
            // app cache directory.
            dir = context.getCacheDir().getAbsolutePath() + "/Capsule/";
        }
        return dir;
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" time relative to now
     *
     * @param data yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getFormatData(String data) {
        // Works in whole minutes between the given time and now. Under 60 gives "N分钟前". From 60 to
        // 1438 gives hours, so 90 minutes shows 1. The next two one-day bands give "昨天" or "前天"
        // followed by the "HH:mm:ss" tail from index 11. Anything older returns the input
        // unchanged.
        String sData = "";
        try {
            // An unparsable string becomes 0, which makes dTime huge and falls through to
            // returning the input unchanged. A future time gives a negative minute count in the
            // first branch.
            long tData = getDateLong(data);
            long now = new Date().getTime();
            long dTime = (now - tData) / 60000;
            if (dTime < 60) {
                sData = dTime + "分钟前";
            } else if (dTime >= 60 && dTime < 24 * 60 - 1) {
                sData = dTime / 60 + "小时前";
            } else if (dTime >= 24 * 60 - 1 && dTime < 2 * 24 * 60 - 2) {
                sData = "昨天" + data.substring(11);
            } else if (dTime >= 2 * 24 * 60 - 2 && dTime < 3 * 24 * 60 - 3) {
                sData = "前天" + data.substring(11);
            } else {
                return data;
            }
        } catch (Exception e) {
            // A failure such as substring on a string shorter than 11 characters leaves the empty
            // result.
            e.printStackTrace();
        }
        return sData;
    }

    /**
     * A time of 0 returns "", and an empty pattern falls back to yyyy-MM-dd.
     */
    public static String time2Date(long time, String formart) {
        if (time == 0)
            return "";
        Date date = new Date(time);
        SimpleDateFormat sdf = TextUtils.isEmpty(formart) ? sDateFormat : new SimpleDateFormat(formart, Locale.getDefault());
        return sdf.format(date);
    }

    public static String date2String(Date date, String formart) {
        // A null date means now, and an empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        Date d = date == null ? new Date() : date;
        SimpleDateFormat sdf = TextUtils.isEmpty(formart) ? sDateAndTimeSecondFormat : new SimpleDateFormat(formart, Locale.getDefault());
        return sdf.format(d);
    }

    public static int getVersion(Context context) {//获取版本号
        PackageManager manager = context.getPackageManager();
        int code;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            code = -1;
            e.printStackTrace();
        }
        return code;
    }

    static String addressResult = null;

    /**
     * Returns addressResult at once, without waiting for the thread. The lookup result is shown
     * only by posting it to txt.
     */
    private static String queryAddressByPoi(final Context context, double lng, double lat, final String language, final TextView txt) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // "CN" is sent as "zh-Hans". Other codes go to the request unchanged.
                String lan = language.equals("CN") ? "zh-Hans" : language;
                final String url = String.format(QUERYADDRESS, lng, lat, lan);

                String json = WebUtils.httpPost(url, 40);

                if (json != null && json.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONArray arr = object.getJSONArray("results");
                        if (arr.length() > 0) {
                            final JSONObject addr = arr.getJSONObject(0);
                            // The cast needs context to be an Activity whenever txt is not null,
                            // because the TextView may only be changed on the UI thread.
                            if (txt != null) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        txt.setText(addr.optString("formatted_address"));
                                    }
                                });
                            }
                            addr.optString("formatted_address");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return addressResult;
    }

    /**
     * Writes the first geocoding result to the database row for lists[position]. If the update
     * reports a nonzero count, it also updates that list item and refreshes the adapter. A
     * response without results, or an empty response, changes nothing.
     */
    private static String queryPushAddressByPoiInsertoSql(final Context context, final String lng, final String lat, final String language, final BaseAdapter handler, final List<PushMessageData> lists, final int position) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                String lan = language.equals("CN") ? "zh-Hans" : language;
                final String url = String.format(QUERYADDRESS, lng, lat, lan);

                String json = WebUtils.httpPost(url, 40);

                if (json != null && json.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONArray arr = object.getJSONArray("results");

                        if (arr.length() > 0) {
                            final JSONObject addr = arr.getJSONObject(0);

                            final String address = addr.optString("formatted_address");
                            // lists.get(position) runs before the size check below, so an
                            // out-of-range position throws here on the worker thread.
                            long faddress = DBAdapter.updateMessageAdress(context, address, lists.get(position));
                            if (faddress != 0) {
                                if (lists.size() > position) {
                                    lists.get(position).setAddress(address);
                                    Bundle mbundle = new Bundle();
                                    mbundle.putInt("position", position);
                                    // notifyDataSetChanged is called from this worker thread, not
                                    // the UI thread.
                                    handler.notifyDataSetChanged();
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
        return addressResult;
    }

    /**
     * Like the version above, but also stores a remark. The list item's message becomes msg with
     * the address appended, for example "Arrived " plus the address text.
     */
    private static String queryPushAddressByPoiInsertoSql(final Context context, final String lng, final String lat, final String language, final BaseAdapter handler, final List<PushMessageData> lists, final int position, final String msg) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                String lan = language.equals("CN") ? "zh-Hans" : language;
                final String url = String.format(QUERYADDRESS, lng, lat, lan);

                String json = WebUtils.httpPost(url, 40);

                if (json != null && json.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONArray arr = object.getJSONArray("results");

                        if (arr.length() > 0) {
                            final JSONObject addr = arr.getJSONObject(0);

                            final String address = addr.optString("formatted_address");

                            long faddress = DBAdapter.updateMessageAdressRemark(context, msg, address, lists.get(position));
                            if (faddress != 0) {
                                lists.get(position).setAddress(address);
                                lists.get(position).setMsg(msg + address);
                                // This local Message shadows the captured msg string. The line
                                // above still uses the string because it runs before this
                                // declaration.
                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                msg.setData(bundle);
                                handler.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
        return addressResult;
    }

    /**
     * Reports to handler: what=1 with the address under the "address" key on success, or an empty
     * what=0 when the response is null or empty. A parse failure, no results or a zero update
     * count sends nothing, so callers cannot rely on always getting a message.
     */
    private static String queryPushAddressByPoiInsertoSql(final Context context, final String lng, final String lat, final String language, final Handler handler, final PushMessageData data) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                String lan = language.equals("CN") ? "zh-Hans" : language;
                final String url = String.format(QUERYADDRESS, lng, lat, lan);

                String json = WebUtils.httpPost(url, 40);

                if (json != null && json.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONArray arr = object.getJSONArray("results");

                        if (arr.length() > 0) {
                            final JSONObject addr = arr.getJSONObject(0);

                            final String address = addr.optString("formatted_address");
                            long faddress = DBAdapter.updateMessageAdress(context, address, data);
                            Log.d("MessageAdapter", "更新本地数据" + faddress);
                            if (faddress != 0) {
                                data.setAddress(address);
                                Bundle mbundle = new Bundle();
                                mbundle.putString("address", address);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.setData(mbundle);
                                handler.sendMessage(msg);
                                Log.d("MessageAdapter", "地址为：" + address);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
        return addressResult;
    }

    /**
     * check APP(packageName) installed or not
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkPackage(Context context, String packageName) {
        // GET_UNINSTALLED_PACKAGES also matches packages removed but with their data kept, so such
        // apps count as installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            return context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Inverse of respaceJtoA. "a@b" becomes "a$b", and null becomes "". A text that already held
     * "$" does not round-trip exactly.
     */
    public static String respaceAtoJ(String spacechar) {
        if (spacechar != null) {
            spacechar = spacechar.replace("@", "$");
            return spacechar;
        } else {
            return "";
        }
    }

    public static String respaceJtoA(String spacechar) {
        if (spacechar != null) {
            spacechar = spacechar.replace("$", "@");
            return spacechar;
        } else {
            return "";
        }
    }

    /**
     * Type 1 switches the field to numeric input with the phone hint. Any other value gives text
     * input with the e-mail hint.
     */
    public static void setEditTextPhoneOrEmail(EditText myaccount, int type) {
        if (type == 1) {
            myaccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            myaccount.setHint(R.string.register_first_step_title);
        } else {
            myaccount.setInputType(InputType.TYPE_CLASS_TEXT);
            myaccount.setHint(R.string.register_third_step_email);
        }
    }

    /**
     * Hashes the platform-default-charset bytes and writes each digest byte as two lowercase hex
     * digits. For example, byte -1 becomes 255, which gives "ff", and byte 10 gets a leading zero
     * to give "0a".
     */
    public static String Md5(String plainText) {
        String ndk = "";
        byte[] secretBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            secretBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return ndk;
        }

        StringBuffer md5code = new StringBuffer("");
        for (int i = 0; i < secretBytes.length; i++) {
            int tmp = secretBytes[i];
            if (tmp < 0)
                tmp = 256 + tmp;
            if (tmp < 16)
                md5code.append("0");
            md5code.append(Integer.toHexString(tmp));
        }
        return md5code.toString();
    }


    /**
     * 比较日期
     *
     * @param oneTime 2014-05-12
     * @param twoTime 2014-05-13
     * @return time1 >= time2 true
     * time1 < time2 false
     */
    public static boolean between(String oneTime, String twoTime) {

        // Strips dashes, whitespace and colons and compares the digits as numbers. This orders
        // correctly only when both strings share one layout, such as two yyyy-MM-dd values giving
        // eight-digit numbers. Any other leftover character throws NumberFormatException.
        CharSequence time1 = oneTime.replaceAll("[-\\s:]", "");
        CharSequence time2 = twoTime.replaceAll("[-\\s:]", "");

        long t1 = Long.valueOf(time1.toString());
        long t2 = Long.valueOf(time2.toString());

        return t1 >= t2;
    }


    /**
     * 得到特定时间之前的时间
     *
     * @param dateString 指定时间 yyyy-MM-dd HH:mm:ss
     * @param beforeDays 向前推几天
     * @return
     * @throws ParseException
     */
    public static String getBeforeDate(String dateString, int beforeDays) throws ParseException {
        SimpleDateFormat df = CommonUtils.sDateAndTimeSecondFormat;
        Date date = df.parse(dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient Calendar lets DAY_OF_YEAR go below 1 and roll into the previous year, and a
        // negative beforeDays moves the date forward.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - beforeDays);
        return df.format(calendar.getTime());
    }

    /**
     * 格式化时间
     *
     * @param context
     * @param time
     * @return
     */
    public static String formatDate(Context context, long time) {
        // Measures minutes from time up to this morning's midnight. A negative distance means
        // after midnight, shown as the today label plus HH:mm. A distance of 1 to 1439 gets the
        // yesterday label. Anything else, including a distance of exactly 0 (the last minute
        // before midnight), gets the full yyyy-MM-dd HH:mm form. For example, 23:30 yesterday is
        // 30 minutes and shows as yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long timeDistance = (calendar.getTimeInMillis() - time) / 1000 / 60;
        if (timeDistance < 0) {
            return context.getResources().getString(R.string.home_today) + sTimeMinuteFormat.format(new Date(time));
        } else if (timeDistance > 0 && timeDistance < 24 * 60) {
            return context.getResources().getString(R.string.home_yestoday) + sTimeMinuteFormat.format(new Date(time));
        } else {
            return sDateAndTimeMinuteFormat.format(new Date(time));
        }

    }

    public static boolean isNumeric(String str) {
        // An empty string matches, so it counts as numeric. Signs, decimal points and non-ASCII
        // digits do not match, and a null argument throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * Copies only the top-level keys. Nested objects and arrays stay JSONObject and JSONArray
     * values, and invalid JSON returns null instead of throwing.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<?> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dip2px(Context context, float f) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (0.5F + f * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the versionName string, or "-1" if the package lookup fails.
     */
    public static String getVersionName(Context context) {//获取版本号
        PackageManager manager = context.getPackageManager();
        String code;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            code = "-1";
            e.printStackTrace();
        }
        return code;
    }
}
