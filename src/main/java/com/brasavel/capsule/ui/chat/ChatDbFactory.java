package com.brasavel.capsule.ui.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.brasavel.capsule.base.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The local chat store: one SQLite database per signed-in user, one table per chat partner (a
 * watch), with the columns of {@link ChatDatabase.ChatConstants}; and the folder of a chat's voice
 * and picture files.
 */
public class ChatDbFactory {
    private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();

    /** The chat between user and friend; its table is made when missing. */
    public static synchronized ChatDatabase createDbWrapper(Context context, String user, String friend) {
        File file = context.getApplicationContext().getDatabasePath("chat_" + user + ".db");
        SQLiteDatabase db = DATABASES.get(file.getPath());
        if (db == null || !db.isOpen()) {
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            DATABASES.put(file.getPath(), db);
        }
        return new TableWrapper(db, "chat_" + friend.replaceAll("\\W", "_"));
    }

    /** The folder of the files exchanged between user and friend. */
    public static String generateFilePath(String user, String friend) {
        return App.getAppSDDir() + File.separator + "chat" + File.separator + user + File.separator + friend;
    }

    private static class TableWrapper implements ChatDatabase {
        private final SQLiteDatabase db;
        private final String table;

        TableWrapper(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + ChatConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + ChatConstants.MSG_ID + " TEXT," + ChatConstants.DIRECTION + " INTEGER," + ChatConstants.TIME + " INTEGER,"
                    + ChatConstants.MSG + " TEXT," + ChatConstants.MSG_TYPE + " INTEGER," + ChatConstants.STATE + " INTEGER,"
                    + ChatConstants.LENGTH + " INTEGER," + ChatConstants.URL + " TEXT," + ChatConstants.PATH + " TEXT,"
                    + ChatConstants.ADDRESS + " TEXT," + ChatConstants.TARGET + " INTEGER," + ChatConstants.REPORT_TIME + " INTEGER,"
                    + ChatConstants.CONTENT_URL + " TEXT," + ChatConstants.TITLE + " TEXT," + ChatConstants.CONTENT + " TEXT,"
                    + ChatConstants.LATITUDE + " REAL," + ChatConstants.LONGITUDE + " REAL)");
        }

        /** A message of the server (its msg_id) is kept once, however often its answers list it. */
        @Override
        public long insert(ContentValues values) {
            String msgId = values.getAsString(ChatConstants.MSG_ID);
            if (msgId != null && DatabaseUtils.queryNumEntries(db, table, ChatConstants.MSG_ID + " = ?", new String[]{msgId}) > 0) {
                return -1;
            }
            return db.insert(table, null, values);
        }

        @Override
        public int delete(String selection, String[] selectionArgs) {
            return db.delete(table, selection, selectionArgs);
        }

        @Override
        public int update(ContentValues values, String where, String[] whereArgs) {
            return db.update(table, values, where, whereArgs);
        }

        /** The callers hand the order in the fourth place and the row limit in the fifth. */
        @Override
        public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String sortOrder) {
            return db.query(table, columns, selection, selectionArgs, null, null, groupBy, sortOrder);
        }

        @Override
        public void dropTable() {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }

        @Override
        public boolean isClosed() {
            return !db.isOpen();
        }
    }
}
