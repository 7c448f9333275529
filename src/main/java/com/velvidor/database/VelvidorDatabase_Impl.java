/*
 * Backs the Room database with one table, holderBeansVelvidor, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates that table
 * and records the schema's identity hash. createInvalidationTracker watches the same table so
 * observers learn of writes. clearAllTables empties the table inside a transaction and then
 * compacts the file, and velvidorDao lazily builds one shared DAO bound to this instance.
 */
package com.velvidor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VelvidorDatabase_Impl extends VelvidorDatabase {
  // Volatile so the unlocked null check in velvidorDao() sees a fully built DAO published by
  // another thread.
  private volatile VelvidorDao _velvidorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; the first string passed after the delegate must equal the
    // hash written into room_master_table below, because RoomOpenHelper compares the stored value
    // on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, subForbidden and devId are NOT NULL here; validateMigration must flag exactly
        // these columns as notNull, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holderBeansVelvidor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subForbidden` INTEGER NOT NULL, `manId` TEXT, `devType` TEXT, `devId` INTEGER NOT NULL, `avatar` TEXT, `name` TEXT, `error` INTEGER, `currentSmodeId` INTEGER, `schVersion` INTEGER, `tlgNcDisabled` INTEGER, `tzId` INTEGER, `userAvatar` TEXT, `userBirthday` TEXT, `userClass` INTEGER, `userGrowth` INTEGER, `userName` TEXT, `userSex` TEXT, `userWeight` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row even if this
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"89c6fde71c7a5c12a7c1130ed0df4864\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; room_master_table is left alone.
        _db.execSQL("DROP TABLE IF EXISTS `holderBeansVelvidor`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so iteration is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking started before user callbacks run, so
        // any query a callback issues is already tracked.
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
        // Builds the expected schema: the third argument is notNull and the fourth is the
        // primary-key position, so "id" gets (INTEGER, true, 1) and every other column has
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsHolderBeansVelvidor = new HashMap<String, TableInfo.Column>(19);
        _columnsHolderBeansVelvidor.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHolderBeansVelvidor.put("subForbidden", new TableInfo.Column("subForbidden", "INTEGER", true, 0));
        _columnsHolderBeansVelvidor.put("manId", new TableInfo.Column("manId", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("devType", new TableInfo.Column("devType", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("devId", new TableInfo.Column("devId", "INTEGER", true, 0));
        _columnsHolderBeansVelvidor.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("error", new TableInfo.Column("error", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("currentSmodeId", new TableInfo.Column("currentSmodeId", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("schVersion", new TableInfo.Column("schVersion", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("tlgNcDisabled", new TableInfo.Column("tlgNcDisabled", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("tzId", new TableInfo.Column("tzId", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("userBirthday", new TableInfo.Column("userBirthday", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("userClass", new TableInfo.Column("userClass", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("userGrowth", new TableInfo.Column("userGrowth", "INTEGER", false, 0));
        _columnsHolderBeansVelvidor.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("userSex", new TableInfo.Column("userSex", "TEXT", false, 0));
        _columnsHolderBeansVelvidor.put("userWeight", new TableInfo.Column("userWeight", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolderBeansVelvidor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolderBeansVelvidor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolderBeansVelvidor = new TableInfo("holderBeansVelvidor", _columnsHolderBeansVelvidor, _foreignKeysHolderBeansVelvidor, _indicesHolderBeansVelvidor);
        // TableInfo.read loads the live schema; equals compares columns, foreign keys and indices,
        // and any difference raises the exception with both schemas printed.
        final TableInfo _existingHolderBeansVelvidor = TableInfo.read(_db, "holderBeansVelvidor");
        if (! _infoHolderBeansVelvidor.equals(_existingHolderBeansVelvidor)) {
          throw new IllegalStateException("Migration didn't properly handle holderBeansVelvidor(com.velvidor.model.HolderBeanVelvidor).\n"
                  + " Expected:\n" + _infoHolderBeansVelvidor + "\n"
                  + " Found:\n" + _existingHolderBeansVelvidor);
        }
      }
    }, "89c6fde71c7a5c12a7c1130ed0df4864", "f6531f720855d094f87b9e8a9842cbe1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper, so the SQLite implementation is
    // chosen by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only of changes to holderBeansVelvidor, the one table listed.
    return new InvalidationTracker(this, "holderBeansVelvidor");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because DELETE plus VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `holderBeansVelvidor`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even if DELETE throws; it
      // rolls back unless setTransactionSuccessful ran.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when this runs within an outer transaction
      // the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path skips the lock once the DAO exists, and the second check
  // under the lock stops two threads from each creating one.
  @Override
  public VelvidorDao velvidorDao() {
    if (_velvidorDao != null) {
      return _velvidorDao;
    } else {
      synchronized(this) {
        if(_velvidorDao == null) {
          _velvidorDao = new VelvidorDao_Impl(this);
        }
        return _velvidorDao;
      }
    }
  }
}
