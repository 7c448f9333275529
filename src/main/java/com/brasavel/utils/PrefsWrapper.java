/*
 * Stores preferences as key/value rows in one SQLite table, opened once in the constructor through
 * the nested SQLiteOpenHelper and then held in db for every later call. Each setValue overload
 * first updates the row for the key and inserts only when no row changed, so a key keeps a single
 * row. String values can pass through the AES helper on the way in and back out in getString.
 * Getters read the single `value` column and fall back to a type-specific default when the key is
 * absent or the query throws. Every operation catches its own exceptions and reports failure only
 * through its return value.
 */
package com.brasavel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PrefsWrapper {
    /**
     * Passed to SQLiteOpenHelper; a higher value would reach onUpgrade, which leaves the table and
     * its rows as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "profile";
    private static final String DATABASE_NAME = "com.brasavel.capsule.preferences.db";

    /**
     * Key names offered to callers; the class itself never refers to them, and any string works as
     * a key.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_CALLBACK_NUMBER = "callback_number";
    public static final String KEY_CALL_NUMBER = "call_number";
    public static final String KEY_CALL_TIME = "call_time";
    public static final String KEY_USERDATA = "jiod23";
    public static final String KEY_HOLDERDATA="ijkd79";

    public static final double ZERO_VALUE = 0.00000000001;

    /**
     * Kept only so initAES can build the AES helper on demand.
     */
    private Context context;
    private SQLiteDatabase db;
    /**
     * Created on the first encrypting write or decrypting read, then reused for the life of this
     * instance.
     */
    private AES aes;
    /**
     * Set once a writable database is obtained and cleared by close(); open() checks it together
     * with db.
     */
    private boolean opened = false;

    /**
     * With a null context nothing is set up: databaseHelper and db stay null, so later reads and
     * writes fail inside their try blocks and return their defaults.
     */
    public PrefsWrapper(Context context) {
        if (context != null) {
            this.context = context;
            databaseHelper = new DatabaseHelper(context);
            open();
        }
    }

    /**
     * getWritableDatabase runs onCreate on first use to build the table; an SQLException is only
     * printed, leaving opened false.
     */
    private void open() {
        try {
            if ((db == null) || (!opened)) {
                if (databaseHelper != null) {
                    db = databaseHelper.getWritableDatabase();
                    opened = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * open() is called only from the constructor, so after close() each read or write fails inside
     * its try and returns its default until a new instance is made.
     */
    public void close() {
        databaseHelper.close();
        db = null;
        opened = false;
    }

    public boolean isOpen() {
        return opened;
    }

    private void initAES() {
        if (aes == null) {
            aes = new AES(context);
        }
    }

    /**
     * True when a row exists for the key, even if its stored value is NULL.
     */
    public boolean contains(String key) {
        boolean result = false;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            result = c.moveToFirst();
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * True only when a row was removed; a missing key gives false.
     */
    public boolean delete(String key) {
        boolean result = false;
        try {
            int i = db.delete(TABLE_NAME, "`key`=?", new String[]{key});
            if (i > 0) {
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * With encrypt set, the value is replaced by aes.encrypt's result before it is stored, so it
     * must be read with getString(key, true).
     */
    public boolean setValue(String key, String value, boolean encrypt) {
        boolean result = false;
        try {
            if (encrypt) {
                initAES();
                value = aes.encrypt(value);
            }

            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            // `key` is the primary key, so the update count here is 0 or 1, and 0 means the key is
            // new.
            result = (i > 0);
            if (!result) {
                // insert returns -1 on error, which becomes false here.
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Android binds the Boolean as 1 or 0; getBoolean reads the column as an int and compares it
     * with 1.
     */
    public boolean setValue(String key, boolean value) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            result = (i > 0);
            if (!result) {
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Numbers go into a TEXT column, so SQLite stores their text form; getDouble and getFloat
     * convert it back when reading.
     */
    public boolean setValue(String key, Double value) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            result = (i > 0);
            if (!result) {
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    /**
     * getFloat reads this back as a double and narrows it to float.
     */
    public boolean setValue(String key, float value) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            result = (i > 0);
            if (!result) {
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    /**
     * All types share one column, so a key stored here can also be read by getLong or getDouble,
     * giving the same number.
     */
    public boolean setValue(String key, int value) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            result = (i > 0);
            if (!result) {
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean setValue(String key, long value) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("key", key);

            // first try update, if there is no row affected - insert.
            int i = db.update(TABLE_NAME, values, "`key`=?", new String[]{key});
            result = (i > 0);
            if (!result) {
                long insertResult = db.insert(TABLE_NAME, null, values);
                result = (insertResult > -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" when the key is absent or the query fails, and null when the stored value is
     * NULL. If aes.decrypt throws, the result is "".
     */
    public String getString(String key, boolean decrypt) {
        // Starts as "" so an absent key or a failed query returns "" rather than null.
        String result = "";

        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            try {
                if (c.moveToFirst()) {
                    String value = c.getString(0);
                    if (decrypt) {
                        initAES();
                        value = aes.decrypt(value);
                    }
                    result = value;
                }
            } finally {
                // The finally block closes the cursor before any exception from decryption reaches
                // the outer catch.
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Absent key or failure gives false; any stored number other than 1 reads as false, so
     * setValue(key, true) storing 1 is the only path to true.
     */
    public Boolean getBoolean(String key) {
        Boolean result = false;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            if (c.moveToFirst()) {
                int val = c.getInt(0);
                result = (val == 1);
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Float getFloat(String key) {
        // NaN, rather than zero, is returned for an absent key or a failed query, so Float.isNaN
        // separates that case from a stored 0.
        Float result = Float.NaN;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            if (c.moveToFirst()) {
                // Read as a double and then narrowed, so a stored 0.1 comes back as the nearest
                // float.
                double val = c.getDouble(0);
                result = (float) val;
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Integer getInt(String key) {
        // 0 is returned both for an absent key and for a stored 0; contains() tells them apart.
        Integer result = 0;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            if (c.moveToFirst()) {
                result = c.getInt(0);
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Long getLong(String key) {
        Long result = 0L;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            if (c.moveToFirst()) {
                result = c.getLong(0);
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Double getDouble(String key) {
        // 0.0 stands for an absent key or a failed query as well as a stored zero.
        Double result = 0.0;
        try {
            Cursor c = db.rawQuery(("SELECT `value` FROM " + TABLE_NAME + " WHERE `key`=?"), new String[]{key});
            if (c.moveToFirst()) {
                result = c.getDouble(0);
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * Deletes every row; returns false when the table was already empty or the delete threw.
     */
    public boolean resetAllDefaultValues() {
        boolean result = false;
        try {
            int id = db.delete(TABLE_NAME, null, null);
            if (id > 0) {
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    // ---------- DatabaseHelper
    DatabaseHelper databaseHelper;

    /**
     * Static nested class, so it holds no reference to the outer instance; it needs only the
     * context to locate the database file.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // PRIMARY KEY on `key` enforces one row per key, which the update-then-insert writes
            // rely on.
            String query = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (`key` TEXT PRIMARY KEY,"
                    + "`value` TEXT)";
            db.execSQL(query);
        }

        /**
         * Empty body: a version change keeps the existing table and rows unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
