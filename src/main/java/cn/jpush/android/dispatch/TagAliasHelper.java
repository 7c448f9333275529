/*
 * Validates tag and alias requests, rate-limits them and either hands them on as a message or
 * reports failures by broadcast. setTagAlias is the caller-facing entry: it answers early failures
 * directly through the callback, registers the callback with TagAliasOperator under a new rid, and
 * passes alias, tag list and rid to ServiceInterface. handleTagAliasAction reads alias, tag list
 * and rid from a Bundle, runs rate, alias, tag, emptiness and size checks in that order, and sends
 * a JSON TagAliasMessage through SendCallback. Every failure there is reported through
 * sendErrorBroadcast, keyed by the same rid. The shared state is the string table and the queue of
 * recent request times.
 */
package cn.jpush.android.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.dispatch.PushConfig;
import cn.jpush.android.api.ErrorCode;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.TagAliasOperator;
import cn.jpush.android.util.AndroidUtil;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.TagAliasValidator;
import cn.jpush.proto.TagAliasMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TagAliasHelper {

    /**
     * Lookup table filled once by the static initializer. Entry 2 is the log tag for every log
     * call in this class, entries 10 to 12 are the Bundle keys (also reused as JSON keys), and
     * entries 22 to 24 are the broadcast action and extra keys.
     */
    private static final String[] strings;
    /**
     * Millisecond timestamps of requests admitted by allowRequest, oldest at the head.
     * allowRequest never lets it grow past 10 entries.
     */
    private static ConcurrentLinkedQueue<Long> recentRequests;

    // Decodes the obfuscated string table.
    static
    {
        // Builds the 25 entries one per pass of the outer loop. Each pass XORs every char of the
        // current input with one of five keys chosen by position mod 5, interns the result and
        // stores it at index. Then state and index both advance by one: state -1 writes entry 0,
        // state k writes entry k+1, and state 23 writes entry 24.
        String[] table = new String[25];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer:
        while(true)
        {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean decoding;
            if(length <= 1)
                decoding = true;
            else
                decoding = false;
            while(true)
            {
                if(decoding)
                {
                    int next = pos;
                    while(true)
                    {
                        int keyIndex = next % 5;
                        chars[pos] = (char)(chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 89 : 7 : 56 : 81 : 91));
                        next++;
                        if(length != 0)
                            break;
                        pos = length;
                    }
                    pos = next;
                    decoding = false;
                    continue;
                }
                if(length <= pos)
                {
                    String value = (new String(chars)).intern();
                    switch(state)
                    {
                    default:
                        table[index] = value;
                        state = 0;
                        encoded = "";
                        index = 1;
                        continue outer;

                    case 0:
                        table[index] = value;
                        encoded = "";
                        index = 2;
                        state = 1;
                        continue outer;

                    case 1:
                        table[index] = value;
                        encoded = "";
                        index = 3;
                        state = 2;
                        continue outer;

                    case 2:
                        table[index] = value;
                        encoded = "";
                        state = 3;
                        index = 4;
                        continue outer;

                    case 3:
                        table[index] = value;
                        encoded = "";
                        state = 4;
                        index = 5;
                        continue outer;

                    case 4:
                        table[index] = value;
                        encoded = "";
                        index = 6;
                        state = 5;
                        continue outer;

                    case 5:
                        table[index] = value;
                        encoded = "";
                        index = 7;
                        state = 6;
                        continue outer;

                    case 6:
                        table[index] = value;
                        encoded = "";
                        state = 7;
                        index = 8;
                        continue outer;

                    case 7:
                        table[index] = value;
                        encoded = "";
                        index = 9;
                        state = 8;
                        continue outer;

                    case 8:
                        table[index] = value;
                        encoded = "";
                        index = 10;
                        state = 9;
                        continue outer;

                    case 9:
                        table[index] = value;
                        encoded = "";
                        index = 11;
                        state = 10;
                        continue outer;

                    case 10:
                        table[index] = value;
                        encoded = "";
                        index = 12;
                        state = 11;
                        continue outer;

                    case 11:
                        table[index] = value;
                        encoded = "";
                        index = 13;
                        state = 12;
                        continue outer;

                    case 12:
                        table[index] = value;
                        encoded = "";
                        index = 14;
                        state = 13;
                        continue outer;

                    case 13:
                        table[index] = value;
                        encoded = "";
                        index = 15;
                        state = 14;
                        continue outer;

                    case 14:
                        table[index] = value;
                        encoded = "";
                        index = 16;
                        state = 15;
                        continue outer;

                    case 15:
                        table[index] = value;
                        encoded = "";
                        state = 16;
                        index = 17;
                        continue outer;

                    case 16:
                        table[index] = value;
                        encoded = "";
                        index = 18;
                        state = 17;
                        continue outer;

                    case 17:
                        table[index] = value;
                        encoded = "";
                        state = 18;
                        index = 19;
                        continue outer;

                    case 18:
                        table[index] = value;
                        encoded = "";
                        index = 20;
                        state = 19;
                        continue outer;

                    case 19:
                        table[index] = value;
                        encoded = "";
                        index = 21;
                        state = 20;
                        continue outer;

                    case 20:
                        table[index] = value;
                        encoded = "";
                        index = 22;
                        state = 21;
                        continue outer;

                    case 21:
                        table[index] = value;
                        encoded = "";
                        index = 23;
                        state = 22;
                        continue outer;

                    case 22:
                        table[index] = value;
                        encoded = "";
                        index = 24;
                        state = 23;
                        continue outer;

                    case 23:
                        table[index] = value;
                        // The table is published and the queue created only after the last entry
                        // is written, so both are in place once class initialization finishes.
                        strings = table;
                        recentRequests = new ConcurrentLinkedQueue<Long>();
                        break outer;
                    }
                }
                decoding = true;
            }
        }
    }

    /**
     * Returns null for null input and the same set instance for an empty one. Otherwise it returns
     * a new insertion-ordered set holding only non-empty tags that pass isValidTag; each rejected
     * tag is logged.
     */
    public static Set<String> filterTags(Set<String> tags)
    {
        if(tags == null)
            return null;
        if(tags.isEmpty())
            return tags;
        Set<String> set = new LinkedHashSet<String>();
        int i = 0;
        Iterator<String> iterator = tags.iterator();
        while(iterator.hasNext()) {
            String s = iterator.next();
            if(!TextUtils.isEmpty(s) && TagAliasValidator.isValidTag(s))
            {
                set.add(s);
                i++;
                // i counts kept tags only. On the 1000th kept tag the method warns and returns at
                // once, so the result never holds more than 1000 tags and later tags are not
                // examined.
                if(i >= 1000)
                {
                    Logger.warnAlways(strings[2], strings[20]);
                    return set;
                }
            } else
            {
                Logger.errorAlways(strings[2], (new StringBuilder()).append(strings[19]).append(s).toString());
            }
        }
        return set;
    }

    /**
     * Reports a failed request as a broadcast carrying the error code and the request's rid, so a
     * listener can match the error to the request that caused it.
     */
    private static void sendErrorBroadcast(Context context, int code, long rid)
    {
        try
        {
            Intent intent = new Intent();
            intent.addCategory(PushConfig.intentCategory);
            intent.setAction(strings[22]);
            intent.putExtra(strings[23], code);
            intent.putExtra(strings[24], rid);
            context.sendBroadcast(intent);
        }
        catch(Throwable t)
        {
            // Any failure while building or sending the intent is swallowed after a warning, so
            // callers never see an exception from error reporting.
            Logger.warnAlways(strings[2], (new StringBuilder()).append(strings[21]).append(t.getMessage()).toString());
        }
    }

    public static void handleTagAliasAction(Context context, Bundle actionBundle, SendCallback callback)
    {
        // rid falls back to 0 when the Bundle has no such entry, and alias and tag list may each
        // be absent (null).
        String alias = actionBundle.getString(TagAliasHelper.strings[12]);
        ArrayList<String> tagList = actionBundle.getStringArrayList(TagAliasHelper.strings[11]);
        long rid = actionBundle.getLong(TagAliasHelper.strings[10], 0L);
        Set<String> tagSet = null;
        // Copying the list into a HashSet drops duplicates and loses list order, so the order of
        // the joined tag string follows HashSet iteration.
        if(tagList != null)
            tagSet = new HashSet<String>(tagList);
        long requestTime = System.currentTimeMillis();
        // The rate check runs before any validation, so a request later rejected for a bad alias
        // or tag still uses up a slot in recentRequests.
        if(!allowRequest(requestTime))
        {
            Logger.warn(strings[2], strings[9]);
            sendErrorBroadcast(context, ErrorCode.TOO_FREQUENT, rid);
            return;
        }
        if(alias != null)
        {
            // A non-zero result from checkAlias is itself the error code that is broadcast, and no
            // later checks run.
            int checkAliasResult = TagAliasValidator.checkAlias(alias);
            if(checkAliasResult != 0)
            {
                Logger.debugAlways(strings[2], (new StringBuilder()).append(strings[16]).append(alias).append(strings[7]).toString());
                sendErrorBroadcast(context, checkAliasResult, rid);
                return;
            }
        }
        if(tagSet != null)
        {
            int checkTagResult = TagAliasValidator.checkTags(tagSet);
            if(checkTagResult != 0)
            {
                Logger.debugAlways(strings[2], strings[6]);
                sendErrorBroadcast(context, checkTagResult, rid);
                return;
            }
        }
        // An empty tag list yields "" rather than null, so alias == null with an empty list passes
        // the next check. A set whose tags all fail isValidTag yields null.
        String tagsSplitString = joinTags(tagSet);
        if(alias == null && tagsSplitString == null)
        {
            Logger.errorAlways(strings[2], strings[8]);
            sendErrorBroadcast(context, ErrorCode.NULL_ALIAS_AND_TAGS, rid);
            return;
        }
        if(tagsSplitString != null)
        {
            String tagsSplitNoSpace = tagsSplitString.replaceAll("", "");
            int byteSize = 0;
            // getBytes() uses the platform default charset. For example, a joined string of 7001
            // bytes exceeds the 7000 limit and gets TAGS_TOO_LONG, while exactly 7000 bytes
            // passes.
            if(!TextUtils.isEmpty(tagsSplitNoSpace))
            {
                byteSize = tagsSplitNoSpace.getBytes().length;
            }
            int tagsByteLengthLimit = 7000;
            Logger.verbose(strings[2], (new StringBuilder()).append(strings[17]).append(byteSize).toString());
            if(byteSize > tagsByteLengthLimit)
            {
                sendErrorBroadcast(context, ErrorCode.TAGS_TOO_LONG, rid);
                Logger.warnAlways(strings[2], strings[14]);
                return;
            }
        }
        // alias or the tag string may print as "null" here, since either one can be absent at this
        // point.
        Logger.debugAlways(strings[2], (new StringBuilder()).append(strings[15]).append(alias).append(strings[5]).append(tagsSplitString).toString());
        JSONObject jsonObj = new JSONObject();
        try
        {
            // The JSON keys are the same table entries used as Bundle keys. A field is left out
            // entirely when its value is null, rather than stored as JSON null.
            if(alias != null)
                jsonObj.put(strings[12], alias);
            if(tagsSplitString != null)
                jsonObj.put(strings[11], tagsSplitString);
            String jsonString = jsonObj.toString();
            int timeoutMillis = 20000;
            // The rid from the Bundle is carried in the message together with the app key and the
            // JSON payload.
            TagAliasMessage tagAliasMessage = new TagAliasMessage(rid, JCoreInterface.getAppKey(), jsonString);
            // Without a callback, the message is built but nothing is sent and no error broadcast
            // is raised, and the rate slot taken earlier stays used.
            if(callback == null)
            {
                Logger.error(strings[2], strings[4]);
                return;
            }
            callback.send(tagAliasMessage, timeoutMillis);
        }
        catch(JSONException jsonException)
        {
            // A JSONException from put only logs a warning, and no broadcast reports it.
            Logger.warn(strings[2], (new StringBuilder()).append(strings[13]).append(jsonException.getMessage()).toString());
        }
    }

    public static void setTagAlias(Context context, String alias, Set<String> tags, TagAliasCallback callback)
    {
        // Only a null context throws. Every other failure in this method is reported through the
        // callback.
        if(context == null)
            throw new IllegalArgumentException(strings[3]);
        // The config check runs only in debug mode, and a failed check only logs; the request
        // still continues.
        if(JCoreInterface.getDebugMode() && !AndroidUtil.isConfigValid(context))
            Logger.debugAlways(strings[2], strings[0]);
        TagAliasRequest callbackBean = new TagAliasRequest(alias, tags, callback);
        // The callback runs synchronously on the calling thread with PUSH_STOPPED, and no rid is
        // allocated. Without a callback, the request is dropped silently.
        if(ServiceInterface.isPushStopped(context))
        {
            if(callbackBean.callback != null)
                callbackBean.callback.gotResult(ErrorCode.PUSH_STOPPED, callbackBean.alias, callbackBean.tags);
            return;
        }
        // The application context is used from here on, and it is also what TagAliasOperator.init
        // receives.
        if(!(context instanceof Application))
            context = context.getApplicationContext();
        // NOT_READY is reported the same way as PUSH_STOPPED: through the callback only, and
        // before any rid is used.
        if(!PushConfig.isReady(context))
        {
            if(callbackBean.callback != null)
                callbackBean.callback.gotResult(ErrorCode.NOT_READY, callbackBean.alias, callbackBean.tags);
            return;
        }
        // The request is registered under its rid only when a callback exists, because registering
        // is only for delivering a later result to that callback.
        long rid = JCoreInterface.getNextRid();
        if(callbackBean.callback != null)
            TagAliasOperator.getInstance().addRequest(Long.valueOf(rid), callbackBean);
        Logger.info(strings[2], (new StringBuilder()).append(strings[1]).append(rid).toString());
        TagAliasOperator.getInstance().init(context);
        // The set is copied into a list for the service call, and null tags stay null.
        ArrayList<String> tagList = tags == null ? null : new ArrayList<String>(tags);
        ServiceInterface.setAliasAndTags(context, alias, tagList, rid);
    }

    // Allows at most 10 requests within 10 seconds.
    private static boolean allowRequest(long requestTime)
    {
        if(recentRequests.size() >= 10)
        {
            Long pastTime = recentRequests.element();
            if(requestTime - pastTime.longValue() > 10000L)
            {
                for(; recentRequests.size() >= 10; recentRequests.poll());
            } else
            {
                return false;
            }
        }
        recentRequests.offer(Long.valueOf(requestTime));
        return true;
    }

    public static String joinTags(Set<String> tags)
    {
        String result = null;
        // Null gives null and an empty set gives "". This difference decides whether
        // handleTagAliasAction treats tags as absent.
        if(tags == null)
            return null;
        if(tags.isEmpty())
            return "";
        int i = 0;

        Iterator<String> iterator = tags.iterator();
        while(iterator.hasNext()) {
            String s = iterator.next();
            // Invalid or empty tags are logged and skipped without ending the loop, so they never
            // reach the joined string.
            if(TextUtils.isEmpty(s) || !TagAliasValidator.isValidTag(s))
            {
                Logger.errorAlways(strings[2], (new StringBuilder()).append(strings[18]).append(s).toString());
            } else
            {
                // The first valid tag starts the result. Each later valid tag is appended after
                // the accumulated result and the separator.
                s = (result != null ? (new StringBuilder()).append(result).append("").append(s).toString() : s);
                i++;
                // On the 1000th valid tag, the string including that tag is returned at once. This
                // matches the 1000-tag cap in filterTags.
                if(i >= 1000)
                    return s;
                result = s;
            }
        }
        // Stays null when no tag passed validation, even for a non-empty input set.
        return result;
    }
}
