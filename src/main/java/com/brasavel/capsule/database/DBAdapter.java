/*
 * Static data-access layer over the database returned by App.getDataBase, holding HolderBean rows,
 * their HolderPositionDto positions, PushMessageData messages and SystemPushMessageData messages.
 * Most methods wrap one query, update or delete, log any DbException through FileLogger, and turn
 * failure into a sentinel: 0 or -1 for status and counts, null for single lookups, an empty list
 * for most list queries. convertOldDbToDbUtils is a one-shot migration that reads the legacy
 * SQLite tables through DBHelper with raw cursors and copies them into the new store, guarded by a
 * Hawk flag. The selected holder is kept in the choose column: setCurrentHolder clears it on every
 * other row, while getCurrentHolder and delHolder promote the first row when no marked holder is
 * left. Writers that touch the current holder's data send local broadcasts afterward.
 */
package com.brasavel.capsule.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvirio.HolderBeanConverter;
import com.evvirio.database.ApexDatabase;
import com.evvirio.model.HolderBeanApex;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.SystemPushMessageData;
import com.brasavel.utils.AES;
import com.brasavel.utils.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {

    /**
     * Every member is static, so the private constructor leaves no reason to create an instance.
     */
    private DBAdapter() {
    }

    // One-time migration of the legacy SQLite database into the DbUtils database.
    public static void convertOldDbToDbUtils(Context context) {
        String db = "com.brasavel.capsule.db";
        // The legacy file must exist for there to be anything to read. Checking it first also
        // keeps a fresh install from clearing the flag for nothing.
        boolean dbExists = context.getDatabasePath(db).exists();

        // The flag defaults to true, so it only blocks a run after it has been cleared. It is
        // cleared before any copying, so the migration never runs a second time, even if a later
        // step throws.
        boolean isOld = Hawk.get("isOld", true);
        if (dbExists && isOld) {
            Hawk.put("isOld", false);
            DBHelper dbHelper = new DBHelper(context.getApplicationContext());
            // Each reader opens its own cursor on the same helper. A DbException from a saveAll is
            // logged and the migration goes on to the next table, so one failed table does not
            // stop the rest.
            List<HolderBean> holders = readAllHolderBean(dbHelper);
            if (holders.size() > 0) {
                try {
                    App.getDataBase(context).saveAll(holders);
                } catch (DbException e) {
                    FileLogger.e("convertOldDb->HolderBean", e);
                }
            }
            List<HolderPositionDto> positionDtos = readAllPositions(dbHelper);
            if (positionDtos.size() > 0) {
                try {
                    App.getDataBase(context).saveAll(positionDtos);
                } catch (DbException e) {
                    FileLogger.e("convertOldDb->HolderPositionDto", e);
                }
            }
            // Legacy message_list and system_msg rows both map onto PushMessageData, so they are
            // merged here and written with one saveAll. The list returned by readOldPushDatas is a
            // mutable ArrayList, so addAll works on it.
            List<PushMessageData> datas = readOldPushDatas(dbHelper);
            datas.addAll(readOldSystemMsgs(dbHelper));
            if (datas.size() > 0) {
                try {
                    App.getDataBase(context).saveAll(datas);
                } catch (DbException e) {
                    FileLogger.e("convertOldDb->PushMessageData", e);
                }
            }

            AppSetDB.AppSetBean appSetBean = readOldAppSet(dbHelper);
            // The history-line setting was never in the legacy SQLite file. It comes from the
            // "capsuleset" shared preferences, defaults to false, and is folded into the migrated
            // settings bean before saving.
            boolean isHisLine = context.getSharedPreferences("capsuleset", Context.MODE_PRIVATE).getBoolean("isline", false);
            appSetBean.setIsHisLine(isHisLine);
            AppSetDB.saveAppSet(context, appSetBean);

            // The helper is closed only after every reader is done, since all of them share its
            // database handle.
            dbHelper.close();

            // File.deleteOnExit only registers the file for removal when the VM terminates
            // normally. It is the Hawk flag cleared above, not the file's absence, that keeps the
            // migration from repeating.
            context.getDatabasePath(db).deleteOnExit();
        }
    }

    /**
     * Moves the stored user profile from the separate preferences database into Hawk. The column
     * value is decrypted with AES and then encrypted again before it is stored under "user_data".
     * When no row matches, userJson stays an empty string, and that empty string is what gets
     * encrypted and stored.
     */
    private static void convertUserToPrefs(Context context) {
        AES aes = new AES(context);
        PrefsHelper helper = new PrefsHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String userJson = "";
        try {
            Cursor cursor = db.rawQuery("SELECT `value` FROM profile WHERE `key`='jiod23'", null);
            if (cursor.moveToFirst()) {
                userJson = cursor.getString(0);
                userJson = aes.decrypt(userJson);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getString yields null for a NULL column, which is the case this check skips. Any
        // exception above is only printed, so execution always reaches this point.
        if (userJson != null) {
            Hawk.put("user_data", aes.encrypt(userJson));
        }
    }

    /**
     * Reads legacy message_list rows. Every getX call uses an index into cols, so the array order
     * and the index order must change together. Some legacy columns are renamed on the way: flag
     * goes to state, url to tapeurl and remark to msg.
     */
    private static List<PushMessageData> readOldPushDatas(DBHelper helper) {
        List<PushMessageData> datas = new ArrayList<>();
        String[] cols = {"holderId",
                "sim",
                "name",
                "longitude",
                "latitude",
                "date",
                "timelong",
                "flag",
                "isRead",
                "address",
                "ispush",
                "url",
                "type",
                "messageId",
                "remark"
        };

        Cursor query = helper.getReadableDatabase().query("message_list", cols,
                null, null, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                PushMessageData data = new PushMessageData();
                try {
                    // A holderId that is not numeric text is only printed. The message is still
                    // kept, with the bean's default holderId.
                    data.setHolderId(Long.parseLong(query.getString(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.setSim((query.getString(1)));
                data.setName((query.getString(2)));
                data.setLongitude((query.getString(3)));
                data.setLatitude((query.getString(4)));
                data.setDate((query.getString(5)));
                data.setTimelong((query.getString(6)));
                data.setState(query.getInt(7));
                data.setIsRead(query.getInt(8));
                data.setAddress(query.getString(9));
                data.setIspush(query.getInt(10));
                data.setTapeurl(query.getString(11));
                data.setType(query.getInt(12));
                try {
                    // Long.parseLong throws NumberFormatException for null as well as for
                    // non-numeric text, so this catch also covers a NULL column. The row is kept
                    // without a messageId.
                    data.setMessageId(Long.parseLong(query.getString(13)));
                } catch (NumberFormatException e) {
                    FileLogger.e("DB", e);
                }
                data.setMsg(query.getString(14));
                datas.add(data);
            }
            query.close();
        }

        return datas;
    }

    /**
     * The whole read sits in one try, so a failure partway through (including a missing system_msg
     * table) returns the rows collected so far instead of throwing.
     */
    private static List<PushMessageData> readOldSystemMsgs(DBHelper dbHelper) {
        List<PushMessageData> pushDatas = new ArrayList<>();
        String[] cols = {
                "address",
                "barrierId",
                "date",
                "imei",
                "state",
                "latitude",
                "longitude",
                "memberId",
                "radius",
                "remark",
                "type",
                "messageId",
                "adminId",
                "adminMobile",
                "memberMobile"
        };
        try {
            Cursor query = dbHelper.getReadableDatabase().query("system_msg", cols,
                    null, null, null, null, null);

            while (query.moveToNext()) {
                PushMessageData data = new PushMessageData();
                data.setAddress(query.getString(0));
                try {
                    // Nullable numeric columns are checked for null before parsing. A NULL leaves
                    // the bean's default, and only malformed text reaches the log.
                    if (query.getString(1) != null)
                        data.setBarrierId(Long.parseLong(query.getString(1)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                data.setDate(query.getString(2));
                data.setImei(query.getString(3));
                data.setState(query.getInt(4));
                data.setLatitude(query.getString(5));
                data.setLongitude(query.getString(6));
                try {
                    if (query.getString(7) != null)
                        data.setMemberId(Long.parseLong(query.getString(7)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                try {
                    if (query.getString(8) != null)
                        data.setRadius(Double.parseDouble(query.getString(8)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                data.setRemark(query.getString(9));
                data.setType(query.getInt(10));
                try {
                    if (query.getString(11) != null)
                        data.setMessageId(Long.parseLong(query.getString(11)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                try {
                    if (query.getString(12) != null)
                        data.setAdminId(Long.parseLong(query.getString(12)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                data.setAdminMobile(query.getString(13));
                data.setMemberMobile(query.getString(14));

                pushDatas.add(data);
            }
            query.close();
        } catch (Exception e) {
            FileLogger.e("DB", e);
        }
        return pushDatas;
    }

    /**
     * Only the first app_set row is read. Columns are looked up by name, so the column order of
     * "select *" does not matter. With no rows, a bean with default values is returned and still
     * saved by the migration.
     */
    private static AppSetDB.AppSetBean readOldAppSet(DBHelper dbHelper) {
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        Cursor alarmSQLLis = dbRead.rawQuery("select * from app_set", null);

        AppSetDB.AppSetBean bean = new AppSetDB.AppSetBean();

        if (alarmSQLLis.moveToNext()) {
            bean.setApp_isdisturb(alarmSQLLis.getString(alarmSQLLis.getColumnIndex("app_isdisturb")));
            bean.setApp_disturb_time(alarmSQLLis.getString(alarmSQLLis.getColumnIndex("app_disturb_time")));
            bean.setForced_ring(alarmSQLLis.getString(alarmSQLLis.getColumnIndex("forced_ring")));
            bean.setRemark(alarmSQLLis.getString(alarmSQLLis.getColumnIndex("remark")));
        }
        alarmSQLLis.close();
        return bean;
    }

    /**
     * Longitude and latitude must be numeric text. A row with a null or unparsable value is
     * logged and skipped.
     */
    private static List<HolderPositionDto> readAllPositions(DBHelper dbHelper) {
        List<HolderPositionDto> dtos = new ArrayList<>();
        String[] positionColumns = {
                "longitude",
                "latitude",
                "date",
                "station",
                "electric",
                "outrange",
                "address",
                "locationMode",
                "nearPositionCount"
        };
        Cursor cursor = dbHelper.getReadableDatabase().query("position", positionColumns,
                null, null, null, null, null);
        // A row is added only after both coordinates parse. The remaining columns are copied
        // without checks, so their NULLs pass through as whatever getString or getInt gives.
        while (cursor.moveToNext()) {
            HolderPositionDto dto = new HolderPositionDto();
            try {
                dto.setLongitude(Double.parseDouble(cursor.getString(0)));
                dto.setLatitude(Double.parseDouble(cursor.getString(1)));
            } catch (Exception e) {
                FileLogger.e("DB", e);
                continue;
            }
            dto.setDate(cursor.getString(2));
            dto.setStation(cursor.getString(3));
            dto.setElectric(cursor.getInt(4));
            dto.setOutrange(cursor.getInt(5));
            dto.setAddress(cursor.getString(6));
            dto.setLocationMode(cursor.getString(7));
            // The legacy nearPositionCount column feeds setNearbyPosition. Column index 8 matches
            // its position in positionColumns.
            dto.setNearbyPosition(cursor.getInt(8));
            dtos.add(dto);
        }
        cursor.close();

        return dtos;
    }

    /**
     * The finally block closes the cursor even when an exception propagates. A row whose holderId
     * is not numeric text is logged and skipped; a bad monitorId keeps the default value.
     */
    private static List<HolderBean> readAllHolderBean(DBHelper dbHelper) {
        List<HolderBean> beans = new ArrayList<>();
        Cursor query = null;
        try {
            String[] querycolums = {
                    "holderId",
                    "frequency",
                    "holderName",
                    "avatar",
                    "monitorId",
                    "choose",
                    "sim",
                    "admin",
                    "imei",
                    "deviceType",
                    "sex",
                    "relation",
                    "height",
                    "weight",
                    "grade",
                    "birthday",
                    "isMoveRemind",
                    "staticopen",
                    "starthours",
                    "endhours",
                    "channelSms"
            };

            // Every getX below reads by index into querycolums, so reordering that array silently
            // shifts the fields.
            query = dbHelper.getReadableDatabase().query("capsule", querycolums,
                    null, null, null, null, null);

            while (query.moveToNext()) {
                HolderBean holderBean = new HolderBean();
                try {
                    holderBean.setHolderId(Long.parseLong(query.getString(0)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                    continue;
                }
                holderBean.setFrequency(query.getInt(1));
                holderBean.setHolderName(query.getString(2));
                holderBean.setAvatar(query.getString(3));
                try {
                    holderBean.setMonitorId(Long.parseLong(query.getString(4)));
                } catch (Exception e) {
                    FileLogger.e("DB", e);
                }
                // The legacy "choose" column is the selection flag that getCurrentHolder later
                // looks for.
                holderBean.setSelect(query.getInt(5));
                holderBean.setSim(query.getString(6));
                holderBean.setIsAdmin(query.getInt(7));
                holderBean.setImei(query.getString(8));
                holderBean.setDevicetype(query.getString(9));
                holderBean.setSex(query.getString(10));
                holderBean.setRelation(query.getString(11));
                holderBean.setHeight(query.getString(12));
                holderBean.setWeight(query.getString(13));
                holderBean.setGrade(query.getString(14));
                holderBean.setBirthday(query.getString(15));
                holderBean.setIsMoveRemind(query.getString(16));
                holderBean.setStaticOpen(query.getString(17));
                holderBean.setStartHours(query.getString(18));
                holderBean.setEndHours(query.getString(19));
                holderBean.setChannelSms(query.getString(20));
                beans.add(holderBean);
            }
        } finally {
            if (query != null)
                query.close();
        }
        return beans;
    }

    /**
     * Marks one message read. The bean's flag is set in memory first, then only the isRead column
     * is written for rows matching both datatime and holderId. It returns 1 whenever no
     * DbException occurs, even if no row matched.
     */
    public static long updateIsRead(Context context, PushMessageData pushMessageData) {
        try {
            pushMessageData.setIsRead(1);
            App.getDataBase(context).update(pushMessageData, WhereBuilder.b("datatime", "=",
                    pushMessageData.getDatatime())
                            .and("holderId", "=", pushMessageData.getHolderId()),
                    "isRead");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Unlike updateIsRead, this builds a throwaway bean that carries only isRead=1. Because the
     * column list names only "isRead", none of the throwaway's other default fields reach the
     * database.
     */
    public static long updateIsReadBy(Context context, String datetime, long holderId) {
        try {
            PushMessageData pushMessageData = new PushMessageData();
            pushMessageData.setIsRead(1);
            App.getDataBase(context).update(pushMessageData, WhereBuilder.b("datatime", "=",
                    datetime).and("holderId", "=", holderId), "isRead");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Filters on both holder and type. orderBy("date", true) sorts descending on the stored date
     * text, so newest comes first as long as dates use a fixed-width, year-first format.
     * DbException gives an empty list.
     */
    public static List<PushMessageData> getPushMessageByType(Context context, long holderId,
            int type) {
        try {
            return App.getDataBase(context).findAll(Selector.from(PushMessageData.class)
                    .where("holderId", "=", holderId)
                    .and("type", "=", type)
                    .orderBy("date", true));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        return new ArrayList<>();
    }

    /**
     * findAll's result is null-checked here, so callers always get a list, and an empty one on
     * error.
     */
    public static List<PushMessageData> getPushMessageDatas(Context context, long holderId) {
        List<PushMessageData> list = null;
        try {
            list = App.getDataBase(context).findAll(Selector.from(PushMessageData.class)
                    .where("holderId", "=", holderId)
                    .orderBy("date", true));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Same query as getPushMessageDatas, capped at limitcount rows, so it returns the newest
     * limitcount messages for the holder.
     */
    public static List<PushMessageData> getPushMessageDatas_limit(Context context, long holderId, int limitcount) {
        List<PushMessageData> list = null;
        try {
            list = App.getDataBase(context).findAll(Selector.from(PushMessageData.class)
                    .where("holderId", "=", holderId).orderBy("date", true).limit(limitcount));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the newest message with ispush=1 for the holder. The result is null when there is
     * none or when the query fails, so callers must check it.
     */
    public static PushMessageData getLastestPushMessage(Context context, long holderId) {
        PushMessageData pushMessageData = null;
        try {
            pushMessageData = App.getDataBase(context).findFirst(Selector.from(PushMessageData.class)
                    .where("holderId", "=", holderId)
                    .and("ispush", "=", 1)
                    .orderBy("date", true));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return pushMessageData;
    }

    /**
     * Duplicates are detected by messageId alone, across all holders and types. A DbException
     * reports "not present", which lets the caller go on to store the message.
     */
    public static boolean isHasPushMessage(Context context, PushMessageData pushmessagedata) {
        try {
            long count = App.getDataBase(context).count(Selector.from(PushMessageData.class)
                    .where("messageId", "=", pushmessagedata.getMessageId()));
            return count > 0 ? true : false;
        } catch (DbException e) {
            FileLogger.e("DB", e);
            return false;
        }
    }

    /**
     * The address is set on the passed object before the write, so it stays changed even when the
     * update fails. Every row sharing the messageId gets the new address.
     */
    public static long updateMessageAdress(Context context, String address,
            PushMessageData pushMessageData) {
        pushMessageData.setAddress(address);
        try {
            App.getDataBase(context).update(pushMessageData,
                    WhereBuilder.b("messageId", "=",
                            pushMessageData.getMessageId()), "address");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Writes only the remark and address columns for all rows with this messageId. Both fields are
     * set on the caller's object inside the try.
     */
    public static long updateMessageAdressRemark(Context context, String remark, String address,
            PushMessageData pushMessageData) {

        try {
            pushMessageData.setAddress(address);
            pushMessageData.setRemark(remark);
            App.getDataBase(context).update(pushMessageData,
                    WhereBuilder.b("messageId", "=",
                            pushMessageData.getMessageId()), "remark", "address");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Requires both messageId and holderId to match, so the same messageId under another holder is
     * left alone.
     */
    public static long delPushMessageDatas(Context context, PushMessageData pushMessageData) {
        try {
            App.getDataBase(context)
                    .delete(PushMessageData.class,
                            (WhereBuilder.b("messageId", "=",
                                    pushMessageData.getMessageId())).and("holderId", "=",
                                    pushMessageData.getHolderId()));
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Returns every stored holder, logging the count. A null from findAll or a DbException becomes
     * an empty list.
     */
    public static List<HolderBean> getHolders(Context context) {
        List<HolderBean> beans = null;
        try {
            beans = App.getDataBase(context).findAll(HolderBean.class);
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        if (beans != null) {
            Log.d("apex_api", beans.size() + " returned from brasavel db");
            return beans;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Sorting "choose" descending puts the selected holder (choose=1) ahead of the unselected
     * ones. No secondary order is given, so the order among the rest is up to the database.
     */
    public static List<HolderBean> getHoldersByFirstCurrent(Context context) {
        List<HolderBean> beans = null;
        try {

            beans = App.getDataBase(context).findAll(
                    Selector.from(HolderBean.class).orderBy("choose", true)
            );
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        if (beans != null) {
            return beans;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Resolves the selected holder and may write while reading. If no row has choose=1, the first
     * row is flagged and saved. Example: with holders 5 and 7 and neither marked, the first row
     * found (say 5) gets choose=1 and is returned. Later calls then return it directly. An empty
     * table or a DbException returns null.
     */
    public static HolderBean getCurrentHolder(Context context) {
        HolderBean holderBean = null;
        try {
            holderBean = App.getDataBase(context)
                    .findFirst(Selector.from(HolderBean.class).where("choose", "=", 1));
            if (holderBean == null) {
                holderBean = App.getDataBase(context).findFirst(HolderBean.class);
                if (holderBean != null) {
                    holderBean.setSelect(1);
                    LogUtils.e("-------- getCurrentHolder -----" + holderBean.getHolderName());
                    App.getDataBase(context).saveOrUpdate(holderBean);
                }
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return holderBean;
    }

    /**
     * Selects a holder in two statements, and the order matters. First a raw UPDATE clears choose
     * on every row whose holderId differs. Then only the choose column of this holder's row is set
     * to 1. Example: with holders 5, 7 and 9, calling with 7 leaves 5 and 9 at 0 and 7 at 1.
     * holderId is a long, so concatenating it into the SQL yields a plain number.
     */
    public static void setCurrentHolder(Context context, HolderBean bean) {
        if (bean == null) {
            return;
        }
        bean.setSelect(1);
        try {
            String sql = "UPDATE " + TableUtils.getTableName(HolderBean.class) + " SET "
                    + "choose" + "=0" + "  WHERE " + "holderId" + "!="
                    + bean.getHolderId();
            App.getDataBase(context).execNonQuery(sql);
            App.getDataBase(context).update(bean, WhereBuilder.b("holderId", "=", bean.getHolderId()), "choose");
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
    }

    /**
     * Returns the first row with this holderId, or null when none exists or the query fails.
     */
    public static HolderBean getHolderById(Context context, long holderId) {
        try {
            return App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("holderId", "=", holderId));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return null;
    }

    /**
     * Returns the first row with a matching imei, or null when none matches or the query fails.
     */
    public static HolderBean getHolderByIMEI(Context context, String imei) {
        try {
            return App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("imei", "=", imei));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return null;
    }

    /**
     * Reads from ApexDatabase rather than the xUtils store. The single DAO result is wrapped in a
     * one-element list because HolderBeanConverter converts lists, and element 0 of the converted
     * list is returned.
     */
    public static HolderBean getApexHolderByIMEI(Context context, String imei) {
        List<HolderBeanApex> holderBeanApexList = new ArrayList<>();
        holderBeanApexList.add(ApexDatabase.getInstance(context).apexDao().getByIMEI2(imei));
        List<HolderBean> holderBeanList = HolderBeanConverter.convert(holderBeanApexList);
        return holderBeanList.get(0);
    }

    /**
     * Identical to getApexHolderByIMEI except that the database instance comes from
     * getInstanceAllowMainThreadQueries.
     */
    public static HolderBean getApexHolderByIMEIOnMainThread(Context context, String imei) {
        List<HolderBeanApex> holderBeanApexList = new ArrayList<>();
        holderBeanApexList.add(ApexDatabase.getInstanceAllowMainThreadQueries(context).apexDao().getByIMEI2(imei));
        List<HolderBean> holderBeanList = HolderBeanConverter.convert(holderBeanApexList);
        return holderBeanList.get(0);
    }


    /**
     * holderId arrives as a String and is matched as such in the where clause. It returns 1
     * whenever no DbException occurs, including when no holder was found and nothing was written.
     */
    public static long updateCurrentHolderAvatar(Context context, String holderId, String Avatar) {
        try {
            HolderBean holderBean = App.getDataBase(context)
                    .findFirst(Selector.from(HolderBean.class).where("holderId", "=", holderId));
            if (holderBean != null) {
                holderBean.setAvatar(Avatar);
                App.getDataBase(context).saveOrUpdate(holderBean);
            }
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Copies the stored row's id onto the incoming bean so that saveOrUpdate updates that row
     * instead of inserting another. The whole bean is written, not just the relation, so every
     * field of holderBean overwrites the stored one. If the lookup fails, the bean keeps its own
     * id and the save still runs.
     */
    public static long updateCurrentHolderRelation(Context context, String relation,
            HolderBean holderBean) {

        try {
            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class)
                            .where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        holderBean.setRelation(relation);
        try {
            App.getDataBase(context).saveOrUpdate(holderBean);
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        return 0;
    }

    /**
     * Uses the same id-adoption step as updateCurrentHolderRelation. The three static-mode fields
     * are set together before one full-bean saveOrUpdate.
     */
    public static long updateCurrentHolderStaticOpen(Context context, String staticOpen,
            String startHours, String endHours,
            HolderBean holderBean) {

        try {
            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        holderBean.setStaticOpen(staticOpen);
        holderBean.setStartHours(startHours);
        holderBean.setEndHours(endHours);
        try {
            App.getDataBase(context).saveOrUpdate(holderBean);
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Adopts the stored id, sets the time zone, then saves the full bean. It returns 0 only if the
     * save itself throws.
     */
    public static long updateCurrentHolderTimeZone(Context context, String tiemzone,
            HolderBean holderBean) {

        try {
            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        holderBean.setTimeZone(tiemzone);
        try {
            App.getDataBase(context).saveOrUpdate(holderBean);
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * The same full-bean upsert as the other updateCurrentHolder methods, setting only aduiotype
     * beforehand.
     */
    public static long updateCurrentHolderAduioType(Context context, String aduiotype,
            HolderBean holderBean) {
        try {
            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        holderBean.setAduiotype(aduiotype);
        try {
            App.getDataBase(context).saveOrUpdate(holderBean);
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Upserts the full bean after adopting the stored id. It then sends the global
     * "refresh_holder" broadcast through context, and the local ACTION_HOLDER_INFO_CHANGE only
     * when the saved holder is the current one. getCurrentHolder may itself promote and save a
     * holder when none is selected.
     */
    public static long updateHolder(Context context, HolderBean holderBean) {

        try {
            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class).where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        try {
            App.getDataBase(context).saveOrUpdate(holderBean);
            context.sendBroadcast(new Intent("refresh_holder"));
            HolderBean holder = DBAdapter.getCurrentHolder(context);
            if (holder != null && holderBean != null && holder.getHolderId() == holderBean.getHolderId()) {
                LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE"));
            }
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Writes only the frequency column for rows with this holderId. The bean's frequency is set in
     * memory first, so it reflects updatePeriod even if the write fails.
     */
    public static long updateFreHolder(Context context, HolderBean holderBean, int updatePeriod) {
        holderBean.setFrequency(updatePeriod);
        try {
            App.getDataBase(context)
                    .update(holderBean, WhereBuilder.b("holderId", "=", holderBean.getHolderId()),
                            "frequency");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Resolves each bean's stored id one by one, so a failed lookup only affects that bean. All
     * beans are then upserted in one saveOrUpdateAll. It returns 1 for an empty list as well.
     */
    public static long updateAllHolders(Context context, List<HolderBean> holderBeans) {
        for (HolderBean holderBean : holderBeans) {
            try {
                HolderBean storedHolder = App.getDataBase(context)
                        .findFirst(Selector.from(HolderBean.class).where("holderId", "=", holderBean.getHolderId()));
                if (storedHolder != null) {
                    holderBean.setId(storedHolder.getId());
                }
            } catch (DbException e) {
                FileLogger.e("DB", e);
            }
        }
        try {
            App.getDataBase(context).saveOrUpdateAll(holderBeans);
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Per-holder Hawk keys are removed first, because the holder ids are read from the table that
     * is dropped next. All three tables are then dropped in one try, so a failure skips the
     * remaining drops. The app-settings reset with null runs regardless.
     */
    public static void delAllData(Context context) {

        try {
            List<HolderBean> holders = getHolders(context);
            if (holders != null && !holders.isEmpty()) {
                for (HolderBean holder: holders) {
                    LogUtils.e("删除【holder："+holder.getHolderId()+"】缓存数据");
                    Hawk.delete("key_cache_"+holder.getHolderId());
                    Hawk.delete("rmon_cmd_sended_"+holder.getHolderId());
                    Hawk.delete("take_pic_cmd_sended_"+holder.getHolderId());
                }
            }

            App.getDataBase(context).dropTable(HolderBean.class);
            App.getDataBase(context).dropTable(HolderPositionDto.class);
            App.getDataBase(context).dropTable(PushMessageData.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        AppSetDB.saveAppSet(context, null);
    }

    /**
     * Deletes by holderId, then checks the passed bean's in-memory select flag, not the stored
     * one. If that flag is 1, the first remaining row is promoted so a selected holder still
     * exists. It returns -1, not 0, on DbException.
     */
    public static long delHolder(Context context, HolderBean holderBean) {
        try {
            App.getDataBase(context).delete(HolderBean.class,
                    (WhereBuilder.b("holderId", "=", holderBean.getHolderId())));

            if (holderBean.getSelect() == 1) {
                HolderBean firstHolder = App.getDataBase(context).findFirst(HolderBean.class);
                if (firstHolder != null) {
                    firstHolder.setSelect(1);
                    App.getDataBase(context).saveOrUpdate(firstHolder);
                }
            }

            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return -1;
    }

    /**
     * Drops and recreates the table, leaving it empty but present. Each step has its own try, so
     * creation is still attempted if the drop fails. It always returns 1.
     */
    public static long deleteAllHolder(Context context) {
        try {
            App.getDataBase(context).dropTable(HolderBean.class);
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        try {
            App.getDataBase(context).createTableIfNotExist(HolderBean.class);
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 1;

    }

    /**
     * Unlike updateAllHolders, no ids are looked up first. The beans go to saveOrUpdateAll with
     * whatever ids they already carry.
     */
    public static void saveHolders(Context context, List<HolderBean> holderBeans) {
        try {
            Log.d("apex_api", holderBeans.size() + " started save");
            App.getDataBase(context).saveOrUpdateAll(
                    holderBeans);
            LogUtils.e("----------------  saveHolders  -----------------");
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
    }

    /**
     * Saves every position, then sends one ACTION_LOCATION_CHANGE broadcast if any of them belongs
     * to the current holder. Example: with current holder 5 and positions for holders 3 and 5,
     * exactly one broadcast is sent. getCurrentHolder may write when no holder is selected.
     */
    public static long addPositions(Context context, List<HolderPositionDto> holderPositionDto) {
        try {
            App.getDataBase(context).saveAll(holderPositionDto);
            boolean update = false;
            HolderBean holder = DBAdapter.getCurrentHolder(context);
            if (holder != null && holderPositionDto != null && !holderPositionDto.isEmpty()) {
                for (HolderPositionDto dto : holderPositionDto) {
                    if (holder.getHolderId() == dto.getHolderID()) update = true;
                }
            }
            if (update) {
                LocalBroadcastManager.getInstance(App.appContext)
                        .sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_LOCATION_CHANGE"));
            }
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return -1;
    }

    /**
     * Single-position version of addPositions. The broadcast only fires when the saved position's
     * holder is the current one.
     */
    public static long addHolderPosition(Context context, HolderPositionDto holderPositionDto) {
        try {
            App.getDataBase(context).save(holderPositionDto);
            HolderBean holder = DBAdapter.getCurrentHolder(context);
            if (holder != null && holderPositionDto != null && holder.getHolderId() == holderPositionDto.getHolderID()) {
                LocalBroadcastManager.getInstance(App.appContext)
                        .sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_LOCATION_CHANGE"));
            }
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return -1;
    }

    /**
     * Both bounds are exclusive and compared as text, so a position stamped exactly at startTime
     * or endTime is left out. Results are in ascending date order, and an error gives an empty
     * list.
     */
    public static List<HolderPositionDto> getPositionsByDate(Context context, long holderID,
            String startTime, String endTime) {
        List<HolderPositionDto> list = null;
        try {
            list = App.getDataBase(context).findAll(Selector.from(HolderPositionDto.class)
                    .where("holderId", "=", holderID)
                    .and("date", ">", startTime)
                    .and("date", "<", endTime)
                    .orderBy("date"));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        return list != null ? list : new ArrayList<>();
    }

    /**
     * time is a day prefix, so the bounds become time+" 00:00:00" and time+" 24:00:00". Under text
     * comparison every "HH:mm:ss" of that day sorts between them. The lower bound is exclusive, so
     * a position at exactly 00:00:00 is missed. The newest match is returned, or null.
     */
    public static HolderPositionDto getLastPositionsByDate(Context context, long holderID,
            String time) {
        HolderPositionDto list = null;
        try {
            list = App.getDataBase(context).findFirst(Selector.from(HolderPositionDto.class)
                    .where("holderId", "=", holderID)
                    .and("date", ">", time + " 00:00:00")
                    .and("date", "<", time + " 24:00:00")
                    .orderBy("date", true));

        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return list;
    }

    /**
     * Returns the holder's newest position by date text, or null when it has none or the query
     * fails.
     */
    public static HolderPositionDto getLastPosition(Context context, long holderID) {

        HolderPositionDto list = null;
        try {
            list = App.getDataBase(context)
                    .findFirst(Selector.from(HolderPositionDto.class)
                            .where("holderId", "=", holderID)
                            .orderBy("date", true));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return list;
    }

    /**
     * Insert-if-absent. An existing holder is not updated; its id is copied onto the bean and
     * returned. Otherwise saveBindingId inserts the bean and its id is read back afterwards. -1
     * signals a DbException.
     */
    public static long addHolder(Context context, HolderBean holderBean) {

        try {

            HolderBean storedHolder = App.getDataBase(context).findFirst(
                    Selector.from(HolderBean.class)
                            .where("holderId", "=", holderBean.getHolderId()));
            if (storedHolder != null) {
                holderBean.setId(storedHolder.getId());
                return storedHolder.getId();
            }

            App.getDataBase(context).saveBindingId(holderBean);
            return holderBean.getId();
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return -1;
    }


    /**
     * Counts rows with the same date before writing, then sets the address column on all of them.
     * It returns that earlier count, so 0 means either that no row matched or that a DbException
     * occurred.
     */
    public static long updateHolderPositionDto(Context context,
            HolderPositionDto holderPositionDto) {

        try {
            long coCount = App.getDataBase(context).count(
                    Selector.from(HolderPositionDto.class)
                            .where("date", "=", holderPositionDto.getDate()));

            App.getDataBase(context).update(holderPositionDto,
                    WhereBuilder.b("date", "=", holderPositionDto.getDate()), "address");
            return coCount;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * A DbException is reported as "not present", the same as a missing holder.
     */
    public static boolean isHolderExits(Context context, long holderId) {
        try {
            long count = App.getDataBase(context).count(Selector.from(HolderBean.class).where("holderId", "=", holderId));
            return count > 0 ? true : false;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return false;
    }

    /**
     * All four fields must match. The coordinates are compared with exact equality, so a position
     * stored with even slightly different doubles counts as new.
     */
    public static boolean isPositionExits(Context context, String date, double longitude,
            double latitude, long holderId) {
        try {
            long count = App.getDataBase(context).count(Selector.from(HolderPositionDto.class)
                    .where("longitude", "=", longitude)
                    .and("latitude", "=", latitude)
                    .and("holderId", "=", holderId)
                    .and("date", "=", date));
            return count > 0 ? true : false;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return false;
    }

    /**
     * Counts pushed messages (ispush=1) still unread for the holder. The result is 0 on error,
     * which callers cannot tell apart from "none unread".
     */
    public static long countAllPushData(Context context, long holderId) {
        try {
            long count = App.getDataBase(context).count(Selector.from(PushMessageData.class)
                    .where("ispush", "=", 1)
                    .and("isRead", "=", 0)
                    .and("holderId", "=", holderId));
            return count;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Marks all of the holder's messages read. The returned value is the holder's total message
     * count taken before the update, not just the number that were unread.
     */
    public static long updatePushDataToRead(Context context, long holderId) {
        try {
            PushMessageData pushMessageData = new PushMessageData();
            pushMessageData.setIsRead(1);
            long count = App.getDataBase(context).count(Selector.from(PushMessageData.class)
                    .where("holderId", "=", holderId));
            App.getDataBase(context).update(pushMessageData,
                    WhereBuilder.b("holderId", "=", holderId), "isRead");
            return count;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Returns findAll's result for the whole table as it comes back. Only a DbException produces
     * the fallback empty list.
     */
    public static List<PushMessageData> readPushDatas(Context context) {
        try {
            return App.getDataBase(context).findAll(PushMessageData.class);
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return new ArrayList<>();
    }

    /**
     * Returns 1 only when saveBindingId reports success. Both a false result and a DbException
     * give 0.
     */
    public static long savePushData(Context context, PushMessageData pushMessageData) {
        try {
            boolean isSuccess = App.getDataBase(context).saveBindingId(pushMessageData);
            if (isSuccess) {
                return 1;
            }
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Each message is first reassigned to holderId. The stored row with the same type and
     * messageId is then found, and its id is reused so saveOrUpdate updates that row instead of
     * adding a duplicate. Errors in either step are only printed, and the method always returns 0.
     */
    public static long savePushDataList(Context context, List<PushMessageData> mDatas,
            long holderId) {
        for (PushMessageData pushMessageData : mDatas) {
            pushMessageData.setHolderId(holderId);
            try {
                PushMessageData data = App.getDataBase(context).findFirst(Selector.from(PushMessageData.class)
                        .where("type", "=", pushMessageData.getType())
                        .and("messageId", "=", pushMessageData.getMessageId()));
                if (data != null) {
                    pushMessageData.setId(data.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                App.getDataBase(context).saveOrUpdate(pushMessageData);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * A throwaway bean carries the new state. Only the state column is written, for every row with
     * this messageId.
     */
    public static long updatePushDataState(Context context, long messageId, int state) {
        PushMessageData pushMessageData = new PushMessageData();
        pushMessageData.setState(state);
        try {
            App.getDataBase(context).update(pushMessageData,
                    WhereBuilder.b("messageId", "=", messageId), "state");
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Deletes every row with this messageId, whatever holder it belongs to.
     */
    public static long deletePushData(Context context, long messageId) {
        try {
            App.getDataBase(context).delete(PushMessageData.class,
                    WhereBuilder.b("messageId", "=", messageId));
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Deletes all of one holder's messages. It returns 1 when no DbException occurs, even if
     * nothing matched.
     */
    public static long deletePushDataByHolderId(Context context, long holderId) {
        try {
            App.getDataBase(context).delete(PushMessageData.class,
                    WhereBuilder.b("holderId", "=", holderId));
            return 1;
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }
        return 0;
    }

    /**
     * Drops the whole PushMessageData table rather than deleting rows. Errors are only printed.
     */
    public static void clearPushMessage(Context context) {
        try {
            App.getDataBase(context).dropTable(PushMessageData.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //获取系统消息
    public static List<SystemPushMessageData> getList_limit(Context context, int limitcount) {
        // Newest-first by messageTime, capped at limitcount rows. A null result or a DbException
        // yields an empty list.
        List<SystemPushMessageData> systemPushMessageList = null;
        try {
            systemPushMessageList = App.getDataBase(context).findAll(Selector.from(SystemPushMessageData.class)
                    .orderBy("messageTime ", true).limit(limitcount));
        } catch (DbException e) {
            FileLogger.e("DB", e);
        }

        return systemPushMessageList != null ? systemPushMessageList : new ArrayList<>();
    }

    /**
     * Opens the preferences database at schema version 1 for convertUserToPrefs. onCreate only
     * runs when the file does not exist yet, and it creates the key/value profile table.
     */
    private static class PrefsHelper extends SQLiteOpenHelper {

        PrefsHelper(Context context) {
            super(context, "com.brasavel.capsule.preferences.db", null, 1);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS profile (`key` TEXT PRIMARY KEY," +
                    "`value` TEXT)");
        }

        /**
         * The empty upgrade step means only version 1 is handled, and raising the version number
         * would change nothing in the schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
