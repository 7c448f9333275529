/*
 * Runs the app's backend requests, mostly as one-shot LoaderManager loaders. Most public methods
 * pick an ApiEnum entry and derive a loader id from its type plus the shared shift counter. They
 * then start an AsyncTaskLoader whose loadInBackground builds a query string or a hand-made JSON
 * body and passes it to an ElariUtils send method. onLoadFinished gives the raw answer to the
 * caller's iElariApiCallBAck, with a null answer (and in a few calls an empty one) going to
 * onError, and then destroys the loader. Requests built on getBaseLoginUrl retry once through the
 * proxy host after setProxyLoginUrl switches the shared Login_URL. Session-scoped requests send
 * whatever token elariLogin last saved through SharedPreferencesHelper.
 */
package com.brasavel.capsule.http;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.models.callback_deviceselement.CallbackDevicesElement;
import com.models.subscriptions_dev_info.SubDevicesInfo;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.ui.setting.blockcontent.Models.AppTreeViewElement;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.ForbiddanceMenuActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElariApi {

    /**
     * Host for elariFindUser, elariNodeInfo, elariLs, the schedule calls and
     * getAccountVersionInfo. None of these requests retry through the proxy.
     */
    public static String BASE_URL = "https://dev-api.example/";
    /**
     * Query fragment placed after "?" in many ApiEnum paths. Because the query is already open,
     * callers add their own parameters with "&name=value".
     */
    static String DEBUG_APIKEY = "ApiKey=debug";
    /**
     * Host for the four ticket calls. They authenticate with the getFreshdeskAuth header and do
     * not send the session token.
     */
    static String FRESHDESK_BASE_URL = "https://helpdesk.example/";
    /**
     * Host used only by elariStop and elariRunPay.
     */
    public static String WAPCLICK_BASE_URL = "https://partner-api.example/";
    public static final String SUBSCRIBE_MOBILE = "1";
    public static final String SUBSCRIBE_CARD = "2";
    public static final int TMP_MAIN_CID = 13;
    /**
     * Holds the quoted ApiKey pair followed by a trailing comma. A body that starts with "{" plus
     * this value therefore needs at least one more pair before its closing brace to stay valid
     * JSON.
     */
    static String DEBUG_POSTBODY_APIKEY = toJsonStr("ApiKey", "debug") + ",";
    /**
     * Host for the chat, Velvidor, device-list and device-settings requests. None of these
     * requests retry through the proxy.
     */
    public static String TELEGRAM_BASE_URL = "https://apps-api.example/";
    public static String BASE_URL_LOGIN = "https://apps-api.example/";
    /**
     * Value that setProxyLoginUrl copies into Login_URL when a request on the login host gets no
     * answer.
     */
    public static String BASE_PROXY_URL_LOGIN = "https://apps-api.example/";
    /**
     * Rolling suffix, from 0 to 999, added to an ApiEnum type to form a loader id. It is shared by
     * every method, so a call to any endpoint advances it. For example, 998 becomes 999 on the
     * next call, and the call after that wraps it to 0.
     */
    private static int shift = 0;
    /**
     * Mutable host read by getBaseLoginUrl. It is read inside loadInBackground, so the value at
     * send time counts, not the value when the method was called.
     */
    public static String Login_URL = "https://apps-api.example/";

    /**
     * Produces "key":value with the value escaped by JSONObject.quote. The key is inserted as is,
     * so only literal keys are passed. A null value becomes the quoted text null; for example,
     * toJsonStr("login", null) gives "login":"null".
     */
    private static String toJsonStr(String key, String val) {
        return "\"" + key + "\":" + JSONObject.quote(val == null ? "null" : val);
    }

    /**
     * Sends an int as a quoted string; for example, toJsonStr("id", 42) gives "id":"42". Short and
     * byte arguments such as access and sex widen to this overload, so they are quoted too.
     */
    private static String toJsonStr(String key, int val) {
        return "\"" + key + "\":" + "\"" + val + "\"";
    }

    /**
     * Same quoting for long values; for example, an account_id of 9000000000 gives
     * "account_id":"9000000000".
     */
    private static String toJsonStr(String key, long val) {
        return "\"" + key + "\":" + "\"" + val + "\"";
    }

    /**
     * Booleans go out unquoted, as JSON literals; for example, "app_disabled":true.
     */
    private static String toJsonStr(String key, boolean val) {
        return "\"" + key + "\":" + val;
    }

    /**
     * Unquoted-number variant, used for the ticket's priority and status; for example,
     * "priority":1 rather than "priority":"1".
     */
    private static String toJsonStrInt(String key, int val) {
        return "\"" + key + "\":" + val;
    }

    /**
     * Builds a Basic authorization value from a fixed credential string. NO_WRAP keeps the Base64
     * text on one line, as a single header value needs.
     */
    private static String getFreshdeskAuth() {
        return "Basic " + Base64.encodeToString("YOUR_FRESHDESK_API_KEY:X".getBytes(), Base64.NO_WRAP);
    }

    /**
     * Reads Login_URL at call time. After any retry has called setProxyLoginUrl, this returns the
     * proxy host.
     */
    private static String getBaseLoginUrl() {
        return Login_URL;
    }

    /**
     * Changes process-wide state. Nothing in this class sets Login_URL back, so after one retry
     * every later getBaseLoginUrl request, first attempts included, goes to the proxy host.
     */
    private static void setProxyLoginUrl() {
        Login_URL = BASE_PROXY_URL_LOGIN;
    }

    /**
     * Receives the outcome of each request. onSuccess gets the raw response text unparsed, and
     * onError carries no detail. Loader-based methods call these from onLoadFinished, which
     * LoaderManager runs on the main thread. setChatSettingFromReceiver calls them on whatever
     * thread invoked it.
     */
    public interface iElariApiCallBAck {
        void onError();

        void onSuccess(String json);
    }

    /**
     * Pairs an HTTP method and a path, relative to whichever host the calling method picks, with a
     * base loader id. Bases are spaced 1000 apart and shift stays within 0 to 999, so each
     * endpoint's ids stay inside its own block. For example, ELARI_LOGIN spans 401000 to 401999
     * and never reaches ELARI_REGISTER's 402000.
     */
    public enum ApiEnum {
        ELARI_LOGIN("POST", "eap/login", 401000),
        ELARI_REGISTER("POST", "eap/register", 402000),
        ELARI_CHECKMSISDN("POST", "eap/msisdn?" + DEBUG_APIKEY, 403000),
        ELARI_SENDPASSRESTORCODE("GET", "eap/password?" + DEBUG_APIKEY, 404000),
        ELARI_UPDATEPASS("POST", "eap/password", 405000),
        ELARI_FINDUSER("GET", "eap/find_user?" + DEBUG_APIKEY, 406000),
        ELARI_NODEINFO("GET", "ecp/node?" + DEBUG_APIKEY, 407000),
        ELARI_LS("GET", "ecp/ls?" + DEBUG_APIKEY, 408000),
        ELARI_STOP("GET", "partner/stop?" + DEBUG_APIKEY, 409000),
        ELARI_RUNPAY("GET", "partner/runpay?" + DEBUG_APIKEY, 410000),

        ELARI_DELETE_ACCOUNT("POST", "/eap/dropuser", 411000),
        ELARI_CALLS_TOTAL_LEFT("POST", "ecp/calls/last", 412000),
        ELARI_CALLS_CANMAKECALL("POST", "ecp/calls/canmakecall", 413000),
        ELARI_CALLS_MAKECALL("POST", "ecp/calls/makecall", 414000),
        ELARI_CALLS_HISTORY("POST", "ecp/calls/history", 415000),
        ELARI_NEWS_NOTIFICATIONS("POST", "ecp/ads/list", 416000),
        ELARI_SUBSCRAPTIONS_LIST("POST", "ecp/subscriptions/list", 417000),
        ELARI_UPDATE_USER_DEVICEIMEI("POST", "ecp/syncdevices", 418000),


        ELARI_REQUEST_CALL_BACK("POST", "tlg/askcall", 419000),

        ELARI_START_AUTOANSER("POST", "calls/autocall", 420000),
        ELARI_GET_GIFTS_LIST("POST", "ecp/subscriptions/giveaways", 421000),
        ELARI_GET_GIFT("POST", "ecp/subscriptions/subscribe", 422000),

        ELARI_GET_ACCOUNT_INFO("GET", "esu/info?" + DEBUG_APIKEY, 423000),
        ELARI_SET_APP_VERSIONS("POST", "esu/setversion", 424000),
        ELARI_SET_APP_COUNTRY("POST", "esu/setcountry", 425000),

        ELARI_RESETDEVICE("POST", "ecp/resetdevice", 426000),
        ELARI_ARIEL_CHECKBOUND("POST", "/ariel/checkbound", 427000),

        // schedwler
        ELARI_SCH_GET_RANGE("GET", "ecp/sch/range?" + DEBUG_APIKEY, 500000),
        ELARI_SCH_DELETE_RANGE("POST", "ecp/sch/range/delete", 501000),
        ELARI_SCH_MODIFY_RANGE("POST", "ecp/sch/range", 502000),
        ELARI_SCH_LS("GET", "ecp/sch/ls?" + DEBUG_APIKEY, 503000),
        /**
         * Also used by setChatSearchPossibility, which sends it to TELEGRAM_BASE_URL. Both callers
         * draw ids from the same 504000 block, separated only by the current shift.
         */
        ELARI_SCH_SET_GLOBAL_FORBIDDEN("POST", "ecp/devconf", 504000),
        ELARI_SCH_GET_GLOBAL_FORBIDDEN("GET", "ecp/devconf?" + DEBUG_APIKEY, 505000),

        // Freshdesk
        ELARI_FRESHDESK_NEW_TASK("POST", "api/v2/tickets", 600000),
        ELARI_FRESHDESK_NEW_TASK_ATTACH("POST", "api/v2/tickets", 601000),
        /**
         * The path ends in a bare "?", so elariGetFreshdeskTasks appends "email=" directly,
         * without "&".
         */
        ELARI_FRESHDESK_GET_TASKS("GET", "api/v2/tickets?", 602000),
        /**
         * String.format fills the placeholder. For example, taskNum "17" yields
         * api/v2/tickets/17?include=conversations, and a null taskNum yields the text null in the
         * path.
         */
        ELARI_FRESHDESK_GET_TASK_WITH_CONVERSATIONS("GET", "api/v2/tickets/%s?include=conversations", 603000), // %s is the ticket ID

        // other
        ELARI_GET_APN("-", "-", 604000),

        //Telegram
        ELARI_TELEGRAM_GET_CHAT_LIST("GET", "ecp/tlg/contact?" + DEBUG_APIKEY, 701000),
        /**
         * Shared by setChatSetting, which runs through a loader, and setChatSettingFromReceiver,
         * which sends directly.
         */
        ELARI_TELEGRAM_SET_CHAT_SETTINGS("POST", "ecp/tlg/access", 702000),
        ELARI_TELEGRAM_GET_CHAT_STATISTICS("GET", "ecp/tlg/msg_stat?" + DEBUG_APIKEY, 703000),

        //Velvidor
        ELARI_VELVIDOR_START_BINDING("POST", "ecp/devlink2", 704000),
        /**
         * Same path as ELARI_VELVIDOR_START_BINDING. The two calls differ only by body
         * (sendCodeBindingVelvidor adds login and code) and by loader-id block.
         */
        ELARI_VELVIDOR_CODE_BINDING("POST", "ecp/devlink2", 705000),
        ELARI_VELVIDOR_DEV_INFO("POST", "ecp/devinfo", 706000),

        ELARI_GET_CHAT_HISTORY("POST", "/ecp/tlg/getmsgs", 707000),
        ELARI_GET_CHATS("POST", "/ecp/tlg/getchats", 708000),
        /**
         * Qualified reference to the same DEBUG_APIKEY fragment the other entries use unqualified.
         */
        ELARI_GET_DEVICE_LIST("GET", "ecp/devinfo?" + ElariApi.DEBUG_APIKEY, 709000),
        ELARI_UNBOUND_DEVICE("POST", "ecp/unbounddevice", 710000),
        ELARI_VELVIDOR_GET_TRIAL_PERIOD("POST", "ecp/tlg/getkidgramtrial", 711000),
        /**
         * Same path and method as ELARI_SCH_GET_GLOBAL_FORBIDDEN, but elariGetDeviceSettings sends
         * it to TELEGRAM_BASE_URL, in a separate id block.
         */
        ELARI_VELVIDOR_GET_SETTINGS("GET", "ecp/devconf?" + DEBUG_APIKEY, 712000);

        /**
         * Path text appended to a host. It may already contain a query, as the DEBUG_APIKEY
         * entries do.
         */
        String url;
        /**
         * Passed to the ElariUtils send method as the request method.
         */
        String methodType;
        /**
         * Used only to derive loader ids, never sent to a server. ELARI_GET_APN exists only for
         * this value, since its method and path are placeholders that no code reads.
         */
        int type;

        ApiEnum(String method, String url, int type) {
            this.url = url;
            this.methodType = method;
            this.type = type;
        }
    }

    /**
     * Entry point for a first login attempt. It delegates with isSecondCall false, so a null or
     * empty answer triggers one retry through the proxy.
     */
    public static void elariLogin(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String username, final String password, String version, String lang) {
        elariLogin(lm, cnt, callback, username, password, version, lang, false);
    }

    /**
     * Sends the login, and on a zero error code stores the returned token for later requests.
     * Every other session-scoped method here reads that token through getToken.
     */
    public static void elariLogin(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String username, final String password, String version, String lang, boolean isSecondCall) {
        // A null LoaderManager starts nothing, and the callback is never called. Every
        // loader-based method in this class has the same guard.
        if (lm != null) {
            // Moves shift one step before forming the id. For example, with shift at 5 the login
            // id becomes 401006, and with shift at 999 it wraps to 0, giving 401000.
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_LOGIN.type + shift;
            // Each call gets a new id, so restartLoader starts a fresh loader rather than handing
            // back one that already holds an earlier answer. The forceLoad at the end is what runs
            // loadInBackground, since this AsyncTaskLoader does not start loading by itself.
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            // Built on the background thread, so a proxy switch made by an earlier
                            // retry already applies here.
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_LOGIN.url;
                            String postBody = "";
                            LoginRequest loginRequest = new LoginRequest();
                            loginRequest.setLogin(username);
                            loginRequest.setLang(lang);
                            loginRequest.setPackageVersion(version);
                            loginRequest.setPass(password);
                            loginRequest.setPackageName(App.appContext.getPackageName());
                            // The push id comes from the preference stored under FCM_TOKEN and
                            // goes into the body alongside login, password, language and package
                            // data.
                            loginRequest.setPushId(new SharedPreferencesHelper(App.appContext).getCustomValue("FCM_TOKEN"));
                            // Gson serializes the LoginRequest fields, so the body's keys follow
                            // LoginRequest's field names, not the toJsonStr helpers used
                            // elsewhere.
                            postBody = new Gson().toJson(loginRequest);
                            // Every sendRestHttps call in this class passes an empty last argument
                            // and relies on the body alone.
                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_LOGIN.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    // A null or empty answer counts as no answer from the host. Only the first
                    // attempt retries; the second falls through to the callback step below.
                    if (result == null || result.isEmpty()) {
                        // no answer from the main host: retry once through the proxy host
                        if (!isSecondCall) {
                            // The proxy switch must come before the recursive call, because that
                            // call builds its URL through getBaseLoginUrl.
                            ElariApi.setProxyLoginUrl();
                            ElariApi.elariLogin(lm, cnt, callback, username, password, version, lang, true);
                            // Destroying this loader after starting the retry does not affect the
                            // retry. Its id differs, since the retry advanced shift by one step or
                            // wrapped it from 999 to 0.
                            lm.destroyLoader(contentType);
                            return;
                        }
                    } else {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            // For example, {"error":0,"token":"abc"} saves abc and then reaches
                            // onSuccess with the full text. {"error":3} goes to onError. A body
                            // without an error key throws inside getInt and lands in the catch.
                            if (jsonObj.getInt("error") == 0) {
                                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(App.appContext);
                                // If error is 0 but no token key exists, getString throws, nothing
                                // is saved, and the catch path still ends in onSuccess.
                                sharedPreferencesHelper.saveToken(jsonObj.getString("token"));

                            } else {
                                // This is the only place where a non-empty answer gives onError.
                                // The return also skips the onSuccess step below.
                                if (callback != null) callback.onError();
                                lm.destroyLoader(contentType);
                                return;
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed. The raw text then reaches
                            // onSuccess, so a non-JSON answer such as OK is reported as success
                            // without any token being saved.
                            e.printStackTrace();
                        }
                    }
                    // Reached for a non-empty answer without a non-zero error, and for an empty one
                    // on the second attempt.
                    // An empty string is non-null, so it goes to onSuccess.
                    if (result != null && callback != null) callback.onSuccess(result);
                    else if (callback != null) callback.onError();
                    // Frees this id once the result is delivered, so the finished loader is not
                    // kept or delivered again.
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, so a missing answer gets one retry through the proxy
     * host.
     */
    public static void elariRegister(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String username, final String password, final String msisdn, final String client_id, String timezone, String packageName, String lang, String version, String code, String nickname) {
        elariRegister(lm, cnt, callback, username, password, msisdn, client_id, timezone, packageName, lang, version, code, nickname, false);
    }

    /**
     * Builds the JSON body by hand. Each optional field is sent only when it is non-null and
     * non-empty, and each carries its own trailing comma except nickName. nickName is the closing
     * pair, so it is appended without one; without it, the last comma is dropped. Retries once
     * through the proxy like elariLogin, but does not parse the answer.
     */
    public static void elariRegister(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String username, final String password, final String msisdn, final String client_id, String timezone, String packageName, String lang, String version, String code, String nickname, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_REGISTER.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_REGISTER.url;
                            String postBody = "";
                            // Example: username "ann" and password "p", with every other field
                            // null or empty, produce
                            // {"ApiKey":"debug","debug_confirm":"1","login":"ann","pass":"p"}. The
                            // trailing comma after pass is removed before the brace is added.
                            postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("debug_confirm", 1) + ",";
                            if (username != null && !username.equals(""))
                                postBody += toJsonStr("login", username) + ",";
                            if (password != null && !password.equals(""))
                                postBody += toJsonStr("pass", password) + ",";
                            if (msisdn != null && !msisdn.equals(""))
                                postBody += toJsonStr("msisdn", msisdn) + ",";
                            if (client_id != null && !client_id.equals(""))
                                postBody += toJsonStr("client_id", client_id) + ",";
                            if (timezone != null && !timezone.equals(""))
                                postBody += toJsonStr("timezone", timezone) + ",";
                            if (packageName != null && !packageName.equals(""))
                                postBody += toJsonStr("packageName", packageName) + ",";
                            if (lang != null && !lang.equals(""))
                                postBody += toJsonStr("lang", lang) + ",";
                            if (version != null && !version.equals(""))
                                postBody += toJsonStr("packageVersion", version) + ",";
                            if (code != null && !code.equals(""))
                                postBody += toJsonStr("code", code) + ",";
                            if (nickname != null && !nickname.equals(""))
                                postBody += toJsonStr("nickName", nickname) + "";
                            if (postBody.endsWith(",")) postBody = postBody.substring(0, postBody.length() - 1);
                            postBody += "}";
                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_REGISTER.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    // Only null or empty first answers retry. The body is never parsed here, so an
                    // error payload from the server still reaches onSuccess.
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariRegister(lm, cnt, callback, username, password, msisdn, client_id, timezone, packageName, lang, version, code, nickname, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    // The else belongs to the inner if. With a null callback nothing happens; with
                    // a callback, a null result gives onError and any other result, an empty one
                    // included, gives onSuccess.
                    if (callback != null) if (result != null) callback.onSuccess(result);
                    else callback.onError();
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling the single retry through the proxy host.
     */
    public static void elariCheckMSISDN(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String token, final String msisdn, final int main, final String code) {
        elariCheckMSISDN(lm, cnt, callback, token, msisdn, main, code, false);
    }

    /**
     * Sends every value in the query string and uses sendPost with the URL alone, so no body goes
     * out. Token, msisdn and code are appended raw, without Uri.encode.
     */
    public static void elariCheckMSISDN(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String token, final String msisdn, final int main, final String code, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_CHECKMSISDN.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_CHECKMSISDN.url;
                            // Example: token "t", msisdn "79", main 1 and a null code give
                            // msisdn?ApiKey=debug&token=t&msisdn=79&main=1. Empty token, msisdn or
                            // code strings are skipped just like null ones.
                            if (token != null && !token.equals(""))
                                URL += "&token=" + token;
                            if (msisdn != null && !msisdn.equals(""))
                                URL += "&msisdn=" + msisdn;
                            // main is always sent, including when it is 0.
                            URL += "&main=" + main;
                            if (code != null && !code.equals(""))
                                URL += "&code=" + code;
                            return ElariUtils.sendPost(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariCheckMSISDN(lm, cnt, callback, token, msisdn, main, code, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    // The callback is used without a null check, so callers of this method pass a
                    // non-null callback.
                    if (result != null) callback.onSuccess(result);
                    else callback.onError();
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, allowing one retry through the proxy host.
     */
    public static void elariSendPassRestoreCode(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String msisdn, final String login) {
        elariSendPassRestoreCode(lm, cnt, callback, msisdn, login, false);
    }

    /**
     * Sends a GET with no body; msisdn and login travel in the query.
     */
    public static void elariSendPassRestoreCode(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String msisdn, final String login, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SENDPASSRESTORCODE.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_SENDPASSRESTORCODE.url;

                            // msisdn goes in as is, while login is passed through Uri.encode. For
                            // example, login "a b" becomes a%20b, and msisdn "79" becomes
                            // &msisdn=79.
                            if (msisdn != null && !msisdn.equals(""))
                                URL += "&msisdn=" + msisdn;
                            if (login != null && !login.equals(""))
                                URL += "&login=" + Uri.encode(login);
                            return ElariUtils.sendRestHttps(URL, null, ApiEnum.ELARI_SENDPASSRESTORCODE.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariSendPassRestoreCode(lm, cnt, callback, msisdn, login, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    // Like elariCheckMSISDN, this uses the callback without a null guard, so it
                    // must be non-null.
                    if (result != null) callback.onSuccess(result);
                    else callback.onError();
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, allowing one retry through the proxy host.
     */
    public static void elariUpdatePass(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String msisdn, final String login, final String code, final String pass) {
        elariUpdatePass(lm, cnt, callback, msisdn, login, code, pass, false);
    }

    /**
     * Builds a JSON body by hand from msisdn, login, code and pass. Each is included only when
     * non-null and non-empty.
     */
    public static void elariUpdatePass(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String msisdn, final String login, final String code, final String pass, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_UPDATEPASS.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_UPDATEPASS.url;
                            String postBody = "";
                            postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("debug_confirm", 1) + ",";
                            if (msisdn != null && !msisdn.equals(""))
                                postBody += toJsonStr("msisdn", msisdn) + ",";
                            if (login != null && !login.equals(""))
                                postBody += toJsonStr("login", login) + ",";
                            if (code != null && !code.equals(""))
                                postBody += toJsonStr("code", code) + ",";
                            // pass is written as the closing pair, so it carries no trailing
                            // comma. This body has no comma-trimming step like elariRegister's.
                            if (pass != null && !pass.equals(""))
                                postBody += toJsonStr("pass", pass) + "";
                            postBody += "}";
                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_UPDATEPASS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariUpdatePass(lm, cnt, callback, msisdn, login, code, pass, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    // The callback is required to be non-null here too.
                    if (result != null) callback.onSuccess(result);
                    else callback.onError();
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Looks up a user on BASE_URL with a GET built by downloadJson. This request has no retry and
     * no shift.
     */
    public static void elariFindUser(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String login) {
        if (lm != null) {
            // The id is the bare 406000 with no shift. A second call before the first finishes
            // reuses that id, and restartLoader replaces the earlier loader.
            final int contentType = ApiEnum.ELARI_FINDUSER.type;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = BASE_URL + ApiEnum.ELARI_FINDUSER.url;
                            // The login is Uri-encoded; for example, login "x@y" is sent as
                            // &login=x%40y. An empty or null login leaves only the ApiKey
                            // parameter.
                            if (login != null && !login.equals(""))
                                URL += "&login=" + Uri.encode(login);
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    // Used without a null guard, so callers must pass a callback.
                    if (result != null) callback.onSuccess(result);
                    else callback.onError();
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Reads node data from BASE_URL. Like elariFindUser it uses a fixed id, here 407000, so
     * repeated calls replace one another's loader.
     */
    public static void elariNodeInfo(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String cid) {
        if (lm != null) {
            final int contentType = ApiEnum.ELARI_NODEINFO.type;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = BASE_URL + ApiEnum.ELARI_NODEINFO.url;
                            // cid is optional; a null or empty value sends only the ApiKey
                            // parameter.
                            if (cid != null && !cid.equals(""))
                                URL += "&cid=" + cid;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Requests a listing from BASE_URL with the session token, fixed flag parameters and the
     * device id. The id is fixed at 408000, without shift.
     */
    public static void elariLs(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String cid, final String IMEI) {
        if (lm != null) {
            final int contentType = ApiEnum.ELARI_LS.type;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            // The saved token has every "+" turned into %2B, so a plus survives
                            // the query string instead of being read as a space. Each
                            // token-reading method in this class does the same.
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_LS.url;
                            if (cid != null && !cid.equals(""))
                                URL += "&cid=" + cid;
                            URL += "&token=" + userSessionId;
                            URL += "&poster_type=L";
                            URL += "&info=1";
                            URL += "&subs=1";
                            URL += "&dev_type=clk";
                            URL += "&groups=1";
                            // IMEI is concatenated as is; a null IMEI becomes the text null in the
                            // query, for example &man_id=null.
                            URL += "&man_id=" + IMEI;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Sends a stop request for one sub_id to WAPCLICK_BASE_URL with the session token in the
     * query.
     */
    public static void elariStop(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String subID) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_STOP.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            // partner/stop
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = WAPCLICK_BASE_URL + ApiEnum.ELARI_STOP.url;
                            URL += "&token=" + userSessionId;
                            // subID is appended raw, so callers supply a query-ready value.
                            URL += "&sub_id=" + subID;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Same request shape as elariStop, but on the runpay path and the 410000 id block.
     */
    public static void elariRunPay(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String subID) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_RUNPAY.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            // partner/runpay
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = WAPCLICK_BASE_URL + ApiEnum.ELARI_RUNPAY.url;
                            URL += "&token=" + userSessionId;
                            URL += "&sub_id=" + subID;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }


    // schedwler >>>>>>
    public synchronized static void elariSchGetRanges(final LoaderManager lm, final int dayOfWeak, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType) {
        // The method is synchronized on the ElariApi class, which covers the shift step and the
        // restartLoader call. The network request itself runs later in loadInBackground, outside
        // that lock.
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_GET_RANGE.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_GET_RANGE.url;
                            URL += "&token=" + userSessionId;
                            URL += "&man_id=" + imei;
                            URL += "&dev_type=" + devType;
                            // A dayOfWeak of 0 leaves the dow parameter out; any other value is
                            // sent as is, so 3 adds &dow=3.
                            if (dayOfWeak != 0) URL += "&dow=" + dayOfWeak;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Sends a delete of one range by id for a device, as a JSON body posted through sendPost.
     */
    public synchronized static void elariSchDeleteRanges(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType, final int id) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_DELETE_RANGE.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                // The loader id parameter is named loaderId so that the captured range id, used in
                // the body below, is not shadowed inside this anonymous class.
                @Override
                public Loader<String> onCreateLoader(int loaderId, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_DELETE_RANGE.url;
                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", imei) + ",";
                            postParams += toJsonStr("dev_type", devType) + ",";
                            // The id is the closing pair and is quoted as a string; for example,
                            // 12 gives "id":"12".
                            postParams += toJsonStr("id", id);
                            postParams += "}";
                            return ElariUtils.sendPost(URL, postParams);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Sends a range with its day, times and app ids. A positive id is included in the body, and an
     * id of zero or less leaves the id pair out.
     */
    public synchronized static void elariSchModifyRanges(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final int dow, final int id, final String from, final String to, final ArrayList<Integer> cids, final String devType) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_MODIFY_RANGE.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                // loaderId avoids shadowing the id argument, which the body needs below.
                @Override
                public Loader<String> onCreateLoader(int loaderId, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_MODIFY_RANGE.url;
                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", imei) + ",";
                            postParams += toJsonStr("dev_type", devType) + ",";
                            if (id > 0)
                                postParams += toJsonStr("id", id) + ",";
                            postParams += toJsonStr("dow", dow) + ",";
                            postParams += toJsonStr("from", from) + ",";
                            postParams += toJsonStr("to", to) + ",";
                            // Gson turns the list into a JSON array, so [4, 9] becomes
                            // "cids":[4,9]. A null list becomes "cids":null. Example full body for
                            // id 0, dow 2, from "08:00", to "09:30" and cids [4]: ...
                            // "dev_type":"clk","dow":"2","from":"08:00","to":"09:30","cids":[4]}.
                            postParams += "\"cids\":" + new Gson().toJson(cids);
                            postParams += "}";
                            return ElariUtils.sendPost(URL, postParams);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Lists items for a device on BASE_URL. The cid value comes from ElariUtils.getCidBlocksApps
     * for the given device type, and the same type is sent as dev_type.
     */
    public static void elariSchLs(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String IMEI, final String mDeviceType) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_LS.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_LS.url;
                            URL += "&token=" + userSessionId;
                            URL += "&poster_type=L";
                            URL += "&info=1";
                            URL += "&cid=" + ElariUtils.getCidBlocksApps(mDeviceType);
                            URL += "&subs=1";
                            URL += "&dev_type=" + mDeviceType;
                            URL += "&groups=1";
                            URL += "&man_id=" + IMEI;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * GET counterpart of elariSetGlobalForbidden on the same path. Unlike the setter, it is not
     * synchronized.
     */
    public static void elariGetGlobalForbidden(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String IMEI, final String devType) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_GET_GLOBAL_FORBIDDEN.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_GET_GLOBAL_FORBIDDEN.url;
                            URL += "&token=" + userSessionId;
                            URL += "&dev_type=" + devType;
                            URL += "&man_id=" + IMEI;
                            return ElariUtils.downloadJson(URL);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts the app_disabled flag for one device. The boolean is written unquoted, for example
     * "app_disabled":false.
     */
    public synchronized static void elariSetGlobalForbidden(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType, final boolean appDisabled) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_SET_GLOBAL_FORBIDDEN.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = BASE_URL + ApiEnum.ELARI_SCH_SET_GLOBAL_FORBIDDEN.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", imei) + ",";
                            postParams += toJsonStr("dev_type", devType) + ",";
                            postParams += toJsonStr("app_disabled", appDisabled);
                            postParams += "}";
                            return ElariUtils.sendPost(URL, postParams);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Builds a ForbiddanceTimeElement from a time range and the checked app ids, with no network
     * call. New AppTreeViewElement copies are made, so the static base list is left unmodified.
     */
    public static ForbiddanceTimeElement addForbiddanceElem(String from, String to, int id, int dow, ArrayList<Integer> cids) {
        ArrayList<AppTreeViewElement> appsList = new ArrayList<AppTreeViewElement>();
        AppTreeViewElement tmpElem;
        boolean isCheck = false;
        // Reads the static ForbiddanceMenuActivity.baseAppsElem, so that list must be filled
        // first. If it is empty, the result carries an empty app list.
        for (AppTreeViewElement elem : ForbiddanceMenuActivity.baseAppsElem) {
            // An element counts as checked when its id is contained in cids; for example, with
            // cids [3, 7], the element with id 7 is checked and the one with id 5 is not.
            isCheck = (cids.contains(elem.getId()));
            tmpElem = new AppTreeViewElement().setName(elem.getName()).setIsCheck(isCheck).setVisible(true).setIsGroup(elem.getIsGroup()).setId(elem.getId()).setIcon(elem.getIcon()).setParentId(elem.getParentId());
            appsList.add(tmpElem);
        }
        // This second pass must follow the first, because hasCheckElementInGroup reads the check
        // states of the whole new list. Entries that are not groups take their visibility from
        // that call, and groups take it from their own check state.
        for (AppTreeViewElement elem : appsList) {
            if (!elem.getIsGroup()) {
                elem.setVisible(AppTreeViewElement.hasCheckElementInGroup(appsList, elem));
            } else
                elem.setVisible(elem.getIsCheck());
        }
        return new ForbiddanceTimeElement().setFrom(from).setTo(to).setId(id).setDow(dow).setAppsElem(appsList);
    }
    // <<<<<<< schedwler

    public synchronized static void elariAddFreshdeskTask(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String description, final String subject, String email, String phone, String name, String imei, String modelType) {
        // Creates a support ticket as a hand-built JSON body on FRESHDESK_BASE_URL, authorized
        // with getFreshdeskAuth. description and subject are dereferenced, so they must be
        // non-null.
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_FRESHDESK_NEW_TASK.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = FRESHDESK_BASE_URL + ApiEnum.ELARI_FRESHDESK_NEW_TASK.url;
                            String postParams = "{";
                            // Newlines become four spaces and double quotes become single quotes.
                            // For example, a description of a, newline, b "x" is sent as a    b
                            // 'x'.
                            postParams += toJsonStr("description", description.replaceAll("\n", "    ").replaceAll("\"", "'")) + ",";
                            postParams += toJsonStr("subject", subject.replaceAll("\"", "'")) + ",";
                            postParams += toJsonStr("email", email) + ",";
                            // priority 1 and status 2 are sent as unquoted numbers through
                            // toJsonStrInt.
                            postParams += toJsonStrInt("priority", 1) + ",";
                            postParams += toJsonStrInt("status", 2) + ",";
                            postParams += toJsonStr("phone", phone) + ",";
                            postParams += toJsonStr("name", name) + ",";
                            // Builds the custom_fields object. A non-null imei is inserted
                            // unquoted, modelType is quoted, and a trailing comma is removed. For
                            // example, imei "123" with a null modelType gives
                            // "custom_fields":{"cf_imei":123}, and both null gives
                            // "custom_fields":{}.
                            postParams += "\"custom_fields\":{";
                            if (imei != null)
                                postParams += "\"cf_imei\":" + imei + ",";
                            if (modelType != null)
                                postParams += "\"cf_elari\":" + JSONObject.quote(modelType);
                            if (postParams.endsWith(",")) postParams = postParams.substring(0, postParams.length() - 1);
                            postParams += "},";
                            // The email is repeated as the only element of cc_emails. A null email
                            // becomes the quoted text null.
                            postParams += "\"cc_emails\":[" + JSONObject.quote(email == null ? "null" : email) + "]";

                            postParams += "}";

                            // The third argument carries the Basic authorization value, unlike the
                            // session-token requests.
                            return ElariUtils.sendPost(URL, postParams, getFreshdeskAuth());
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Creates the same ticket as elariAddFreshdeskTask but as named fields plus a file at
     * filePath, sent through sendRESTWithAttachments with the entry's POST method.
     */
    public synchronized static void elariAddFreshdeskTaskAttach(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String description, final String subject, String email, String phone, String name, String imei, String modelType, String filePath) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_FRESHDESK_NEW_TASK_ATTACH.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = FRESHDESK_BASE_URL + ApiEnum.ELARI_FRESHDESK_NEW_TASK_ATTACH.url;

                            Map<String, String> params = new HashMap<>(2);
                            // Applies the same newline and quote replacements as the JSON variant,
                            // so description and subject must be non-null here too.
                            params.put("description", description.replaceAll("\n", "    ").replaceAll("\"", "'"));
                            params.put("subject", subject.replaceAll("\"", "'"));
                            params.put("email", email);
                            params.put("priority", "" + 1);
                            params.put("status", "" + 2);
                            params.put("phone", phone);
                            params.put("name", name);
                            // Bracketed names such as custom_fields[cf_imei] carry the nested
                            // fields as flat form entries. A null imei or modelType simply leaves
                            // that entry out.
                            if (imei != null) params.put("custom_fields[cf_imei]", "" + imei);
                            if (modelType != null) params.put("custom_fields[cf_elari]", "" + modelType);
                            // The email is also sent as the single cc_emails[] entry.
                            params.put("cc_emails[]", email);

                            return ElariUtils.sendRESTWithAttachments(URL, params, filePath, ApiEnum.ELARI_FRESHDESK_NEW_TASK_ATTACH.methodType, getFreshdeskAuth());
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Lists tickets for one email address with a GET through sendREST and the Basic authorization
     * value.
     */
    public static void elariGetFreshdeskTasks(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String account) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_FRESHDESK_GET_TASKS.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = FRESHDESK_BASE_URL + ApiEnum.ELARI_FRESHDESK_GET_TASKS.url;
                            // For example, account "a+b@x" is encoded as a%2Bb%40x, giving
                            // tickets?email=a%2Bb%40x&include=description.
                            URL += "email=" + Uri.encode(account) + "&include=description";
                            return ElariUtils.sendREST(URL, null, ApiEnum.ELARI_FRESHDESK_GET_TASKS.methodType, getFreshdeskAuth());
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Fetches one ticket with its conversations through a GET with the Basic authorization value.
     */
    public static void elariGetFreshdeskTaskWithConversations(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String taskNum) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_FRESHDESK_GET_TASK_WITH_CONVERSATIONS.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = FRESHDESK_BASE_URL + String.format(ApiEnum.ELARI_FRESHDESK_GET_TASK_WITH_CONVERSATIONS.url, taskNum);
                            return ElariUtils.sendREST(URL, null, ApiEnum.ELARI_FRESHDESK_GET_TASK_WITH_CONVERSATIONS.methodType, getFreshdeskAuth());
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Downloads APN settings JSON through ElariUtils.getUrlContent. Only the type of ELARI_GET_APN
     * is used, for the loader id.
     */
    public static void elariGetAPNSettings(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String deviceType) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_GET_APN.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            // DeviceType.isApex picks between two fixed settings files; every
                            // other device type gets the general file.
                            String url = DeviceType.isApex(deviceType)
                                    ? "https://cdn.example/settings/APN_apex.json"
                                    : "https://cdn.example/settings/APN.json";
                            return ElariUtils.getUrlContent(cnt,
                                    url);
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariDeleteAccount(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, String umioxId, String apexId, String language, String umioxToken, String apexToken) {
        elariDeleteAccount(lm, cnt, callback, login, umioxId, apexId, language, umioxToken, apexToken, false);
    }

    /**
     * Posts the login, both ids, both tokens and the language in one body. Null values go out as
     * the quoted text null rather than being left out.
     */
    public static void elariDeleteAccount(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, String umioxId, String apexId, String language, String umioxToken, String apexToken, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_DELETE_ACCOUNT.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_DELETE_ACCOUNT.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("login", login) + ",";
                            postBody += toJsonStr("umioxId", umioxId) + ",";
                            postBody += toJsonStr("apexId", apexId) + ",";
                            postBody += toJsonStr("umioxToken", umioxToken) + ",";
                            postBody += toJsonStr("apexToken", apexToken) + ",";
                            postBody += toJsonStr("language", language);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_DELETE_ACCOUNT.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariDeleteAccount(lm, cnt, callback, login, umioxId, apexId, language, umioxToken, apexToken, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    // Callback step shared by the retrying methods below. A null callback is
                    // skipped, a null result gives onError, and any other result, an empty second
                    // answer included, gives onSuccess.
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariCallsTotalLeft(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei) {
        elariCallsTotalLeft(lm, cnt, callback, imei, false);
    }

    /**
     * Sends only the device id as man_id. Like every getBaseLoginUrl request here, an empty first
     * answer retries once through the proxy host.
     */
    public static void elariCallsTotalLeft(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_CALLS_TOTAL_LEFT.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_CALLS_TOTAL_LEFT.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", imei);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_CALLS_TOTAL_LEFT.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariCallsTotalLeft(lm, cnt, callback, imei, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariCallsCanMakeCall(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei) {
        elariCallsCanMakeCall(lm, cnt, callback, imei, false);
    }

    /**
     * Same single-field man_id body as elariCallsTotalLeft, posted to the canmakecall path in the
     * 413000 block.
     */
    public static void elariCallsCanMakeCall(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_CALLS_CANMAKECALL.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_CALLS_CANMAKECALL.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", imei);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_CALLS_CANMAKECALL.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariCallsCanMakeCall(lm, cnt, callback, imei, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariCallsMakeCall(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, String login, String call_type, String skip_call) {
        elariCallsMakeCall(lm, cnt, callback, imei, login, call_type, skip_call, false);
    }

    /**
     * Posts man_id, call_type, skip_call and login. All are string parameters and go out quoted.
     */
    public static void elariCallsMakeCall(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, String login, String call_type, String skip_call, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_CALLS_MAKECALL.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_CALLS_MAKECALL.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", imei) + ",";
                            postBody += toJsonStr("call_type", call_type) + ",";
                            postBody += toJsonStr("skip_call", skip_call) + ",";
                            postBody += toJsonStr("login", login);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_CALLS_MAKECALL.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariCallsMakeCall(lm, cnt, callback, imei, login, call_type, skip_call, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariCallsHistory(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei) {
        elariCallsHistory(lm, cnt, callback, imei, false);
    }

    /**
     * Posts the man_id body to the history path, with the same retry and callback handling as the
     * other calls requests.
     */
    public static void elariCallsHistory(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_CALLS_HISTORY.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_CALLS_HISTORY.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", imei);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_CALLS_HISTORY.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariCallsHistory(lm, cnt, callback, imei, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariNewsNotifications(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String lang, String login) {
        elariNewsNotifications(lm, cnt, callback, lang, login, false);
    }

    /**
     * Posts lang and login together with a platform value fixed at "0", sent quoted.
     */
    public static void elariNewsNotifications(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String lang, String login, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_NEWS_NOTIFICATIONS.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_NEWS_NOTIFICATIONS.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("lang", lang) + ",";
                            postBody += toJsonStr("login", login) + ",";
                            postBody += toJsonStr("platform", "0");
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_NEWS_NOTIFICATIONS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariNewsNotifications(lm, cnt, callback, lang, login, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariSubsciptionsList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login) {
        elariSubsciptionsList(lm, cnt, callback, login, false);
    }

    public static void elariSubsciptionsList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SUBSCRAPTIONS_LIST.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_SUBSCRAPTIONS_LIST.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            // login is passed through CommonUtils.respaceJtoA before quoting. The
                            // getGift, updateUserDevicesImei, startAutoanser and getVelviDorHistory
                            // bodies do the same.
                            postBody += toJsonStr("login", CommonUtils.respaceJtoA(login));
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_SUBSCRAPTIONS_LIST.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariSubsciptionsList(lm, cnt, callback, login, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariUpdateUserDevicesImei(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, ArrayList<SubDevicesInfo> devicesImei) {
        elariUpdateUserDevicesImei(lm, cnt, callback, login, devicesImei, false);
    }

    public static void elariUpdateUserDevicesImei(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, ArrayList<SubDevicesInfo> devicesImei, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_UPDATE_USER_DEVICEIMEI.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_UPDATE_USER_DEVICEIMEI.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("login", CommonUtils.respaceJtoA(login)) + ",";
                            // Gson writes the device list as a JSON array whose element keys
                            // follow SubDevicesInfo's fields. A null list gives "devices":null.
                            postBody += "\"devices\":" + new Gson().toJson(devicesImei);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_UPDATE_USER_DEVICEIMEI.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariUpdateUserDevicesImei(lm, cnt, callback, login, devicesImei, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariRequestCallBack(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String email, String phone, ArrayList<CallbackDevicesElement> devices) {
        elariRequestCallBack(lm, cnt, callback, email, phone, devices, false);
    }

    public static void elariRequestCallBack(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String email, String phone, ArrayList<CallbackDevicesElement> devices, boolean isSecondCall) {
        if (lm != null) {
            // The version, OS label and Build.MODEL are read on the calling thread before the
            // loader starts, and the background code captures them as finals.
            final String version = "3.5.4";
            final String os_version = "Android";
            final String phone_model = Build.MODEL;
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_REQUEST_CALL_BACK.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_REQUEST_CALL_BACK.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("version", version) + ",";
                            postBody += toJsonStr("os_version", os_version) + ",";
                            postBody += toJsonStr("phone_model", phone_model) + ",";
                            // Only the email goes through CommonUtils.respaceJtoA; the phone is
                            // quoted as given.
                            postBody += toJsonStr("email", CommonUtils.respaceJtoA(email)) + ",";
                            postBody += toJsonStr("phone", phone) + ",";
                            // Gson writes the CallbackDevicesElement list as a JSON array, placed
                            // last so it needs no trailing comma.
                            postBody += "\"devices\":" + new Gson().toJson(devices);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_REQUEST_CALL_BACK.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariRequestCallBack(lm, cnt, callback, email, phone, devices, true);
                        lm.destroyLoader(contentType);
                        return;
                    }

                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariStartAutoanser(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, String deviceId, String deviceModel, String login, Integer isApex, String userId, String token) {
        elariStartAutoanser(lm, cnt, callback, imei, deviceId, deviceModel, login, isApex, userId, token, false);
    }

    public static void elariStartAutoanser(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, String deviceId, String deviceModel, String login, Integer isApex, String userId, String token, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_START_AUTOANSER.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_START_AUTOANSER.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("imei", imei) + ",";
                            postBody += toJsonStr("deviceId", deviceId) + ",";
                            postBody += toJsonStr("deviceModel", deviceModel) + ",";
                            postBody += toJsonStr("login", CommonUtils.respaceJtoA(login)) + ",";
                            // isApex is unboxed with intValue, so it must be non-null, and it is
                            // sent quoted; for example, 1 becomes "isApex":"1".
                            postBody += toJsonStr("isApex", isApex.intValue()) + ",";
                            postBody += toJsonStr("userId", userId) + ",";
                            postBody += toJsonStr("token", token);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_START_AUTOANSER.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariStartAutoanser(lm, cnt, callback, imei, deviceId, deviceModel, login, isApex, userId, token, true);
                        lm.destroyLoader(contentType);
                        return;
                    }

                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariGetGiftsList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei) {
        elariGetGiftsList(lm, cnt, callback, imei, false);
    }

    /**
     * Posts only the imei to the giveaways path in the 421000 block.
     */
    public static void elariGetGiftsList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String imei, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_GET_GIFTS_LIST.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_GET_GIFTS_LIST.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("imei", imei);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_GET_GIFTS_LIST.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariGetGiftsList(lm, cnt, callback, imei, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariGetGift(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, String imei, String tarif) {
        elariGetGift(lm, cnt, callback, login, imei, tarif, false);
    }

    public static void elariGetGift(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login, String imei, String tarif, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_GET_GIFT.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_GET_GIFT.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("login", CommonUtils.respaceJtoA(login)) + ",";
                            postBody += toJsonStr("imei", imei) + ",";
                            // The tarif argument is sent under the key tariff.
                            postBody += toJsonStr("tariff", tarif);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_GET_GIFT.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariGetGift(lm, cnt, callback, login, imei, tarif, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    // Telegram >>>>
    public static void getTelegramChatList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType) {
        // Lists chat contacts from TELEGRAM_BASE_URL with a GET through sendRestHttp. It has no
        // retry, and a null answer goes to onError.
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_TELEGRAM_GET_CHAT_LIST.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_TELEGRAM_GET_CHAT_LIST.url;
                            // A null imei becomes an empty man_id. The "+" replacement runs only
                            // when the value starts with "+", so "+7999" becomes %2B7999 while
                            // "7+1" is sent unchanged.
                            String _imei = (imei != null) ? imei : "";
                            _imei = (_imei.startsWith("+")) ? _imei.replace("+", "%2B") : _imei;
                            URL += "&token=" + userSessionId;
                            URL += "&man_id=" + _imei;
                            URL += "&dev_type=" + devType;

                            return ElariUtils.sendRestHttp(URL, null, ApiEnum.ELARI_TELEGRAM_GET_CHAT_LIST.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts an access value for one chat of one account on a device. The short access value widens
     * to the int overload and goes out quoted; for example, 2 becomes "access":"2".
     */
    public static void setChatSetting(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType, final long accountId, final long id, final short access) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_TELEGRAM_SET_CHAT_SETTINGS.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                // The loader parameter is named loaderId so that the chat id argument, used in the
                // body, stays visible inside the loader.
                @Override
                public Loader<String> onCreateLoader(int loaderId, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_TELEGRAM_SET_CHAT_SETTINGS.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("token", userSessionId) + ",";
                            postBody += toJsonStr("man_id", imei) + ",";
                            postBody += toJsonStr("dev_type", devType) + ",";
                            postBody += toJsonStr("account_id", accountId) + ",";
                            postBody += toJsonStr("id", id) + ",";
                            postBody += toJsonStr("access", access);
                            postBody += "}";

                            return ElariUtils.sendRestHttp(URL, postBody, ApiEnum.ELARI_TELEGRAM_SET_CHAT_SETTINGS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Sends the same body as setChatSetting, but synchronously, without a loader or shift. The
     * request blocks the calling thread until sendRestHttp returns, and the callback then runs on
     * that same thread.
     */
    public static void setChatSettingFromReceiver(final iElariApiCallBAck callback, final String imei, final String devType, final long accountId, final long id, final short access) {
        String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
        String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_TELEGRAM_SET_CHAT_SETTINGS.url;

        String postBody = "{" + DEBUG_POSTBODY_APIKEY;
        postBody += toJsonStr("token", userSessionId) + ",";
        postBody += toJsonStr("man_id", imei) + ",";
        postBody += toJsonStr("dev_type", devType) + ",";
        postBody += toJsonStr("account_id", accountId) + ",";
        postBody += toJsonStr("id", id) + ",";
        postBody += toJsonStr("access", access);
        postBody += "}";

        String answer = ElariUtils.sendRestHttp(URL, postBody, ApiEnum.ELARI_TELEGRAM_SET_CHAT_SETTINGS.methodType, "");
        if (callback != null) {
            if (answer != null) callback.onSuccess(answer);
            else callback.onError();
        }

    }

    /**
     * Posts the tlg_nc_disabled flag through the ELARI_SCH_SET_GLOBAL_FORBIDDEN entry, sending it
     * to TELEGRAM_BASE_URL with sendRestHttp rather than to BASE_URL with sendPost.
     */
    public static void setChatSearchPossibility(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String imei, final String devType, final boolean searchDisabled) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SCH_SET_GLOBAL_FORBIDDEN.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_SCH_SET_GLOBAL_FORBIDDEN.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", imei) + ",";
                            postParams += toJsonStr("dev_type", devType) + ",";
                            postParams += toJsonStr("tlg_nc_disabled", searchDisabled);
                            postParams += "}";
                            return ElariUtils.sendRestHttp(URL, postParams, ApiEnum.ELARI_SCH_SET_GLOBAL_FORBIDDEN.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Reads device configuration from TELEGRAM_BASE_URL with the session token, device type and
     * man_id. A leading "+" in the IMEI is encoded the same way as in getTelegramChatList.
     */
    public static void elariGetDeviceSettings(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String IMEI, final String devType) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_VELVIDOR_GET_SETTINGS.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_VELVIDOR_GET_SETTINGS.url;
                            URL += "&token=" + userSessionId;
                            URL += "&dev_type=" + devType;
                            String manId = (IMEI != null) ? IMEI : "";
                            manId = (manId.startsWith("+")) ? manId.replace("+", "%2B") : manId;
                            URL += "&man_id=" + manId;
                            String answ = ElariUtils.sendRestHttp(URL, null, ApiEnum.ELARI_VELVIDOR_GET_SETTINGS.methodType, "");
                            // String.valueOf lets a null answer be logged as the text null before
                            // the null result reaches onError.
                            Log.d("telegram_test", String.valueOf(answ));

                            return answ;
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Reads message statistics without any session token. IMEI is dereferenced by startsWith, so
     * unlike getTelegramChatList it must be non-null.
     */
    public static void elariGetChatStatistics(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String IMEI, final String devType, final long accountId, final long chatId, final short period) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_TELEGRAM_GET_CHAT_STATISTICS.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_TELEGRAM_GET_CHAT_STATISTICS.url;
                            URL += "&dev_type=" + devType;
                            String manId = (IMEI.startsWith("+")) ? IMEI.replace("+", "%2B") : IMEI;
                            URL += "&man_id=" + manId;
                            URL += "&account_id=" + accountId;
                            URL += "&last=" + period;
                            // A chatId of 0 leaves the chat_id filter out. Example query for
                            // period 7 and chatId 0: ...&man_id=...&account_id=...&last=7.
                            if (chatId != 0)
                                URL += "&chat_id=" + chatId;
                            return ElariUtils.sendRestHttp(URL, null, ApiEnum.ELARI_TELEGRAM_GET_CHAT_STATISTICS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Starts a binding for the given number, sent as man_id with dev_type fixed to kgm and the
     * session token.
     */
    public static void sendStartBindingVelvidorDevice(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String number) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_VELVIDOR_START_BINDING.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_VELVIDOR_START_BINDING.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", number) + ",";
                            postParams += toJsonStr("dev_type", "kgm");
                            postParams += "}";

                            return ElariUtils.sendRestHttp(URL, postParams, ApiEnum.ELARI_VELVIDOR_START_BINDING.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Continues the binding begun by sendStartBindingVelvidorDevice, adding login and code after
     * the fixed kgm device type.
     */
    public static void sendCodeBindingVelvidor(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String number, final String login, final String code) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_VELVIDOR_CODE_BINDING.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_VELVIDOR_CODE_BINDING.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", number) + ",";
                            postParams += toJsonStr("dev_type", "kgm") + ",";
                            postParams += toJsonStr("login", login) + ",";
                            postParams += toJsonStr("code", code);
                            postParams += "}";

                            return ElariUtils.sendRestHttp(URL, postParams, ApiEnum.ELARI_VELVIDOR_CODE_BINDING.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts the session token and login to the trial path in the 711000 block.
     */
    public static void getVelvidorTrialPeriod(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String login) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_VELVIDOR_GET_TRIAL_PERIOD.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_VELVIDOR_GET_TRIAL_PERIOD.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("login", login);
                            postParams += "}";

                            return ElariUtils.sendRestHttp(URL, postParams, ApiEnum.ELARI_VELVIDOR_GET_TRIAL_PERIOD.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts profile data for a kgm device. The byte sex and int userClass are quoted through the
     * int overload; for example, sex 1 becomes "user_sex":"1". Growth and weight are sent as the
     * strings given.
     */
    public static void sendDevInfoVelvidor(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback,
                                          final String number, final String userName, final String birthday,
                                          final byte sex, final String growth, final String weight, final int userClass) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_VELVIDOR_DEV_INFO.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_VELVIDOR_DEV_INFO.url;

                            String postParams = "{" + DEBUG_POSTBODY_APIKEY;
                            postParams += toJsonStr("token", userSessionId) + ",";
                            postParams += toJsonStr("man_id", number) + ",";
                            postParams += toJsonStr("dev_type", "kgm") + ",";
                            postParams += toJsonStr("user_name", userName) + ",";
                            postParams += toJsonStr("user_birthday", birthday) + ",";
                            postParams += toJsonStr("user_sex", sex) + ",";
                            postParams += toJsonStr("user_growth", growth) + ",";
                            postParams += toJsonStr("user_weight", weight) + ",";
                            postParams += toJsonStr("user_class", userClass);
                            postParams += "}";
                            // Only the URL is logged, not the body with the token.
                            Log.d("velvidor_start", URL);

                            return ElariUtils.sendRestHttp(URL, postParams, ApiEnum.ELARI_VELVIDOR_DEV_INFO.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Passes page and limit of -1, which makes the full overload leave both fields out of the
     * body.
     */
    public static void getVelviDorHistory(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String chat_id, final String man_id, final String account_id, final String account) {
        getVelviDorHistory(lm, cnt, callback, chat_id, man_id, account_id, account, -1, -1);
    }

    /**
     * Posts a chat-history request for one chat on a kgm device. The account is passed through
     * CommonUtils.respaceJtoA and sent as login.
     */
    public static void getVelviDorHistory(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String chat_id, final String man_id, final String account_id, final String account, long page, long limit) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_GET_CHAT_HISTORY.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_GET_CHAT_HISTORY.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("token", userSessionId) + ",";
                            postBody += toJsonStr("login", CommonUtils.respaceJtoA(account)) + ",";
                            postBody += toJsonStr("chat_id", chat_id) + ",";
                            postBody += toJsonStr("man_id", man_id) + ",";
                            postBody += toJsonStr("dev_type", "kgm") + ",";
                            // Both values must be zero or more for either to be sent. For example,
                            // page 0 with limit 20 adds "page":"0","limit":"20", while page 0 with
                            // limit -1 adds neither.
                            if (page >= 0 && limit >= 0) {
                                postBody += toJsonStr("page", page) + ",";
                                postBody += toJsonStr("limit", limit) + ",";
                            }
                            postBody += toJsonStr("account_id", account_id);
                            postBody += "}";

                            return ElariUtils.sendRestHttp(URL, postBody, ApiEnum.ELARI_GET_CHAT_HISTORY.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts man_id, the session token and the fixed kgm device type to the unbound path.
     */
    public static void unboundeDevice(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String man_id) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_UNBOUND_DEVICE.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_UNBOUND_DEVICE.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", man_id) + ",";
                            postBody += toJsonStr("token", userSessionId) + ",";
                            postBody += toJsonStr("dev_type", "kgm");
                            postBody += "}";

                            return ElariUtils.sendRestHttp(URL, postBody, ApiEnum.ELARI_UNBOUND_DEVICE.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Posts man_id and account_id with no session token. account_id is unboxed with longValue, so
     * it must be non-null.
     */
    public static void getVelviDorChats(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, final String man_id, final Long account_id) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_GET_CHATS.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String userSessionId = new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_GET_CHATS.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", man_id) + ",";
                            postBody += toJsonStr("account_id", account_id.longValue()) + ",";
                            postBody += toJsonStr("dev_type", "kgm");
                            postBody += "}";

                            return ElariUtils.sendRestHttp(URL, postBody, ApiEnum.ELARI_GET_CHATS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        if (result != null) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Fetches the device list with only the token added to the ApiKey query. The call reads shift
     * without advancing it, so repeated calls between other requests reuse the same id.
     */
    public static void getDeviceList(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback) {
        if (lm != null) {
            final int contentType = ApiEnum.ELARI_GET_DEVICE_LIST.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {

                            String URL = TELEGRAM_BASE_URL + ApiEnum.ELARI_GET_DEVICE_LIST.url + "&token=" + new SharedPreferencesHelper(App.appContext).getToken().replace("+", "%2B");
                            Log.d("!!!", " kg load---> ");
                            String answ = ElariUtils.sendRestHttp(URL, null, ApiEnum.ELARI_GET_DEVICE_LIST.methodType, "");
                            Log.d("!!!", " kg load <--- " + answ);
                            return answ;
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        // Unlike most methods here, an empty answer also counts as an error.
                        if (result != null && !result.isEmpty()) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Reads account info from BASE_URL with login in the query, encoded. shift is read without
     * being advanced.
     */
    public static void getAccountVersionInfo(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String login) {
        if (lm != null) {
            final int contentType = ApiEnum.ELARI_GET_ACCOUNT_INFO.type + shift;
            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {

                            String URL = BASE_URL + ApiEnum.ELARI_GET_ACCOUNT_INFO.url + "&login=" + Uri.encode(login);
                            return ElariUtils.sendRestHttp(URL, null, ApiEnum.ELARI_GET_ACCOUNT_INFO.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if (callback != null) {
                        // Both null and empty answers go to onError, matching getDeviceList.
                        if (result != null && !result.isEmpty()) callback.onSuccess(result);
                        else callback.onError();
                    }
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariSetVersions(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String account, String version, String androidVersion, String uderDevice) {
        elariSetVersions(lm, cnt, callback, account, version, androidVersion, uderDevice, false);
    }

    /**
     * The body carries login, version and android_version; the uderDevice argument is passed to
     * the retry but not placed in the body.
     */
    public static void elariSetVersions(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String account, String version, String androidVersion, String uderDevice, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SET_APP_VERSIONS.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_SET_APP_VERSIONS.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("login", account) + ",";
                            postBody += toJsonStr("version", version) + ",";
                            postBody += toJsonStr("android_version", androidVersion);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_SET_APP_VERSIONS.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariSetVersions(lm, cnt, callback, account, version, androidVersion, uderDevice, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariSetCountry(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String account, String country) {
        elariSetCountry(lm, cnt, callback, account, country, false);
    }

    /**
     * Posts login and country, with the same retry and callback steps as the other requests on the
     * login host.
     */
    public static void elariSetCountry(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String account, String country, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_SET_APP_COUNTRY.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_SET_APP_COUNTRY.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("login", account) + ",";
                            postBody += toJsonStr("country", country);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_SET_APP_COUNTRY.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariSetCountry(lm, cnt, callback, account, country, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariResetDevice(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String manId) {
        elariResetDevice(lm, cnt, callback, manId, false);
    }

    /**
     * Sends only the manId as man_id to the resetdevice path in the 426000 block.
     */
    public static void elariResetDevice(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String manId, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_RESETDEVICE.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_RESETDEVICE.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            postBody += toJsonStr("man_id", manId);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_RESETDEVICE.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariResetDevice(lm, cnt, callback, manId, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }

    /**
     * Delegates with isSecondCall false, enabling one retry through the proxy host.
     */
    public static void elariArielCheckbound(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String email) {
        elariArielCheckbound(lm, cnt, callback, email, false);
    }

    public static void elariArielCheckbound(final LoaderManager lm, final Context cnt, final iElariApiCallBAck callback, String email, boolean isSecondCall) {
        if (lm != null) {
            if (shift >= 999) shift = 0;
            else shift++;
            final int contentType = ApiEnum.ELARI_ARIEL_CHECKBOUND.type + shift;

            lm.restartLoader(contentType, null, new LoaderManager.LoaderCallbacks<String>() {
                @Override
                public Loader<String> onCreateLoader(int id, Bundle args) {
                    return new AsyncTaskLoader<String>(cnt) {
                        @Override
                        public String loadInBackground() {
                            String URL = getBaseLoginUrl() + ApiEnum.ELARI_ARIEL_CHECKBOUND.url;

                            String postBody = "{" + DEBUG_POSTBODY_APIKEY;
                            // The email argument is sent under the key login.
                            postBody += toJsonStr("login", email);
                            postBody += "}";

                            return ElariUtils.sendRestHttps(URL, postBody, ApiEnum.ELARI_ARIEL_CHECKBOUND.methodType, "");
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<String> loader, String result) {
                    if ((result == null || result.isEmpty()) && !isSecondCall) {
                        ElariApi.setProxyLoginUrl();
                        ElariApi.elariArielCheckbound(lm, cnt, callback, email, true);
                        lm.destroyLoader(contentType);
                        return;
                    }
                    if (result == null || callback == null) {
                        if (callback != null) callback.onError();
                    } else
                        callback.onSuccess(result);
                    lm.destroyLoader(contentType);
                }

                @Override
                public void onLoaderReset(Loader<String> loader) {
                }
            }).forceLoad();
        }
    }
}
