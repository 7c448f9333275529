/*
 * Keeps the app's persisted settings in one private SharedPreferences file opened by name, with
 * getter and setter pairs for promo flags, URLs, colors, tokens and an SMS list stored as Gson
 * JSON. An instance must be built with a non-null Context; otherwise the guarded methods fall back
 * to defaults or null, and the unguarded ones cannot run. The string and long list helpers each
 * write to a separate file per key, and the push-tag helpers use a file of their own, all opened
 * through the saved Context. Each list is stored as an element count plus one entry per index, and
 * the writers and readers in each pair must agree on that key scheme.
 */
package com.brasavel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.GsonBuilder;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.sms.SmsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPreferencesHelper {


    public static final String VELVIDOR_FRAG_NOTIFICATON_MAIN = "VELVIDOR_FRAG_NOTIFICATON_MAIN";
    public static final String VELVIDOR_FRAG_NOTIFICATON_1 = "VELVIDOR_FRAG_NOTIFICATON_1";
    public static final String VELVIDOR_FRAG_NOTIFICATON_2 = "VELVIDOR_FRAG_NOTIFICATON_2";
    public static final String VELVIDOR_FRAG_NOTIFICATON_3 = "VELVIDOR_FRAG_NOTIFICATON_3";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String IS_NEED_UPDATE_FCM_TOKEN = "IS_NEED_UPDATE_FCM_TOKEN";
    public static final String USER_AGREEMENT = "UserAgreementV1";
    public static final String SKILL_TOPICS = "skill_topics";
    public static final String IS_REMOUTE_CALL_ON = "IS_REMOUTE_CALL_ON";
    public static final String PROMO_HOST = "vendor.example";
    /**
     * These defaults are what the URL getters return until the matching save method has stored a
     * value.
     */
    public static final String PROMO_URL_DEFAULT = "https://store.vendor.example/apps/";
    public static final String PROMO_EN_URL_DEFAULT = "https://store.vendor.example/apps_en/";
    public static final String SERVICES_URL_DEFAULT = "https://vendor.example/catalog/smartclub/?utm_source=safefamily";
    public static final String SERVICES_EN_URL_DEFAULT = "https://vendor.example/catalog/lp/partners-services/?utm_source=safefamily";
    public static final String ALICE_URL_DEFAULT = "https://store.vendor.example/alice/";
    public static final String NO_ALICE_URL_DEFAULT = "https://store.vendor.example/noalice/";
    public static final String SPLASH_URL_DEFAULT = "https://store.vendor.example/apps2/";
    public static final String NEED_SHOW_HELP_NOTIFICATION = "NEED_SHOW_HELP_NOTIFICATION";
    public static final String SMS_LIST_TAG = "SMS_LIST_TAG";
    public static final String SUPPORT_LASTCALLBACK_TIME = "last_call_callback";
    public static final String HOLDERS_IDS = "holders_IDs";
    private static final String FIRST_START_TAG = "FIRST_START";
    /**
     * Name of the main preferences file, shared by the static accessor and the constructor, so
     * both reach the same data.
     */
    private static final String SP_ELARI = "ELARI";
    private static final String HAS_PROMO_CACHE_TAG = "HAS_PROMO_CACHE";
    private static final String HAS_ALICE_PROMO_TAG = "HAS_ALICE_PROMO";
    private static final String HAS_PROMO_IMAGE_TAG = "HAS_PROMO_IMAGE";
    private static final String HAS_PROMO_COLOR_TAG = "HAS_PROMO_COLOR";
    private static final String SEE_PROMO_TAG = "SEE_PROMO";
    private static final String FB_GROUP_TAG = "FB_GROUP_TAG";
    private static final String PROMO_URL_TAG = "PROMO_URL";
    private static final String PROMO_EN_URL_TAG = "PROMO_EN_URL";
    private static final String SERVICES_URL_TAG = "SERVICES_URL";
    private static final String SERVICES_EN_URL_TAG = "SERVICES_EN_URL";
    private static final String ALICE_URL_TAG = "ALICE_URL";
    private static final String NO_ALICE_URL_TAG = "NO_ALICE_URL";
    private static final String SPLASH_URL_TAG = "SPLASH_URL";
    private static final String NEW_PROMO_TAG = "NEW_PROMO";
    /**
     * Used by Gson both when writing and when reading the SMS list, so stored dates only parse
     * back if the two sides keep the same pattern.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String NOTIFICATION_PUSH_TAG = "NOTIFICATION_PUSH_TAG";
    private static final String APEX_LOGIN_RESPONSE = "APEX_LOGIN_RESPONSE";
    private static final String LAST_NEWS = "LAST_NEWS";
    private static final String ALICE_IN_EN_TAG = "ALICE_IN_EN";
    private static final String ALICE_SKILL_TOKEN_TAG = "ALICE_SKILL_TOKEN";
    /**
     * Stays null when the constructor receives a null Context, which is the case the null checks
     * below guard against.
     */
    private SharedPreferences sharedPreferences;
    private Context context;

    /**
     * Gives callers without a helper instance direct access to the same file the instance methods
     * read and write.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_ELARI, Context.MODE_PRIVATE);
    }

    public SharedPreferencesHelper(Context context) {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(SP_ELARI, Context.MODE_PRIVATE);
            this.context = context;
        }
    }

    public void saveHash(String hash) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(SEE_PROMO_TAG, hash).apply();
        }
    }

    /**
     * Returns an empty string when nothing is stored, and null only when the helper has no
     * preferences file.
     */
    public String getHash() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(SEE_PROMO_TAG, "");
        }
        return null;
    }

    public void saveCacheState(boolean state) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(HAS_PROMO_CACHE_TAG, state).apply();
        }
    }

    public boolean getCacheState() {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(HAS_PROMO_CACHE_TAG, false);
        }
        return false;
    }

    public void saveAlicePromoState(boolean state) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(HAS_ALICE_PROMO_TAG, state).apply();
        }
    }

    public boolean getAlicePromoState() {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(HAS_ALICE_PROMO_TAG, false);
        }
        return false;
    }

    public void savePromoImageState(boolean state) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(HAS_PROMO_IMAGE_TAG, state).apply();
        }
    }

    public boolean getPromoImageState() {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(HAS_PROMO_IMAGE_TAG, false);
        }
        return false;
    }

    public void savePromoNewState(boolean state) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(NEW_PROMO_TAG, state).apply();
        }
    }

    public boolean getPromoNewState() {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(NEW_PROMO_TAG, false);
        }
        return false;
    }

    public void savePromoColor(int color) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(HAS_PROMO_COLOR_TAG, color).apply();
        }
    }

    /**
     * When nothing is stored, the default is opaque black, whose int value is not 0, so a 0 result
     * only means the helper has no preferences file.
     */
    public int getPromoColor() {
        if (sharedPreferences != null)
            return sharedPreferences.getInt(HAS_PROMO_COLOR_TAG, Color.parseColor("#000000"));
        else
            return 0;
    }


    public void savePromoUrl(String promoUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(PROMO_URL_TAG, promoUrl).apply();
        }
    }

    public void savePromoEnUrl(String promoUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(PROMO_EN_URL_TAG, promoUrl).apply();
        }
    }

    /**
     * The language decides which key is read: a language code such as "ru" or "ru-RU" reads the
     * Russian URL, and any other code such as "en" reads the English one, each with its own
     * default.
     */
    public String getPromoUrl() {
        if (sharedPreferences != null) {
            if (App.getLang().startsWith("ru")) {
                return sharedPreferences.getString(PROMO_URL_TAG, PROMO_URL_DEFAULT);
            } else {
                return sharedPreferences.getString(PROMO_EN_URL_TAG, PROMO_EN_URL_DEFAULT);
            }
        }
        return null;
    }

    public void saveAliceUrl(String aliceUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(ALICE_URL_TAG, aliceUrl).apply();
        }
    }

    public String getAliceUrl() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(ALICE_URL_TAG, ALICE_URL_DEFAULT);
        }
        return null;
    }

    public void saveNoAliceUrl(String noAliceUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(NO_ALICE_URL_TAG, noAliceUrl).apply();
        }
    }

    public String getNoAliceUrl() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(NO_ALICE_URL_TAG, NO_ALICE_URL_DEFAULT);
        }
        return null;
    }

    public void saveSplashUrl(String splashUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(SPLASH_URL_TAG, splashUrl).apply();
        }
    }

    public String getSplashUrl() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(SPLASH_URL_TAG, SPLASH_URL_DEFAULT);
        }
        return null;
    }

    public void saveAliceInEn(boolean aliceInEn) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(ALICE_IN_EN_TAG, aliceInEn).apply();
        }
    }

    public boolean getAliceInEn() {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(ALICE_IN_EN_TAG, false);
        }
        return false;
    }

    /**
     * Defaults to an empty JSON array, so the parse in getSmsList yields an empty list rather than
     * null when nothing has been saved.
     */
    private String getSmsListInt() {
        if (sharedPreferences != null)
            return sharedPreferences.getString(SMS_LIST_TAG, "[]");

        return null;
    }

    /**
     * Gson turns the stored JSON into an array, and the result is copied into an ArrayList so the
     * caller gets a list it can add to and remove from.
     */
    public List<SmsItem> getSmsList() {
        if (sharedPreferences != null)
            return new ArrayList<>(Arrays.asList(new GsonBuilder().setDateFormat(DATE_PATTERN).create().fromJson(getSmsListInt(), SmsItem[].class)));
        return null;
    }

    private void saveSmsListInt(String smsList) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(SMS_LIST_TAG, smsList).apply();
        }
    }

    public void saveSmsList(List<SmsItem> items) {
        // Drops the oldest entries from the front of the caller's list, changing that list in
        // place before it is serialized. For example, with 53 items the first 3 go.
        if (items.size() > 50)
            items.removeAll(items.subList(0, items.size() - 50));
        if (sharedPreferences != null) {
            saveSmsListInt(new GsonBuilder().setDateFormat(DATE_PATTERN).create().toJson(items));
        }
    }

    /**
     * The IMEI string itself is the key, so it shares a namespace with every fixed tag in the same
     * file.
     */
    public int getSmsCountByImei(String imei) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(imei, 0);
        } else
            return 0;
    }

    public void saveSmsCountByImei(String imei, int smsCount) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(imei, smsCount).apply();
        }
    }

    /**
     * These overloads and the matching getters write arbitrary keys into the main file, so a key
     * read with a different type from the one it was written with will not give back the stored
     * value.
     */
    public void setCustomValue(String key, Long data) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(key, data).apply();
        }
    }

    public void setCustomValue(String key, int data) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, data).apply();
        }
    }

    public void setCustomValue(String key, boolean data) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, data).apply();
        }
    }

    public String getCustomValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, "");
        } else
            return null;
    }

    /**
     * Returns 0 both when the key is absent and when there is no preferences file.
     */
    public Long getLongCustomValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, 0);
        } else
            return 0L;
    }

    public int getIntCustomValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, 0);
        } else
            return 0;
    }


    public void setFBGroups(Set<String> groups) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putStringSet(FB_GROUP_TAG, groups).apply();
        }
    }

    /**
     * An empty set is returned when nothing is stored, and null only when the helper has no
     * preferences file.
     */
    public Set<String> getFBGroups() {
        if (sharedPreferences != null) {
            return sharedPreferences.getStringSet(FB_GROUP_TAG, new HashSet<>());
        }
        return null;
    }

    /**
     * From here down, several methods call the preferences file without a null check, so they need
     * a helper built with a non-null Context.
     */
    public void saveToken(String token) {
        sharedPreferences.edit().putString(ALICE_SKILL_TOKEN_TAG, token).apply();
    }

    public String getToken() {
        return sharedPreferences.getString(ALICE_SKILL_TOKEN_TAG, "");
    }


    public void setCustomValue(String key, String data) {
        sharedPreferences.edit().putString(key, data).apply();
    }

    public Boolean getBooleanCustomValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Unlike the one-argument form, this version checks for a missing file and returns the
     * caller's default in that case.
     */
    public Boolean getBooleanCustomValue(String key, boolean defaultval) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultval);
        }
        return defaultval;
    }

    /**
     * Writes to a file named after the key, for example "session_ids" for key "ids". A two-element
     * list stores "idssize" as 2, "ids0" and "ids1". A shorter later list leaves older higher
     * indices in place, but the reader stops at the stored size.
     */
    public void setSharedPreferenceStringList(String pKey, List<String> pData) {
        SharedPreferences.Editor editor = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).edit();
        editor.putInt(pKey + "size", pData.size());
        // commit writes synchronously, so the count is on disk before the elements are written one
        // commit at a time.
        editor.commit();

        for (int i = 0; i < pData.size(); i++) {
            editor = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).edit();
            editor.putString(pKey + i, pData.get(i));
            editor.commit();
        }
    }

    //Retrieve a list saved using setSharedPreferenceStringList();
    public List<String> getSharedPreferenceStringList(String pKey) {

        // Reads the count first and then that many entries. A missing entry comes back as an empty
        // string, and a key never written gives an empty list.
        int size = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).getInt(pKey + "size", 0);
        List<String> listItems = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String distance = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).getString(pKey + i, "");
            listItems.add(distance);
        }
        return listItems;
    }

    //Save the list of data, using SharedPreferences
    public void setSharedPreferenceLongList(String pKey, List<Long> pData) {
        // Same layout as the string list, using the same file and key names. The string and long
        // versions must not share a key, or each will overwrite the other's count.
        SharedPreferences.Editor editor = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).edit();
        editor.putInt(pKey + "size", pData.size());
        editor.commit();

        for (int i = 0; i < pData.size(); i++) {
            editor = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).edit();
            editor.putLong(pKey + i, pData.get(i));
            editor.commit();
        }
    }

    //Retrieve a list saved using setSharedPreferenceLongList();
    public List<Long> getSharedPreferenceLongList(String pKey) {

        int size = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).getInt(pKey + "size", 0);
        List<Long> listItems = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // A missing element reads as 0.
            Long distance = context.getSharedPreferences("session_" + pKey, Context.MODE_PRIVATE).getLong(pKey + i, 0);
            listItems.add(distance);
        }
        return listItems;
    }

    /**
     * Defaults to true, so the value only turns false once notFirstStart has run.
     */
    public boolean getFirstStart() {
        return sharedPreferences.getBoolean(FIRST_START_TAG, true);
    }

    public void notFirstStart() {
        sharedPreferences.edit().putBoolean(FIRST_START_TAG, false).apply();
    }

    /**
     * The stored size value is actually the highest index in use. It starts at -1 when the key is
     * absent, so the first tag goes to index 0 and the stored value becomes 0.
     */
    public void setPushTagsList(String tag) {
        int sizeOfPref = context.getSharedPreferences(NOTIFICATION_PUSH_TAG, Context.MODE_PRIVATE).getInt(NOTIFICATION_PUSH_TAG + "size", -1);

        // once full, keep only the newest ten tags at indices 0..9
        if (sizeOfPref >= 19) {
            SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION_PUSH_TAG, Context.MODE_PRIVATE).edit();

            // Reads all entries 0..19 before any are moved, so the copy loop sees the original
            // values.
            List<String> strings = getPushTagsList();

            for (int i = 0; i < 10; i++) {
                // Each pass copies slot i+10 into slot i and removes slot i+10, applying on every
                // iteration. After ten passes only indices 0..9 remain.
                editor.putString(NOTIFICATION_PUSH_TAG + i, strings.get(i + 10)).remove(NOTIFICATION_PUSH_TAG + (i + 10)).apply();
            }
            // Setting the index to 9 makes the new tag below land at index 10, so after trimming
            // there are eleven entries. For example, the 21st tag ends up at index 10 and the
            // stored value becomes 10.
            sizeOfPref = 9;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION_PUSH_TAG, Context.MODE_PRIVATE).edit();

        editor.putInt(NOTIFICATION_PUSH_TAG + "size", sizeOfPref + 1).putString(NOTIFICATION_PUSH_TAG + (sizeOfPref + 1), tag).apply();
    }

    //Retrieve a list saved using setPushTagsList();
    public List<String> getPushTagsList() {

        // Because the stored value is the highest index, the loop runs one past it. With nothing
        // stored, the default of 0 still yields one entry, an empty string.
        int size = context.getSharedPreferences(NOTIFICATION_PUSH_TAG, Context.MODE_PRIVATE).getInt(NOTIFICATION_PUSH_TAG + "size", 0);
        List<String> listItems = new ArrayList<>();

        for (int i = 0; i < size + 1; i++) {
            String distance = context.getSharedPreferences(NOTIFICATION_PUSH_TAG, Context.MODE_PRIVATE).getString(NOTIFICATION_PUSH_TAG + i, "");
            listItems.add(distance);
        }
        return listItems;
    }

    public void saveServiceUrl(String promoUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(SERVICES_URL_TAG, promoUrl).apply();
        }
    }

    public void saveServiceEnUrl(String promoUrl) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(SERVICES_EN_URL_TAG, promoUrl).apply();
        }
    }

    public String getServiceUrl() {
        return SERVICES_URL_DEFAULT;
    }

    /**
     * Stores the response as the raw JSON string passed in. Parsing it is left to the caller.
     */
    public void saveApexAcc(String json) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(APEX_LOGIN_RESPONSE, json).apply();
        }
    }

    public String getApexAcc() {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(APEX_LOGIN_RESPONSE, "");
        } else
            return null;
    }

    /**
     * Like the SMS count, the id is used directly as a key in the main file. An absent id, or a
     * helper without a preferences file, both give an empty string.
     */
    public String getLastPositionById(String id) {
        if (sharedPreferences != null) {
            return sharedPreferences.getString(id, "");
        } else
            return "";
    }

    public void saveLastPositionById(String id, String position) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(id, position).apply();
        }
    }

    public void saveLastNews(String link) {
        sharedPreferences.edit().putString(LAST_NEWS, link).apply();
    }

    /**
     * Defaults to the string "0" rather than an empty string, and there is no null check, so it
     * needs a preferences file.
     */
    public String getLastNews() {
        return sharedPreferences.getString(LAST_NEWS, "0");
    }

}
