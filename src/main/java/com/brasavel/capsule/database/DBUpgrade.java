package com.brasavel.capsule.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The steps of DBHelper.onUpgrade: each adds the columns that its version brought, which
 * DBHelper.onCreate already holds.
 */
public class DBUpgrade {

    /** Version 3: message ids on the system and chat messages. */
    static void upgradeToVersion3(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE system_msg ADD COLUMN messageId TEXT");
        db.execSQL("ALTER TABLE message_list ADD COLUMN messageId TEXT");
    }

    /** Version 4: who asked and who answered on a system message; a remark on chat messages. */
    static void upgradeToVersion4(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE system_msg ADD COLUMN adminId TEXT");
        db.execSQL("ALTER TABLE system_msg ADD COLUMN adminMobile TEXT");
        db.execSQL("ALTER TABLE system_msg ADD COLUMN memberMobile TEXT");
        db.execSQL("ALTER TABLE message_list ADD COLUMN remark TEXT");
    }

    /** Version 13: the SMS channel of a watch. */
    static void upgradeToVersion13(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE capsule ADD COLUMN channelSms TEXT");
    }
}
