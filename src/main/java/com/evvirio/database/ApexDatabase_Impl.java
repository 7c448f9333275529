/*
 * Backs ApexDatabase with a concrete SQLite helper. On first open it creates holderBeansApex and
 * room_master_table; on later opens and after migrations it compares the real table against an
 * expected column list and refuses to continue on any difference. Room reaches the schema through
 * the delegate in createOpenHelper, watches holderBeansApex through the invalidation tracker, and
 * hands out one lazily built ApexDao_Impl per database. The CREATE TABLE text and the
 * validateMigration map describe the same 64 columns and must be changed together.
 */
package com.evvirio.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class ApexDatabase_Impl extends ApexDatabase {
    /**
     * Cached DAO. It is volatile so that a thread reading it outside the lock sees a fully built
     * object.
     */
    private volatile ApexDao _apexDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper calls these hooks while the file is being created, migrated or opened.
        // The delegate carries version 1, matching the @Database version. The first of the two
        // hash strings passed at the end of this block is the same text that createAllTables
        // writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Primitive fields are INTEGER or REAL NOT NULL, and object fields are nullable
                // TEXT. id is the primary key. Any column change here must be mirrored in
                // validateMigration, or opens after a migration will fail there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `holderBeansApex` (`id` INTEGER NOT NULL, `serialNumber` TEXT, `isActivation` INTEGER NOT NULL, `nickName` TEXT, `name` TEXT, `status` INTEGER NOT NULL, `icon` TEXT, `avatar` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `googleLat` REAL NOT NULL, `googleLng` REAL NOT NULL, `baiduLat` REAL NOT NULL, `baiduLng` REAL NOT NULL, `oLat` REAL NOT NULL, `oLng` REAL NOT NULL, `deviceUtcTime` TEXT, `course` REAL NOT NULL, `type` TEXT, `typeValue` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `satellite` INTEGER NOT NULL, `positionType` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `functions` TEXT, `homeFx` TEXT, `userGroupId` INTEGER NOT NULL, `lastCommunication` TEXT, `sim` TEXT, `mainPhone` TEXT, `quickListen` INTEGER NOT NULL, `deviceParams` TEXT, `steps` INTEGER NOT NULL, `newVoiceCount` INTEGER NOT NULL, `afterSaleService` TEXT, `saleServiceName` TEXT, `saleServiceInfo` TEXT, `saleServicePhone` TEXT, `protocol` TEXT, `model` INTEGER NOT NULL, `activeDate` TEXT, `expireDate` TEXT, `vaildateDays` INTEGER NOT NULL, `fenceConfig` TEXT, `openlamp` INTEGER NOT NULL, `healthConfig` TEXT, `userMenu` TEXT, `speed` REAL NOT NULL, `originalUserId` INTEGER NOT NULL, `isMonitor` INTEGER NOT NULL, `newVer` INTEGER NOT NULL, `bsjip` TEXT, `imsi` TEXT, `markerColor` INTEGER NOT NULL, `simChange` INTEGER NOT NULL, `wechatType` INTEGER NOT NULL, `illegalSim` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `wear` INTEGER NOT NULL, `watchUserCount` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `thirdVideoList` TEXT, `isNetCall` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The master table holds the schema hash that Room checks on later opens to detect
                // a file whose schema does not match this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for this key, so running creation again
                // does not add duplicates.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f45767f2605a780ef624eaeb241ee998\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room falls back to a destructive migration. The table is dropped and
                // then rebuilt by createAllTables, so all rows are lost.
                _db.execSQL("DROP TABLE IF EXISTS `holderBeansApex`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when the builder registered no callback, and the ApexDatabase
                // builders register none. The null check therefore skips the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before any user callback runs, so
                // anything those callbacks execute already goes through a ready database and
                // tracker.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The expected schema, one entry per column. The capacity of 64 equals the number
                // of columns put below.
                final HashMap<String, TableInfo.Column> _columnsHolderBeansApex = new HashMap<String, TableInfo.Column>(64);
                // The arguments are name, SQL type, notNull and primary key position. id is the
                // only column with position 1, and every other column uses 0.
                _columnsHolderBeansApex.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsHolderBeansApex.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
                _columnsHolderBeansApex.put("isActivation", new TableInfo.Column("isActivation", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
                _columnsHolderBeansApex.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsHolderBeansApex.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsHolderBeansApex.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                _columnsHolderBeansApex.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                _columnsHolderBeansApex.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                _columnsHolderBeansApex.put("googleLat", new TableInfo.Column("googleLat", "REAL", true, 0));
                _columnsHolderBeansApex.put("googleLng", new TableInfo.Column("googleLng", "REAL", true, 0));
                _columnsHolderBeansApex.put("baiduLat", new TableInfo.Column("baiduLat", "REAL", true, 0));
                _columnsHolderBeansApex.put("baiduLng", new TableInfo.Column("baiduLng", "REAL", true, 0));
                _columnsHolderBeansApex.put("oLat", new TableInfo.Column("oLat", "REAL", true, 0));
                _columnsHolderBeansApex.put("oLng", new TableInfo.Column("oLng", "REAL", true, 0));
                _columnsHolderBeansApex.put("deviceUtcTime", new TableInfo.Column("deviceUtcTime", "TEXT", false, 0));
                _columnsHolderBeansApex.put("course", new TableInfo.Column("course", "REAL", true, 0));
                _columnsHolderBeansApex.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsHolderBeansApex.put("typeValue", new TableInfo.Column("typeValue", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("satellite", new TableInfo.Column("satellite", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("positionType", new TableInfo.Column("positionType", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("functions", new TableInfo.Column("functions", "TEXT", false, 0));
                _columnsHolderBeansApex.put("homeFx", new TableInfo.Column("homeFx", "TEXT", false, 0));
                _columnsHolderBeansApex.put("userGroupId", new TableInfo.Column("userGroupId", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("lastCommunication", new TableInfo.Column("lastCommunication", "TEXT", false, 0));
                _columnsHolderBeansApex.put("sim", new TableInfo.Column("sim", "TEXT", false, 0));
                _columnsHolderBeansApex.put("mainPhone", new TableInfo.Column("mainPhone", "TEXT", false, 0));
                _columnsHolderBeansApex.put("quickListen", new TableInfo.Column("quickListen", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("deviceParams", new TableInfo.Column("deviceParams", "TEXT", false, 0));
                _columnsHolderBeansApex.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("newVoiceCount", new TableInfo.Column("newVoiceCount", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("afterSaleService", new TableInfo.Column("afterSaleService", "TEXT", false, 0));
                _columnsHolderBeansApex.put("saleServiceName", new TableInfo.Column("saleServiceName", "TEXT", false, 0));
                _columnsHolderBeansApex.put("saleServiceInfo", new TableInfo.Column("saleServiceInfo", "TEXT", false, 0));
                _columnsHolderBeansApex.put("saleServicePhone", new TableInfo.Column("saleServicePhone", "TEXT", false, 0));
                _columnsHolderBeansApex.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0));
                _columnsHolderBeansApex.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("activeDate", new TableInfo.Column("activeDate", "TEXT", false, 0));
                _columnsHolderBeansApex.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
                _columnsHolderBeansApex.put("vaildateDays", new TableInfo.Column("vaildateDays", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("fenceConfig", new TableInfo.Column("fenceConfig", "TEXT", false, 0));
                _columnsHolderBeansApex.put("openlamp", new TableInfo.Column("openlamp", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("healthConfig", new TableInfo.Column("healthConfig", "TEXT", false, 0));
                _columnsHolderBeansApex.put("userMenu", new TableInfo.Column("userMenu", "TEXT", false, 0));
                _columnsHolderBeansApex.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
                _columnsHolderBeansApex.put("originalUserId", new TableInfo.Column("originalUserId", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("isMonitor", new TableInfo.Column("isMonitor", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("newVer", new TableInfo.Column("newVer", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("bsjip", new TableInfo.Column("bsjip", "TEXT", false, 0));
                _columnsHolderBeansApex.put("imsi", new TableInfo.Column("imsi", "TEXT", false, 0));
                _columnsHolderBeansApex.put("markerColor", new TableInfo.Column("markerColor", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("simChange", new TableInfo.Column("simChange", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("wechatType", new TableInfo.Column("wechatType", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("illegalSim", new TableInfo.Column("illegalSim", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("wear", new TableInfo.Column("wear", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("watchUserCount", new TableInfo.Column("watchUserCount", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0));
                _columnsHolderBeansApex.put("thirdVideoList", new TableInfo.Column("thirdVideoList", "TEXT", false, 0));
                _columnsHolderBeansApex.put("isNetCall", new TableInfo.Column("isNetCall", "INTEGER", true, 0));
                // Both sets are empty, so the table must have no foreign keys and no indices for
                // the comparison to pass. An index added to the entity needs a matching entry
                // here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHolderBeansApex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHolderBeansApex = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHolderBeansApex = new TableInfo("holderBeansApex", _columnsHolderBeansApex, _foreignKeysHolderBeansApex, _indicesHolderBeansApex);
                // read inspects the table that actually exists in the file. equals then compares
                // its columns, foreign keys and indices with the expected ones.
                final TableInfo _existingHolderBeansApex = TableInfo.read(_db, "holderBeansApex");
                if (!_infoHolderBeansApex.equals(_existingHolderBeansApex)) {
                    // Throwing aborts the open instead of letting DAO queries run against
                    // mismatched columns. The message prints both descriptions so the difference
                    // can be spotted.
                    throw new IllegalStateException("Migration didn't properly handle holderBeansApex(com.evvirio.model.HolderBeanApex).\n"
                            + " Expected:\n" + _infoHolderBeansApex + "\n"
                            + " Found:\n" + _existingHolderBeansApex);
                }
            }
        }, "f45767f2605a780ef624eaeb241ee998", "c182b1a3f241f88e1f1a46e43dc4ef83");
        // The helper takes its file name from the configuration, which the ApexDatabase builders
        // set to apex.db.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the real SQLite helper. The callback hooks above run when
        // the database is first opened for reading or writing, not during this call.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only holderBeansApex is tracked. Writes through this database mark it as changed so that
        // observers of that table are notified.
        return new InvalidationTracker(this, "holderBeansApex");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the database was built with
        // allowMainThreadQueries, which both ApexDatabase factories set.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. If it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back, leaving every row in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `holderBeansApex`");
            super.setTransactionSuccessful();
        } finally {
            // Being in finally, endTransaction runs on every path; it commits only when the
            // transaction was marked successful.
            super.endTransaction();
            // The FULL checkpoint copies write-ahead-log content into the main file. The cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction is still open, for example when this is called from within
            // runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ApexDao apexDao() {
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (_apexDao != null) {
            return _apexDao;
        } else {
            synchronized (this) {
                // A second check inside the lock means that two threads which both saw null on the
                // first check still create only one ApexDao_Impl.
                if (_apexDao == null) {
                    _apexDao = new ApexDao_Impl(this);
                }
                return _apexDao;
            }
        }
    }
}
