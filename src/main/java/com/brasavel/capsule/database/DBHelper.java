/*
 * Opens the app's SQLite database file at schema version 16 through SQLiteOpenHelper. A fresh
 * install runs onCreate, which creates five tables in one pass. An older file runs onUpgrade,
 * which walks the versions in order and hands selected steps to DBUpgrade. Both methods log
 * failures to FileLogger instead of throwing, so the helper still finishes opening and records the
 * new version.
 */
package com.brasavel.capsule.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasavel.utils.FileLogger;

public class DBHelper extends SQLiteOpenHelper {



    /**
     * Package-private, so only classes in this package can create it; raising the version from 16
     * is what makes onUpgrade run on existing files.
     */
    DBHelper(Context context) {
        super(context, "com.brasavel.capsule.db", null, 16);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS lets each statement run again without failing when its table already
            // exists.
            final String sql = "CREATE TABLE IF NOT EXISTS capsule (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "holderId TEXT,frequency INTEGER,holderName TEXT,avatar TEXT,"
                    + "monitorId TEXT,choose INTEGER,sim TEXT,admin INTEGER,imei TEXT,deviceType TEXT," +
                    "sex TEXT,relation TEXT,height TEXT,weight TEXT,grade TEXT,birthday TEXT,isMoveRemind TEXT," +
                    "staticopen TEXT,starthours TEXT,endhours TEXT,channelSms TEXT);";
            db.execSQL(sql);
            // Unlike the other tables, position declares no primary key, and its _id is TEXT.
            final String aliasTable = "CREATE TABLE IF NOT EXISTS position (_id TEXT,holderId TEXT,"
                    + "longitude TEXT,latitude TEXT,date TEXT,station TEXT,electric INTEGER,"
                    + "outrange INTEGER,address TEXT,locationMode TEXT,nearPositionCount INTEGER,quantum TEXT);";
            db.execSQL(aliasTable);
            final String msgTable = "CREATE TABLE IF NOT EXISTS system_msg (_id INTEGER PRIMARY KEY,"
                    + "type INTEGER,remark TEXT,address TEXT,longitude TEXT,latitude TEXT,radius TEXT,"
                    + "barrierId TEXT,memberId TEXT,date TEXT,state INTEGER,imei TEXT"
                    + ",messageId TEXT" + ",adminId TEXT" + ",adminMobile TEXT" + ",memberMobile TEXT);";
            db.execSQL(msgTable);
            final String appSetTable
                    = "CREATE TABLE IF NOT EXISTS app_set (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "app_isdisturb TEXT,"
                    + "app_disturb_time TEXT,forced_ring TEXT,remark TEXT);";
            db.execSQL(appSetTable);
            final String messageListTable = "CREATE TABLE IF NOT EXISTS message_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "holderId TEXT,sim TEXT,name TEXT,"
                    + "longitude TEXT,latitude TEXT,date TEXT,timelong TEXT,flag TEXT,"
                    + "isRead INTEGER,address TEXT,ispush TEXT,url TEXT,"
                    + "type TEXT" + ",messageId TEXT" + ",remark TEXT);";
            db.execSQL(messageListTable);

        } catch (Exception e) {
            FileLogger.e("DB", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass i applies the step from version i to i+1. For example, old 3 and new 16 runs
        // upgradeToVersion4 at i=3 and upgradeToVersion13 at i=12, and versions with no case
        // change nothing.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 2:
                    try {
                        DBUpgrade.upgradeToVersion3(db);
                    } catch (Exception e) {
                        FileLogger.e("DB", e);
                        // Returning ends the loop, so a failed step also skips every later step.
                        return;
                    }
                    break;
                case 3:
                    try {
                        DBUpgrade.upgradeToVersion4(db);
                    } catch (Exception e) {
                        FileLogger.e("DB", e);
                        return;
                    }
                    break;
                case 12:
                    try {
                        DBUpgrade.upgradeToVersion13(db);
                    } catch (Exception e) {
                        FileLogger.e("DB", e);
                        return;
                    }
                    break;
            }
        }
    }
}
