/*
 * Room database holding the single HolderBeanVelvidor table, exposed through one lazily created
 * process-wide instance from which callers obtain the DAO.
 */
package com.velvidor.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvidor.model.HolderBeanVelvidor;

@Database(entities = {HolderBeanVelvidor.class}, version = 1, exportSchema = false)
public abstract class VelvidorDatabase extends RoomDatabase {

    private static final String DB_NAME = "velvidor.db";
    public abstract VelvidorDao velvidorDao();

    private static final Object LOCK = new Object();
    private static VelvidorDatabase database;

    // Creation happens under LOCK, so concurrent first calls build one database, and only the
    // first call's context is used. With fallbackToDestructiveMigration, a version change that has
    // no migration drops and recreates the table, losing the stored beans.
    public static VelvidorDatabase getInstance(Context context){
        synchronized (LOCK) {
            if (database == null) {
                database = Room.databaseBuilder(context, VelvidorDatabase.class, DB_NAME)
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return database;
        }
    }
}
