/*
 * Tracks how long each Android page stays in the foreground and groups those visits into sessions
 * for reporting. The public resume, pause and flush calls run on the caller's thread. They time
 * the current page, append an ActivityRecord, and queue a task on a single-thread executor, which
 * runs tasks one at a time in submission order. handleResume starts a new session when the idle
 * gap since the last pause exceeds timeoutSeconds, sending a fresh session record with the cached
 * page report; otherwise it restores the stored session id. handlePause writes the page list,
 * session length and ids into the cached report through ReportCache and PreferenceStore, guarded
 * by lock.
 */
package cn.jiguang.session.cache;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.storage.PreferenceStore;
import cn.jiguang.core.config.CoreConfig;
import cn.jiguang.core.data.ReportCache;
import cn.jiguang.device.DateFormatter;
import cn.jiguang.log.Logger;
import cn.jiguang.util.DeviceUtils;
import cn.jiguang.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {

    /**
     * Lazily created singleton; getInstance builds it on first call.
     */
    private static SessionTracker instance = null;

    /**
     * Private, so instances come only from getInstance. The executor is single-threaded, so every
     * task queued later runs on one background thread in the order it was submitted.
     */
    private SessionTracker() {

        executor = Executors.newSingleThreadExecutor();

    }

    /**
     * The unlocked test skips locking once the instance exists. The second test inside the lock
     * stops two threads that both saw null from each building a tracker.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }



    private ExecutorService executor ;
    /**
     * Page whose visit is being timed. Resume sets it and pause compares against it, so a pause
     * only counts for the page that was resumed.
     */
    private String currentPage = null;
    /**
     * Hash created in createReport for a new session, or read back from PreferenceStore in
     * handleResume when the current session continues.
     */
    String sessionId = null;
    /**
     * Visits appended on the caller's thread and written out by handlePause; handleResume replaces
     * the list with an empty one after sending the old report.
     */
    ArrayList<ActivityRecord> activities = new ArrayList<ActivityRecord>();
    /**
     * Idle gap that ends a session. It is compared in milliseconds as timeoutSeconds * 1000, so 30
     * becomes 30000 ms.
     */
    long timeoutSeconds = 30; //30s
    /**
     * Millisecond clock times of the latest resume and pause. Their difference, integer-divided by
     * 1000, is a visit's length in seconds, e.g. 2500 ms counts as 2.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Set by handleResume when a new session began; handlePause reads it to skip merging stored
     * page entries when the report was just sent.
     */
    boolean shouldReport = false;
    /**
     * True until the first handleResume that passes the registration check; that run measures the
     * gap from the stored pause time instead of endTime.
     */
    boolean firstLaunch = true;
    /**
     * True until handlePause first runs with a non-null context; only that run merges page entries
     * already in the cached report.
     */
    boolean firstReport = true;
    private boolean resumed = false;
    private boolean enabled = true;
    /**
     * Set once onResume, or onPause for stopped, has passed canTrack.
     */
    public static boolean started = false;
    public static boolean stopped = false;
    /**
     * Start time of the last visit closed by onPause; handlePause uses it as the session start
     * when none is stored.
     */
    long previousStartTime = 0;
    private WeakReference<JSONObject> cachedReport = null;
    /**
     * In-memory copy of the cached report, filled lazily by loadReport; null means the next
     * loadReport call reads the cache again.
     */
    JSONObject report = null;
    /**
     * Held by handleResume while it sends and clears the report and by handlePause while it
     * rebuilds and saves it.
     */
    Object lock = new Object();
    /**
     * Builds the record for a new session starting at time. It first stores startTime as the
     * session start and saves a sessionId hashed from the MAC, the IMEI (each only when non-empty)
     * and the time. These writes come before the registration check, so they persist even when
     * null is returned. Null is returned when not registered or a JSON put fails; handleResume
     * then sends no session record.
     */
    private JSONObject createReport(Context ctx,long time) {
        String sessionStartKey = strings[4];
        PreferenceStore.getInstance().putLong(ctx,sessionStartKey,startTime);

        StringBuilder sb = new StringBuilder();
        String mac =  DeviceUtils.getMac(ctx);

        if (!StringUtils.isEmpty(mac)) {
            sb.append(mac);
        }
        String imei = DeviceUtils.getImei(ctx);
        if (!StringUtils.isEmpty(imei)) {
            sb.append(imei);
        }
        // Appending the start time gives each session a different hash input, even on the same
        // device.
        sb.append(time);
        sessionId = DeviceUtils.hash(sb.toString());

        PreferenceStore.getInstance().putString(ctx,strings[6], sessionId);

        JSONObject obj = new JSONObject();
        try {
            if (!CoreConfig.isRegistered()) {
                Logger.warn(strings[1],strings[7]);
                return null;
            }
            addProcessInfo(obj);
            obj.put(strings[9], CoreConfig.getUid());

            obj.put(strings[6], sessionId);
            // Tags the record with one type value; handleResume tags the cached page report with a
            // different value under the same key.
            obj.put(strings[8], strings[5]);
        } catch (JSONException e) {
            return null;
        }
        return obj;
    }

    // Runs on the executor after a resume: decides whether a new session starts and sends the reports.
    static void handleResume(SessionTracker tracker, Context context) {
        // Nothing is decided or sent until CoreConfig reports registration. firstLaunch stays true
        // here, so the first-launch check runs on a later resume.
        if (!CoreConfig.isRegistered()) {
            Logger.warn(strings[1], strings[23]);
            return;
        }
        boolean needReport = false;
        // The first resume in the process has no endTime yet, so the gap is measured from the
        // pause time handlePause stored in preferences. A value of -1 means none was stored and
        // always starts a session. Example: stored 100000, startTime 145000, gap 45000 > 30000, so
        // a new session begins.
        if (tracker.firstLaunch) {
            tracker.firstLaunch = false;
            Logger.debug(strings[1], strings[20]);
            long time = PreferenceStore.getInstance().getLong(context, strings[18], -1L);
            long elapsed = tracker.startTime - time;
            if (time == -1L || elapsed > tracker.timeoutSeconds * 1000L) {
                needReport = true;
            }
        } else if (tracker.startTime - tracker.endTime > tracker.timeoutSeconds * 1000L) {
            needReport = true;
        }
        tracker.shouldReport = needReport;
        if (needReport) {
            Logger.debug(strings[1], strings[22]);
            // The array carries the new session record first and then the cached page report of
            // the session that just ended; one ReportCache.report call sends both.
            JSONArray reportArray = new JSONArray();
            // tracker.startTime, set by the resume that queued this task, becomes both the stored
            // session start and part of the hashed id.
            JSONObject currentReport = tracker.createReport(context, tracker.startTime);
            if (currentReport != null) {
                reportArray.put(currentReport);
            }
            JSONObject report;
            // Load, tag and clear happen under the lock, so handlePause cannot rewrite the cached
            // report between the read here and the erase.
            synchronized (tracker.lock) {
                report = tracker.loadReport(context);
                if (report != null && report.length() > 0) {
                    try {
                        // Failures while tagging are ignored, and the report is still sent with
                        // whatever fields were set.
                        report.put(strings[8], strings[21]);
                        report.put(strings[9], CoreConfig.getUid());
                    } catch (Exception e) {
                    }
                    // Clearing the stored cache, the in-memory copy and the visit list makes the
                    // next handlePause start a fresh page list for the new session.
                    ReportCache.save(context, strings[14], null);
                    tracker.report = null;
                    tracker.activities = new ArrayList<ActivityRecord>();
                }
            }
            if (report != null && report.length() > 0) {
                reportArray.put(report);
            }
            ReportCache.report(context, reportArray);
            return;
        }
        // No new session: the id saved by createReport is reused so later page reports carry the
        // same session id. It is null if none was ever saved.
        tracker.sessionId = PreferenceStore.getInstance().getString(context, strings[6], null);
    }

    /**
     * Puts two values derived from DateFormatter.getDateString into obj under two table keys; both
     * the session record and the page report use it.
     */
    private static void addProcessInfo(JSONObject obj) throws JSONException {
        String date = DateFormatter.getDateString();
        String year = date.split("")[0];
        String time = date.split("")[1];
        obj.put(strings[3], year);
        obj.put(strings[2], time);

    }

    // Runs on the executor after a pause: stores the page durations into the cached report.
    static void handlePause(SessionTracker tracker, Context context) {
        // A null context skips all work, so the visit just recorded stays only in activities until
        // a later pause writes it.
        if (context != null) {
            synchronized (tracker.lock) {
                // Both keys get the pause time. The first is the one handleResume reads on its
                // first run to measure the idle gap.
                PreferenceStore.getInstance().putLong(context, strings[18], tracker.endTime);
                PreferenceStore.getInstance().putLong(context, strings[16], tracker.endTime);
                // Runs only on the first pause, and only when no session was just started. Entries
                // already saved in the cached report are read back and put ahead of the in-memory
                // visits. The loop below rebuilds the page array from activities alone and would
                // otherwise drop them.
                if (tracker.firstReport) {
                    tracker.firstReport = false;
                    if (!tracker.shouldReport && tracker.loadReport(context) != null) {
                        JSONArray stored = tracker.loadReport(context).optJSONArray(strings[19]);
                        if (stored != null) {
                            ArrayList<ActivityRecord> list = new ArrayList<ActivityRecord>();
                            for (int index = 0; index < stored.length(); index++) {
                                try {
                                    JSONObject entry = stored.optJSONObject(index);
                                    if (entry != null) {
                                        // Each stored entry is an object whose single key is the
                                        // page name, mapped to its seconds, matching what the loop
                                        // below writes. Only the first key is read, and a bad
                                        // entry is logged and skipped.
                                        Iterator<String> keys = entry.keys();
                                        if (keys.hasNext()) {
                                            String page = keys.next();
                                            long duration = entry.getLong(page);
                                            list.add(new ActivityRecord(page, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error(strings[1], e.getMessage());
                                }
                            }
                            // Stored entries come first, then visits recorded since, keeping the
                            // rebuilt list in time order.
                            list.addAll(tracker.activities);
                            (tracker.activities = new ArrayList<ActivityRecord>()).addAll(list);
                        }
                    }
                }
                JSONObject loaded = tracker.loadReport(context);
                // A loaded report is updated in place, so tracker.report sees these changes at
                // once; with no report, a new object is filled.
                JSONObject data = loaded == null ? new JSONObject() : loaded;
                JSONArray pages = new JSONArray();
                // Every visit in activities is written again on each pause, replacing the previous
                // page array; e.g. visits A (3 s) and B (5 s) give [{A:3},{B:5}].
                for (int index = 0; index < tracker.activities.size(); index++) {
                    ActivityRecord record = tracker.activities.get(index);
                    JSONObject item = new JSONObject();
                    try {
                        item.put(record.name, record.duration);
                        pages.put(item);
                    } catch (JSONException e) {
                    }
                }
                // An empty visit list leaves any page array already in data untouched.
                if (pages.length() > 0) {
                    try {
                        data.put(strings[19], pages);
                    } catch (JSONException e) {
                    }
                }
                // Nothing is saved when data is empty, that is, when there was no cached report
                // and no visits.
                if (data.length() > 0) {
                    try {
                        // Session length in seconds is measured from the stored session start.
                        // When none is stored, the last visit's start is used and saved as the
                        // session start, and a non-positive gap becomes 10 seconds. Example: start
                        // 100000 and endTime 112500 give 12.
                        long sessionStart = PreferenceStore.getInstance().getLong(context, strings[4], 0L);
                        long sessionSeconds;
                        if (sessionStart == 0L) {
                            long elapsed = tracker.endTime - tracker.previousStartTime;
                            sessionSeconds = elapsed > 0L ? elapsed / 1000L : 10L;
                            PreferenceStore.getInstance().putLong(context, strings[4], tracker.previousStartTime);
                        } else {
                            // Integer division drops the remainder, so 59999 ms reports 59
                            // seconds.
                            sessionSeconds = (tracker.endTime - sessionStart) / 1000L;
                        }
                        data.put(strings[17], sessionSeconds);
                        data.put(strings[9], CoreConfig.getUid());
                        data.put(strings[6], tracker.sessionId);
                        addProcessInfo(data);
                    } catch (Exception e) {
                    }
                    tracker.report = data;
                    if (data != null) {
                        try {
                            // Adds the byte length of the serialized report, in the charset named
                            // by a table entry, to the cache size. An unsupported charset is
                            // ignored; other failures are logged.
                            ReportCache.updateCacheSize(context, data.toString().getBytes(strings[15]).length);
                        } catch (UnsupportedEncodingException e) {
                        } catch (Exception e) {
                            Logger.error(strings[1], e.getMessage());
                        }
                    }
                    ReportCache.save(context, strings[14], data);
                }
                return;
            }
        }
    }



    /**
     * Starts timing a visit to the page named by the context's class. Contexts rejected by
     * canTrack are ignored. Otherwise startTime and currentPage are set on the caller's thread
     * before ResumeTask is queued, so the handler compares the new startTime with endTime. A
     * failed submit is swallowed, leaving the visit timed but the session check not run.
     */
    public final void onResume(Context context) {
        if (!canTrack(context, strings[13])) {
            return;
        }

        started = true;

        try{
            resumed = false;
        }
        catch (ClassCastException e){
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resumed == true) {
            Logger.errorAlways(strings[1], strings[12]);

            return;
        }

        resumed = true;
        startTime = System.currentTimeMillis();
        // The class name identifies the page, so only a pause with a context of the same class
        // closes this visit with a recorded time.
        currentPage = context.getClass().getName();
        try {
            executor.execute(new ResumeTask(this, context));
        } catch (Exception e) {

        }

    }

    /**
     * Variant for pages named by the caller instead of by a context class; it skips canTrack and
     * does not set started. It refuses while a visit is open, and the same name must reach
     * onPausePage.
     */
    public final void onResumePage(Context context,String page) {
        if (resumed) {
            Logger.errorAlways(strings[1], strings[0]);

            return;
        }
        resumed = true;
        currentPage = page;
        startTime = System.currentTimeMillis();
        try {
            executor.execute(new ResumePageTask(this, context));
        } catch (Exception e) {

        }

    }




    /**
     * Closes the visit opened by onResume when context has the class stored in currentPage. The
     * whole-second duration goes into activities and PauseTask is queued; a pause for another
     * class is only logged.
     */
    public final void onPause(Context context) {
        if (!canTrack(context, strings[28])) {

            return;
        }
        stopped = true;
        try{
            resumed = true;
        }
        catch (ClassCastException e){
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!resumed) {
            Logger.errorAlways(strings[1], strings[27]);

            return;
        }
        // Cleared before the page check, so a mismatched pause still ends the open visit without
        // recording it.
        resumed = false;

        if (currentPage != null && currentPage.equals(context.getClass().getName())) {
            endTime = System.currentTimeMillis();
            long duration = (endTime - startTime) / 1000;
            ActivityRecord record = new ActivityRecord(currentPage, duration);
            activities.add(record);
            // Kept for handlePause, which falls back to it when no session start is stored.
            previousStartTime = startTime;

            try {
                executor.execute(new PauseTask(this, context));
            } catch (Exception e) {
                return;
            }
        } else {
            Logger.info(strings[1], strings[29]);

        }
    }

    /**
     * Counterpart of onResumePage: it refuses when no visit is open. Otherwise it ends the visit
     * even if the name differs, recording time only on a match, and leaves previousStartTime
     * unchanged.
     */
    public final void onPausePage(Context context,String page) {
        if (!resumed) {
            Logger.errorAlways(strings[1], strings[11]);

            return;
        }
        resumed = false;
        if (currentPage != null && currentPage.equals(page)) {
            endTime = System.currentTimeMillis();
            long duration = (endTime - startTime) / 1000;
            ActivityRecord record = new ActivityRecord(currentPage, duration);
            activities.add(record);

            try {
                executor.execute(new PausePageTask(this, context));
            } catch (Exception e) {
                return;
            }
        } else {
            Logger.errorAlways(strings[1], strings[10]);

        }
    }


    /**
     * Records the open visit's time up to now and queues FlushTask without clearing resumed or
     * startTime, so a later pause adds another record measured from the same startTime. It does
     * nothing when no visit is open, and any exception, including a rejected submit, is swallowed.
     */
    public final void flush(Context ctx) {

        try {

            if (currentPage != null && resumed) {
                endTime = System.currentTimeMillis();
                long duration = (endTime - startTime) / 1000;
                ActivityRecord record = new ActivityRecord(currentPage, duration);
                activities.add(record);
                executor.execute(new FlushTask(this, ctx));
            }
        } catch (Exception e) {

        }

    }


    /**
     * Gate for onResume and onPause. It returns false when tracking is disabled, when context is
     * null, or when context is the Application object, since pages are identified by the context's
     * class; type is appended to the error message.
     */
    private boolean canTrack(Context context, String type) {
        if (!enabled) {

            Logger.info(strings[1], strings[25]);
            return false;
        } else if (context == null) {

            Logger.info(strings[1], strings[24]);
            return false;
        } else if (context instanceof Application) {

            Logger.errorAlways(strings[1], new StringBuilder(strings[26]).append(type).toString());
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns the in-memory report, loading it from ReportCache on first use. A null load is not
     * remembered, so the next call reads the cache again; both handlers call this while holding
     * lock.
     */
    final JSONObject loadReport(Context context) {
        if (report == null) {
            report = ReportCache.load(context, strings[14]);
        }
        return report;
    }






    /**
     * Thirty keys and messages filled once by the static initializer. Methods index it by
     * position, so reordering entries changes which key each call uses.
     */
    static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        // Each outer pass turns the current string into one entry; method counts entries done, and
        // i is the slot the next entry goes into.
        strings = new String[30];
        String string = "";
        // Starting at -1 sends the first entry to the default branch, which stores slot 0 and
        // moves on to method 0.
        int method = -1;
        int i = 0;
        outer:
        while (true) {
            char[] chars = string.toCharArray();
            int length = chars.length;
            int j = 0;
            int n;
            if (length <= 1) {
                n = 1;
            } else {
                n = 0;
            }
            while (true) {
                if (n != 0) {
                    int keyIndex = j;
                    while (true) {
                        final char c = chars[j];
                        int n3;
                        // Each character is XORed with one of five fixed values, chosen by its
                        // position modulo 5.
                        switch (keyIndex % 5) {
                            case 0: {
                                n3 = 95;
                                break;
                            }
                            case 1: {
                                n3 = 10;
                                break;
                            }
                            case 2: {
                                n3 = 118;
                                break;
                            }
                            case 3: {
                                n3 = 10;
                                break;
                            }
                            default: {
                                n3 = 100;
                                break;
                            }
                        }
                        chars[j] = (char) (c ^ n3);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        j = length;
                    }
                    j = keyIndex;
                    n = 0;
                    continue;
                }
                if (length <= j) {
                    // Interning makes each entry the shared pooled copy of its text.
                    final String s = new String(chars).intern();
                    // Branch k stores slot k+1 and advances both counters, so entries land in
                    // slots 0 to 29 in order; branch 28 fills slot 29 and ends the loop.
                    switch (method) {
                        case 0: {
                            strings[i] = s;
                            method = 1;
                            string = "";
                            i = 2;
                            continue outer;
                        }
                        case 1: {
                            strings[i] = s;
                            method = 2;
                            string = "";
                            i = 3;
                            continue outer;
                        }
                        case 2: {
                            strings[i] = s;
                            method = 3;
                            string = "";
                            i = 4;
                            continue outer;
                        }
                        case 3: {
                            strings[i] = s;
                            method = 4;
                            string = "";
                            i = 5;
                            continue outer;
                        }
                        case 4: {
                            strings[i] = s;
                            method = 5;
                            string = "";
                            i = 6;
                            continue outer;
                        }
                        case 5: {
                            strings[i] = s;
                            method = 6;
                            string = "";
                            i = 7;
                            continue outer;
                        }
                        case 6: {
                            strings[i] = s;
                            method = 7;
                            string = "";
                            i = 8;
                            continue outer;
                        }
                        case 7: {
                            strings[i] = s;
                            method = 8;
                            string = "";
                            i = 9;
                            continue outer;
                        }
                        case 8: {
                            strings[i] = s;
                            method = 9;
                            string = "";
                            i = 10;
                            continue outer;
                        }
                        case 9: {
                            strings[i] = s;
                            method = 10;
                            string = "";
                            i = 11;
                            continue outer;
                        }
                        case 10: {
                            strings[i] = s;
                            method = 11;
                            string = "";
                            i = 12;
                            continue outer;
                        }
                        case 11: {
                            strings[i] = s;
                            method = 12;
                            string = "";
                            i = 13;
                            continue outer;
                        }
                        case 12: {
                            strings[i] = s;
                            method = 13;
                            string = "";
                            i = 14;
                            continue outer;
                        }
                        case 13: {
                            strings[i] = s;
                            method = 14;
                            string = "";
                            i = 15;
                            continue outer;
                        }
                        case 14: {
                            strings[i] = s;
                            method = 15;
                            string = "";
                            i = 16;
                            continue outer;
                        }
                        case 15: {
                            strings[i] = s;
                            method = 16;
                            string = "";
                            i = 17;
                            continue outer;
                        }
                        case 16: {
                            strings[i] = s;
                            method = 17;
                            string = "";
                            i = 18;
                            continue outer;
                        }
                        case 17: {
                            strings[i] = s;
                            method = 18;
                            string = "";
                            i = 19;
                            continue outer;
                        }
                        case 18: {
                            strings[i] = s;
                            method = 19;
                            string = "";
                            i = 20;
                            continue outer;
                        }
                        case 19: {
                            strings[i] = s;
                            method = 20;
                            string = "";
                            i = 21;
                            continue outer;
                        }
                        case 20: {
                            strings[i] = s;
                            method = 21;
                            string = "";
                            i = 22;
                            continue outer;
                        }
                        case 21: {
                            strings[i] = s;
                            method = 22;
                            string = "";
                            i = 23;
                            continue outer;
                        }
                        case 22: {
                            strings[i] = s;
                            method = 23;
                            string = "";
                            i = 24;
                            continue outer;
                        }
                        case 23: {
                            strings[i] = s;
                            method = 24;
                            string = "";
                            i = 25;
                            continue outer;
                        }
                        case 24: {
                            strings[i] = s;
                            method = 25;
                            string = "";
                            i = 26;
                            continue outer;
                        }
                        case 25: {
                            strings[i] = s;
                            method = 26;
                            string = "";
                            i = 27;
                            continue outer;
                        }
                        case 26: {
                            strings[i] = s;
                            method = 27;
                            string = "";
                            i = 28;
                            continue outer;
                        }
                        case 27: {
                            strings[i] = s;
                            method = 28;
                            string = "";
                            i = 29;
                            continue outer;
                        }
                        case 28: {
                            strings[i] = s;
                            // As its last step, the table build resets the singleton and both
                            // flags.
                            instance = null;
                            started = false;
                            stopped = false;
                            break outer;
                        }
                        default: {
                            strings[i] = s;
                            method = 0;
                            string = "";
                            i = 1;
                            continue outer;
                        }
                    }
                }
                n = 1;
            }
        }
    }

}
