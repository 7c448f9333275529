/*
 * Keeps one process-wide Room database over the HolderBeanApex table and uses DBConverter for
 * fields that are not plain columns. Both factory methods build the instance the same way.
 * Whichever runs first creates it, and every later call gets that same object back whatever
 * context it passes.
 */
package com.evvirio.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.evvirio.model.HolderBeanApex;

@Database(
        entities = {HolderBeanApex.class},
        version = 1
)
@TypeConverters({DBConverter.class})
public abstract class ApexDatabase extends RoomDatabase {
    private static final String DB_NAME = "apex.db";
    private static final Object LOCK = new Object();
    private static ApexDatabase database;

    public static ApexDatabase getInstance(Context context) {
        // The lock stops two threads from both seeing null and each building a database on the
        // same file.
        synchronized (LOCK) {
            if (database == null) {
                // With destructive fallback, a version change that has no migration drops and
                // rebuilds the table, so every stored row is lost.
                database = Room.databaseBuilder(context,
                        ApexDatabase.class, DB_NAME)
                        .fallbackToDestructiveMigration().allowMainThreadQueries().build();
            }
        }
        return database;
    }

    public static ApexDatabase getInstanceAllowMainThreadQueries(Context context) {
        synchronized (LOCK) {
            if (database == null) {
                database = Room.databaseBuilder(context,
                        ApexDatabase.class, DB_NAME)
                        .fallbackToDestructiveMigration().allowMainThreadQueries().build();
            }
        }
        return database;
    }

    public abstract ApexDao apexDao();

}
