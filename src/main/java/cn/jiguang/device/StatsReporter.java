/*
 * Counts request timings per key in a local RecordDatabase and later uploads summaries of them.
 * recordStat builds a key from app key, request id, IP address and network type, sorts the elapsed
 * time into buckets of up to 1000 ms, up to 3000 ms or longer when flag is 0, and then updates the
 * stored row or inserts a new one. report first runs uploadStats, which, when reporting is
 * enabled, builds a JSON document of uid, report time, two counts, all rows in basic form and
 * unsent rows with bucket counts, and hands it to ReportSender; flushStats then clears the table.
 * recordStat, uploadStats and flushStats each hold the class lock, but report itself takes no lock
 * across its two steps.
 */
package cn.jiguang.device;

import android.content.Context;
import android.database.Cursor;

import cn.jiguang.c.a.CacheEntry;
import cn.jiguang.core.data.CoreConfig;
import cn.jiguang.c.a.RecordDatabase;
import cn.jiguang.core.service.ReportSender;
import cn.jiguang.logging.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.AppKeyUtil;
import cn.jiguang.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter {
    private static final String[] strings;

    static {
        // Decodes the obfuscated string table
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int mod = position % 5;
                // Keys for remainders 0 to 4 are 50, 34, 13, 33 and 80.
                chars[position] = (char) (chars[position] ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 80 : 33 : 13 : 34 : 50));
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Writes five row fields under table keys; if a put throws, the exception is printed and the
     * partly filled object is still returned.
     */
    private static JSONObject buildBasicJson(CacheEntry entry) {
        JSONObject json = new JSONObject();
        try {
            json.put(strings[4], entry.getAppKey());
            json.put(strings[3], entry.getIpAddress());
            json.put(strings[1], entry.getNetworkType());
            json.put(strings[0], entry.getRequestId());
            json.put(strings[2], entry.getTotalCount());
            return json;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return json;
    }

    /**
     * Same five fields as the basic form, plus a nested object holding the fast, medium and slow
     * counts under one more key.
     */
    private static JSONObject buildReportJson(CacheEntry entry) {
        JSONObject json = new JSONObject();
        try {
            json.put(strings[4], entry.getAppKey());
            json.put(strings[3], entry.getIpAddress());
            json.put(strings[1], entry.getNetworkType());
            json.put(strings[0], entry.getRequestId());
            json.put(strings[2], entry.getTotalCount());
            JSONObject speedCounts = new JSONObject();
            speedCounts.put(strings[20], entry.getFastCount());
            speedCounts.put(strings[19], entry.getMediumCount());
            speedCounts.put(strings[18], entry.getSlowCount());
            json.put(strings[17], speedCounts);
            return json;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return json;
    }

    public static void report(Context context) {
        if (context == null) {
            return;
        }
        // Upload runs before the clear, so rows are read before they are deleted; the clear still
        // runs when reporting is disabled or the upload fails, because uploadStats catches its
        // exceptions and returns normally.
        uploadStats(context);
        flushStats(context);
    }

    public static synchronized void recordStat(Context context, int reqId, long consumingTime, int flag) {
        Logger.info(strings[16], strings[22]);
        String appkey = AppKeyUtil.getAppKey(context);
        String ipAddress;
        // A null IP address becomes an empty string, so the key and the stored row never contain
        // the text null.
        if (CoreConfig.getIpAddress() == null) {
            ipAddress = "";
        } else {
            ipAddress = CoreConfig.getIpAddress();
        }
        String key = appkey + "" + reqId + "" + ipAddress + "" + AndroidUtil.getNetworkType();
        Logger.debug(strings[16], strings[26] + key + strings[28] + consumingTime);
        boolean consumingTime1000ms = false;
        boolean consumingTime3000ms = false;
        boolean consumingTimeLargerThan = false;
        // Buckets are set only when flag is 0; with any other flag all three stay false, and only
        // the total and flag sum grow. For example, 1000 ms counts as fast, 1500 ms as medium and
        // 3001 ms as slow.
        if (flag == 0) {
            if (consumingTime <= 1000) {
                consumingTime1000ms = true;
            }
            if (consumingTime > 1000 && consumingTime <= 3000) {
                consumingTime3000ms = true;
            }
            if (consumingTime > 3000) {
                consumingTimeLargerThan = true;
            }

        }
        RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
        if (recordDatabase == null) {
            return;
        }
        // If the database cannot be opened, nothing is recorded and the method returns after
        // logging.
        if (!recordDatabase.openDatabase(true)) {
            Logger.error(strings[16], strings[14]);
            return;
        }
        // An existing row is read back and rewritten with the total plus 1, the flag sum plus
        // flag, at most one bucket plus 1, and its upload state kept.
        if (recordDatabase.exists(key)) {
            Logger.info(strings[16], strings[21] + key + strings[24]);
            Cursor cursor = null;
            try {
                cursor = recordDatabase.queryRecord(key);
                if (cursor == null) {
                    Logger.warn(strings[16], strings[27]);
                }
                CacheEntry entry = recordDatabase.readEntry(cursor);
                if (entry != null) {
                    recordDatabase.update(key, appkey, ipAddress, AndroidUtil.getNetworkType(), Integer.toString(reqId), entry.getFlagSum() + flag,
                            entry.getTotalCount() + 1, entry.getFastCount() + (consumingTime1000ms ? 1 : 0),
                            entry.getMediumCount() + (consumingTime3000ms ? 1 : 0),
                            entry.getSlowCount() + (consumingTimeLargerThan ? 1 : 0), entry.getUploadState());
                } else {
                    Logger.warn(strings[16], strings[23]);
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            Logger.info(strings[16], strings[21] + key + strings[25]);
            // A new row starts with total 1, flag sum equal to flag, one bucket at 1 when flag is
            // 0, and upload state 0.
            recordDatabase.insert(key, appkey, ipAddress, AndroidUtil.getNetworkType(), Integer.toString(reqId), flag, 1, consumingTime1000ms ? 1 : 0,
                    consumingTime3000ms ? 1 : 0, consumingTimeLargerThan ? 1 : 0, 0);
        }
        recordDatabase.close();
    }

    private static synchronized void uploadStats(Context context) {
        // With reporting disabled, the method returns before touching the database.
        if (!CoreConfig.isReportEnabled()) {
            return;
        }
        JSONObject statJSON = new JSONObject();
        RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
        Cursor cursor = null;
        try {
            statJSON.put(strings[13], CoreConfig.getUid());
            statJSON.put(strings[12], strings[10]);
            // The stored report time in milliseconds is formatted with a pattern from the table.
            statJSON.put(strings[5], new SimpleDateFormat(strings[6]).format(new Date(CoreConfig.getReportTime())));
            // This opens the database with false, unlike the writers; on failure the early return
            // still passes through finally, which closes it.
            if (!recordDatabase.openDatabase(false)) {
                Logger.error(strings[16], strings[14]);
                return;
            }

            // count is called with true and then with false, and each result goes under its own
            // key.
            statJSON.put(strings[15], recordDatabase.count(true));
            statJSON.put(strings[11], recordDatabase.count(false));
            JSONArray basicRecords = new JSONArray();
            cursor = recordDatabase.queryAll();
            // readEntry runs before the first moveToNext, so this loop needs the cursor from
            // queryAll to already be on a row.
            if (cursor != null) {
                do {
                    CacheEntry entry = recordDatabase.readEntry(cursor);
                    // Rows that yield no entry or have an empty key are skipped with a debug log.
                    if (entry == null || StringUtil.isEmpty(entry.getKey())) {
                        Logger.debug(strings[16], strings[9]);
                    } else {
                        basicRecords.put(buildBasicJson(entry));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            statJSON.put(strings[8], basicRecords);
            // Clearing the reference after close keeps finally from closing the first cursor again
            // if queryUnsent throws.
            cursor = null;
            JSONArray unsentRecords = new JSONArray();
            // Unsent rows go in the longer form that carries the three bucket counts.
            cursor = recordDatabase.queryUnsent();
            if (cursor != null) {
                do {
                    CacheEntry entry = recordDatabase.readEntry(cursor);
                    if (entry == null || StringUtil.isEmpty(entry.getKey())) {
                        Logger.debug(strings[16], strings[9]);
                    } else {
                        unsentRecords.put(buildReportJson(entry));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            statJSON.put(strings[7], unsentRecords);
            // The database is closed before the network send, and finally closes it again.
            recordDatabase.close();
            ReportSender.send(context, statJSON);
        } catch (JSONException jsonException) {
            Logger.error(strings[16], "");
            jsonException.printStackTrace();
        } catch (Exception exception) {
            Logger.error(strings[16], "");
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (recordDatabase != null) {
                recordDatabase.close();
            }
        }

    }

    private static synchronized void flushStats(Context context) {
        RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
        if (recordDatabase == null) {
            return;
        }
        // The table is cleared without checking what openDatabase returns.
        recordDatabase.openDatabase(true);
        recordDatabase.clearTable();
        recordDatabase.close();
    }
}
