/*
 * Stores and loads HolderBeanApex records in the SQLite table holderBeansApex through Room,
 * mapping 64 columns to the bean's getters and setters. The constructor builds three reusable
 * statement holders on one RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter and
 * a delete-all statement. Each write method wraps its statement in a transaction. Reads come in
 * two forms: getAllHolderBeans, getById and getByIMEI return an RxJava Single whose query runs
 * only on subscription, while getById2 and getByIMEI2 query at once on the calling thread.
 * Structured fields pass through one shared DBConverter, which turns objects into text on write
 * and text back into objects on read.
 */
package com.evvirio.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evvirio.model.HolderBeanApex;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter and statement fields below are declared with raw types, so calls such as
 * insertAndReturnIdsList on them are unchecked; this annotation silences those warnings across the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class ApexDao_Impl implements ApexDao {
  /**
   * Every statement, query and transaction in this class runs against this database. The adapters
   * and the shared statement get the same instance in the constructor, so their work joins any
   * transaction begun on it by the methods below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement from createQuery together with the binder that fills its
   * 64 placeholders from a bean. Both saveAllHolderBeans and saveHolderBean go through it, so any
   * change to the column list must be made here for both.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHolderBeanApex;

  /**
   * One converter instance serves the insert binder and every read path for the four structured
   * columns: fenceConfig, healthConfig, userMenu and thirdVideoList, each stored as text. A bean
   * only survives a save and reload unchanged if each toString method and its matching stringTo
   * method are inverses.
   */
  private final DBConverter __dBConverter = new DBConverter();

  /**
   * Holds the delete-by-id statement. Only the bean's id is bound, so the other fields of the bean
   * passed to delete play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHolderBeanApex;

  /**
   * Parameterless statement that empties the table. deleteAllHolderBeans borrows it with acquire
   * and must hand it back with release on every call, including when the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHolderBeans;

  /**
   * Only builds the three statement holders; no SQL runs here. The SQL text from each createQuery
   * is prepared later, when an adapter or the shared statement is first used.
   */
  public ApexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Pairs the SQL text with a binder. For each bean passed to an insert call, Room binds the
    // bean's fields into the prepared statement and then executes it.
    this.__insertionAdapterOfHolderBeanApex = new EntityInsertionAdapter<HolderBeanApex>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder list must stay in step: 64 names, 64 question marks,
        // and bind fills positions 1 to 64 in the same order. Adding a column means adding a name
        // here, one more ?, and a bind call at the matching index. OR REPLACE makes SQLite delete
        // any existing row whose primary or unique key collides with the new one and then insert,
        // so saving a bean with an id already stored overwrites that row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `holderBeansApex`(`id`,`serialNumber`,`isActivation`,`nickName`,`name`,`status`,`icon`,`avatar`,`latitude`,`longitude`,`googleLat`,`googleLng`,`baiduLat`,`baiduLng`,`oLat`,`oLng`,`deviceUtcTime`,`course`,`type`,`typeValue`,`isShared`,`battery`,`satellite`,`positionType`,`signal`,`functions`,`homeFx`,`userGroupId`,`lastCommunication`,`sim`,`mainPhone`,`quickListen`,`deviceParams`,`steps`,`newVoiceCount`,`afterSaleService`,`saleServiceName`,`saleServiceInfo`,`saleServicePhone`,`protocol`,`model`,`activeDate`,`expireDate`,`vaildateDays`,`fenceConfig`,`openlamp`,`healthConfig`,`userMenu`,`speed`,`originalUserId`,`isMonitor`,`newVer`,`bsjip`,`imsi`,`markerColor`,`simChange`,`wechatType`,`illegalSim`,`radius`,`wear`,`watchUserCount`,`deviceType`,`thirdVideoList`,`isNetCall`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every one of the 64 positions is written on each call, either with a value or with NULL.
      // Because of that, nothing from the previous bean can leak into the next one when the same
      // compiled statement is reused in a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, HolderBeanApex value) {
        // Positions are 1-based, so index 1 is the first listed column, id. The id is bound as a
        // number with no null check.
        stmt.bindLong(1, value.getId());
        // Text fields are checked for null first because the platform's bindString rejects a null
        // value with an IllegalArgumentException; a null field is written as SQL NULL instead. The
        // same pattern repeats for every text column below.
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        // isActivation is a numeric field, not one of the booleans converted further down. It is
        // bound with bindLong as is and read back with getInt, so values other than 0 and 1 come
        // back unchanged.
        stmt.bindLong(3, value.getIsActivation());
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatar());
        }
        // Positions 9 to 16 take four latitude and longitude pairs as doubles. Reads fetch these
        // columns by name, so if a bind index here pointed at the wrong column, latitude and
        // longitude would be silently swapped on reload with no error raised.
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindDouble(11, value.getGoogleLat());
        stmt.bindDouble(12, value.getGoogleLng());
        stmt.bindDouble(13, value.getBaiduLat());
        stmt.bindDouble(14, value.getBaiduLng());
        stmt.bindDouble(15, value.getOLat());
        stmt.bindDouble(16, value.getOLng());
        // deviceUtcTime is kept as the bean's string with no parsing or time-zone handling.
        // Whatever text the bean holds is what a later read returns.
        if (value.getDeviceUtcTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeviceUtcTime());
        }
        // course sits between two text columns and is bound as a double; like the coordinates it
        // has no null branch.
        stmt.bindDouble(18, value.getCourse());
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        stmt.bindLong(20, value.getTypeValue());
        // Booleans are stored as integers: true becomes 1 and false 0, and every reader turns any
        // non-zero value back into true. The same conversion is applied to quickListen, isMonitor,
        // newVer, simChange, illegalSim, wear and isNetCall. That makes eight such columns in all.
        final int _tmp;
        _tmp = value.isIsShared() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // battery, satellite, positionType and signal occupy positions 22 to 25 and are bound as
        // numbers straight from the bean.
        stmt.bindLong(22, value.getBattery());
        stmt.bindLong(23, value.getSatellite());
        stmt.bindLong(24, value.getPositionType());
        stmt.bindLong(25, value.getSignal());
        if (value.getFunctions() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFunctions());
        }
        if (value.getHomeFx() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHomeFx());
        }
        // userGroupId is bound by number at position 28, between the homeFx and lastCommunication
        // text columns.
        stmt.bindLong(28, value.getUserGroupId());
        if (value.getLastCommunication() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLastCommunication());
        }
        if (value.getSim() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSim());
        }
        if (value.getMainPhone() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMainPhone());
        }
        final int _tmp_1;
        _tmp_1 = value.isQuickListen() ? 1 : 0;
        stmt.bindLong(32, _tmp_1);
        if (value.getDeviceParams() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDeviceParams());
        }
        // steps and newVoiceCount fill positions 34 and 35 as plain numbers.
        stmt.bindLong(34, value.getSteps());
        stmt.bindLong(35, value.getNewVoiceCount());
        if (value.getAfterSaleService() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAfterSaleService());
        }
        if (value.getSaleServiceName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSaleServiceName());
        }
        if (value.getSaleServiceInfo() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSaleServiceInfo());
        }
        if (value.getSaleServicePhone() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getSaleServicePhone());
        }
        if (value.getProtocol() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getProtocol());
        }
        // model is numeric even though its neighbours protocol and activeDate are text; it is read
        // back with getInt.
        stmt.bindLong(41, value.getModel());
        if (value.getActiveDate() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getActiveDate());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getExpireDate());
        }
        stmt.bindLong(44, value.getVaildateDays());
        // Structured fields go through DBConverter. The converter's string result, including null,
        // decides whether the column receives text or SQL NULL. On read, the paths below call
        // stringToFenceConfig on the stored text, so the two conversions must agree for a fence
        // configuration to come back intact.
        final String _tmp_2 = __dBConverter.fenceConfigToString(value.getFenceConfig());
        if (_tmp_2 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_2);
        }
        stmt.bindLong(46, value.getOpenlamp());
        // healthConfig follows the same convert-then-null-check pattern at position 47, using
        // HealthConfigToString.
        final String _tmp_3 = __dBConverter.HealthConfigToString(value.getHealthConfig());
        if (_tmp_3 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_3);
        }
        // The userMenu list is flattened to one string by listObjectToString and stored at
        // position 48; reads rebuild it with stringToListObject.
        final String _tmp_4 = __dBConverter.listObjectToString(value.getUserMenu());
        if (_tmp_4 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_4);
        }
        // speed is a double at position 49, and originalUserId a number at 50.
        stmt.bindDouble(49, value.getSpeed());
        stmt.bindLong(50, value.getOriginalUserId());
        final int _tmp_5;
        _tmp_5 = value.isIsMonitor() ? 1 : 0;
        stmt.bindLong(51, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isNewVer() ? 1 : 0;
        stmt.bindLong(52, _tmp_6);
        if (value.getBsjip() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getBsjip());
        }
        if (value.getImsi() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getImsi());
        }
        // markerColor is a number at position 55, between the imsi text and the simChange flag.
        stmt.bindLong(55, value.getMarkerColor());
        final int _tmp_7;
        _tmp_7 = value.isSimChange() ? 1 : 0;
        stmt.bindLong(56, _tmp_7);
        stmt.bindLong(57, value.getWechatType());
        final int _tmp_8;
        _tmp_8 = value.isIllegalSim() ? 1 : 0;
        stmt.bindLong(58, _tmp_8);
        stmt.bindLong(59, value.getRadius());
        final int _tmp_9;
        _tmp_9 = value.isWear() ? 1 : 0;
        stmt.bindLong(60, _tmp_9);
        stmt.bindLong(61, value.getWatchUserCount());
        stmt.bindLong(62, value.getDeviceType());
        // thirdVideoList is flattened by listThirdVideoToString into position 63, the last text
        // column before the final flag.
        final String _tmp_10 = __dBConverter.listThirdVideoToString(value.getThirdVideoList());
        if (_tmp_10 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_10);
        }
        // Position 64 is the last placeholder. The statement has exactly 64 parameters, so binding
        // at 65 would make the platform throw an IllegalArgumentException for an out-of-range
        // index.
        final int _tmp_11;
        _tmp_11 = value.isIsNetCall() ? 1 : 0;
        stmt.bindLong(64, _tmp_11);
      }
    };
    // Deletion adapter whose binder fills only the id parameter. delete runs it through handle
    // inside a transaction.
    this.__deletionAdapterOfHolderBeanApex = new EntityDeletionOrUpdateAdapter<HolderBeanApex>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a bean whose other fields differ from the stored row still
        // deletes it. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `holderBeansApex` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolderBeanApex value) {
        // Binds the bean's id into the single WHERE parameter.
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared statement for clearing the table. It is compiled once and lent out by acquire, so
    // repeated calls avoid re-preparing the SQL.
    this.__preparedStmtOfDeleteAllHolderBeans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in holderBeansApex is removed. The statement has
        // no parameters, so nothing is bound before it runs.
        final String _query = "DELETE FROM holderBeansApex";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction: either every bean is written or, if any insert
   * throws, endTransaction rolls back the ones already written. Example: with three beans where
   * the second fails, the first is undone, nothing is saved and the exception reaches the caller.
   * On success, the returned list holds the row id SQLite reports for each insert, in input order.
   */
  @Override
  public List<Long> saveAllHolderBeans(List<HolderBeanApex> beans) {
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHolderBeanApex.insertAndReturnIdsList(beans);
      // The transaction is marked successful only after every insert has returned. An exception
      // skips this line, so the finally block rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits if the transaction was marked successful and rolls back otherwise.
      // Running it in finally ensures the transaction is ended on the database even when an insert
      // throws.
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of saveAllHolderBeans. It returns the row id SQLite reports for the inserted
   * or replacing row, and an exception rolls the write back.
   */
  @Override
  public long saveHolderBean(HolderBeanApex bean) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHolderBeanApex.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the bean's id, inside a transaction. The affected-row count
   * from handle is not passed on, so the method returns nothing whether or not a row matched.
   */
  @Override
  public void delete(HolderBeanApex bean) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHolderBeanApex.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table and returns how many rows were removed, so an already empty table gives 0.
   */
  @Override
  public int deleteAllHolderBeans() {
    // acquire hands out the shared compiled statement, or a new one if the shared one is already
    // lent out. It is taken before the transaction starts and must be given back with release,
    // which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHolderBeans.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed, which becomes the
      // method's result after the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, in the same finally block, so the statement goes back
      // to the holder even when the delete or the commit throws; without it, later calls would
      // keep building new statements.
      __preparedStmtOfDeleteAllHolderBeans.release(_stmt);
    }
  }

  /**
   * Returns a cold Single: nothing is read until it is subscribed, and each subscription runs the
   * query again. An empty table yields an empty list rather than an error, so subscribers need no
   * special case for "no devices".
   */
  @Override
  public Single<List<HolderBeanApex>> getAllHolderBeans() {
    final String _sql = "SELECT * FROM holderBeansApex";
    // The pooled query object is taken now, with zero arguments, and is not released after a read.
    // It is released only in the Callable's finalize, so the same query stays usable for every
    // resubscription until the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the work: call runs when a subscriber attaches, on whatever scheduler
    // the caller applies. Any exception thrown inside call, such as a missing column or a
    // converter failure, is delivered to the subscriber as onError.
    return Single.<List<HolderBeanApex>>fromCallable(new Callable<List<HolderBeanApex>>() {
      @Override
      public List<HolderBeanApex> call() throws Exception {
        // The cursor opened here is owned by this call and is closed in the finally block below,
        // whether mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each column index is looked up once by name before the loop and reused for every row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent, so a table
          // lacking any of these columns fails the Single instead of producing half-filled beans.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfIsActivation = _cursor.getColumnIndexOrThrow("isActivation");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfGoogleLat = _cursor.getColumnIndexOrThrow("googleLat");
          final int _cursorIndexOfGoogleLng = _cursor.getColumnIndexOrThrow("googleLng");
          final int _cursorIndexOfBaiduLat = _cursor.getColumnIndexOrThrow("baiduLat");
          final int _cursorIndexOfBaiduLng = _cursor.getColumnIndexOrThrow("baiduLng");
          final int _cursorIndexOfOLat = _cursor.getColumnIndexOrThrow("oLat");
          final int _cursorIndexOfOLng = _cursor.getColumnIndexOrThrow("oLng");
          final int _cursorIndexOfDeviceUtcTime = _cursor.getColumnIndexOrThrow("deviceUtcTime");
          final int _cursorIndexOfCourse = _cursor.getColumnIndexOrThrow("course");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeValue = _cursor.getColumnIndexOrThrow("typeValue");
          final int _cursorIndexOfIsShared = _cursor.getColumnIndexOrThrow("isShared");
          final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
          final int _cursorIndexOfSatellite = _cursor.getColumnIndexOrThrow("satellite");
          final int _cursorIndexOfPositionType = _cursor.getColumnIndexOrThrow("positionType");
          final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
          final int _cursorIndexOfFunctions = _cursor.getColumnIndexOrThrow("functions");
          final int _cursorIndexOfHomeFx = _cursor.getColumnIndexOrThrow("homeFx");
          final int _cursorIndexOfUserGroupId = _cursor.getColumnIndexOrThrow("userGroupId");
          final int _cursorIndexOfLastCommunication = _cursor.getColumnIndexOrThrow("lastCommunication");
          final int _cursorIndexOfSim = _cursor.getColumnIndexOrThrow("sim");
          final int _cursorIndexOfMainPhone = _cursor.getColumnIndexOrThrow("mainPhone");
          final int _cursorIndexOfQuickListen = _cursor.getColumnIndexOrThrow("quickListen");
          final int _cursorIndexOfDeviceParams = _cursor.getColumnIndexOrThrow("deviceParams");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfNewVoiceCount = _cursor.getColumnIndexOrThrow("newVoiceCount");
          final int _cursorIndexOfAfterSaleService = _cursor.getColumnIndexOrThrow("afterSaleService");
          final int _cursorIndexOfSaleServiceName = _cursor.getColumnIndexOrThrow("saleServiceName");
          final int _cursorIndexOfSaleServiceInfo = _cursor.getColumnIndexOrThrow("saleServiceInfo");
          final int _cursorIndexOfSaleServicePhone = _cursor.getColumnIndexOrThrow("saleServicePhone");
          final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfActiveDate = _cursor.getColumnIndexOrThrow("activeDate");
          final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
          final int _cursorIndexOfVaildateDays = _cursor.getColumnIndexOrThrow("vaildateDays");
          final int _cursorIndexOfFenceConfig = _cursor.getColumnIndexOrThrow("fenceConfig");
          final int _cursorIndexOfOpenlamp = _cursor.getColumnIndexOrThrow("openlamp");
          final int _cursorIndexOfHealthConfig = _cursor.getColumnIndexOrThrow("healthConfig");
          final int _cursorIndexOfUserMenu = _cursor.getColumnIndexOrThrow("userMenu");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfOriginalUserId = _cursor.getColumnIndexOrThrow("originalUserId");
          final int _cursorIndexOfIsMonitor = _cursor.getColumnIndexOrThrow("isMonitor");
          final int _cursorIndexOfNewVer = _cursor.getColumnIndexOrThrow("newVer");
          final int _cursorIndexOfBsjip = _cursor.getColumnIndexOrThrow("bsjip");
          final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
          final int _cursorIndexOfMarkerColor = _cursor.getColumnIndexOrThrow("markerColor");
          final int _cursorIndexOfSimChange = _cursor.getColumnIndexOrThrow("simChange");
          final int _cursorIndexOfWechatType = _cursor.getColumnIndexOrThrow("wechatType");
          final int _cursorIndexOfIllegalSim = _cursor.getColumnIndexOrThrow("illegalSim");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfWear = _cursor.getColumnIndexOrThrow("wear");
          final int _cursorIndexOfWatchUserCount = _cursor.getColumnIndexOrThrow("watchUserCount");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
          final int _cursorIndexOfThirdVideoList = _cursor.getColumnIndexOrThrow("thirdVideoList");
          final int _cursorIndexOfIsNetCall = _cursor.getColumnIndexOrThrow("isNetCall");
          // The list is sized from the cursor's row count up front, so it does not have to grow
          // while rows are added.
          final List<HolderBeanApex> _result = new ArrayList<HolderBeanApex>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances it and stops the
          // loop after the last row. With no ORDER BY in the query, the row order is whatever
          // SQLite returns.
          while(_cursor.moveToNext()) {
            final HolderBeanApex _item;
            // A fresh bean is built for each row and filled only through setters, so the bean
            // class needs a public no-argument constructor.
            _item = new HolderBeanApex();
            final int _tmpId;
            // Each value is read with the cursor getter that matches the bean's type: getInt for
            // integer fields, getDouble for coordinates, course and speed, and getString for text.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _item.setSerialNumber(_tmpSerialNumber);
            final int _tmpIsActivation;
            _tmpIsActivation = _cursor.getInt(_cursorIndexOfIsActivation);
            _item.setIsActivation(_tmpIsActivation);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.setNickName(_tmpNickName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpGoogleLat;
            _tmpGoogleLat = _cursor.getDouble(_cursorIndexOfGoogleLat);
            _item.setGoogleLat(_tmpGoogleLat);
            final double _tmpGoogleLng;
            _tmpGoogleLng = _cursor.getDouble(_cursorIndexOfGoogleLng);
            _item.setGoogleLng(_tmpGoogleLng);
            final double _tmpBaiduLat;
            _tmpBaiduLat = _cursor.getDouble(_cursorIndexOfBaiduLat);
            _item.setBaiduLat(_tmpBaiduLat);
            final double _tmpBaiduLng;
            _tmpBaiduLng = _cursor.getDouble(_cursorIndexOfBaiduLng);
            _item.setBaiduLng(_tmpBaiduLng);
            final double _tmpOLat;
            _tmpOLat = _cursor.getDouble(_cursorIndexOfOLat);
            _item.setOLat(_tmpOLat);
            final double _tmpOLng;
            _tmpOLng = _cursor.getDouble(_cursorIndexOfOLng);
            _item.setOLng(_tmpOLng);
            final String _tmpDeviceUtcTime;
            _tmpDeviceUtcTime = _cursor.getString(_cursorIndexOfDeviceUtcTime);
            _item.setDeviceUtcTime(_tmpDeviceUtcTime);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            _item.setCourse(_tmpCourse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTypeValue;
            _tmpTypeValue = _cursor.getInt(_cursorIndexOfTypeValue);
            _item.setTypeValue(_tmpTypeValue);
            final boolean _tmpIsShared;
            // Boolean columns are decoded with != 0, so a stored 1 reads as true, 0 as false, and
            // any other non-zero value such as 2 also reads as true.
            _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
            _item.setIsShared(_tmpIsShared);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpSatellite;
            _tmpSatellite = _cursor.getInt(_cursorIndexOfSatellite);
            _item.setSatellite(_tmpSatellite);
            final int _tmpPositionType;
            _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            _item.setPositionType(_tmpPositionType);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _item.setSignal(_tmpSignal);
            final String _tmpFunctions;
            _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
            _item.setFunctions(_tmpFunctions);
            final String _tmpHomeFx;
            _tmpHomeFx = _cursor.getString(_cursorIndexOfHomeFx);
            _item.setHomeFx(_tmpHomeFx);
            final int _tmpUserGroupId;
            _tmpUserGroupId = _cursor.getInt(_cursorIndexOfUserGroupId);
            _item.setUserGroupId(_tmpUserGroupId);
            final String _tmpLastCommunication;
            _tmpLastCommunication = _cursor.getString(_cursorIndexOfLastCommunication);
            _item.setLastCommunication(_tmpLastCommunication);
            final String _tmpSim;
            _tmpSim = _cursor.getString(_cursorIndexOfSim);
            _item.setSim(_tmpSim);
            final String _tmpMainPhone;
            _tmpMainPhone = _cursor.getString(_cursorIndexOfMainPhone);
            _item.setMainPhone(_tmpMainPhone);
            final boolean _tmpQuickListen;
            _tmpQuickListen = _cursor.getInt(_cursorIndexOfQuickListen) != 0;
            _item.setQuickListen(_tmpQuickListen);
            final String _tmpDeviceParams;
            _tmpDeviceParams = _cursor.getString(_cursorIndexOfDeviceParams);
            _item.setDeviceParams(_tmpDeviceParams);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item.setSteps(_tmpSteps);
            final int _tmpNewVoiceCount;
            _tmpNewVoiceCount = _cursor.getInt(_cursorIndexOfNewVoiceCount);
            _item.setNewVoiceCount(_tmpNewVoiceCount);
            final String _tmpAfterSaleService;
            _tmpAfterSaleService = _cursor.getString(_cursorIndexOfAfterSaleService);
            _item.setAfterSaleService(_tmpAfterSaleService);
            final String _tmpSaleServiceName;
            _tmpSaleServiceName = _cursor.getString(_cursorIndexOfSaleServiceName);
            _item.setSaleServiceName(_tmpSaleServiceName);
            final String _tmpSaleServiceInfo;
            _tmpSaleServiceInfo = _cursor.getString(_cursorIndexOfSaleServiceInfo);
            _item.setSaleServiceInfo(_tmpSaleServiceInfo);
            final String _tmpSaleServicePhone;
            _tmpSaleServicePhone = _cursor.getString(_cursorIndexOfSaleServicePhone);
            _item.setSaleServicePhone(_tmpSaleServicePhone);
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            _item.setProtocol(_tmpProtocol);
            final int _tmpModel;
            _tmpModel = _cursor.getInt(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpActiveDate;
            _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            _item.setActiveDate(_tmpActiveDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            _item.setExpireDate(_tmpExpireDate);
            final int _tmpVaildateDays;
            _tmpVaildateDays = _cursor.getInt(_cursorIndexOfVaildateDays);
            _item.setVaildateDays(_tmpVaildateDays);
            final String _tmp;
            // fenceConfig is read as raw text and handed to the converter, whose result is set on
            // the bean unchanged. What a NULL column turns into is decided by stringToFenceConfig,
            // not here.
            _tmp = _cursor.getString(_cursorIndexOfFenceConfig);
            _item.setFenceConfig(__dBConverter.stringToFenceConfig(_tmp));
            final int _tmpOpenlamp;
            _tmpOpenlamp = _cursor.getInt(_cursorIndexOfOpenlamp);
            _item.setOpenlamp(_tmpOpenlamp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHealthConfig);
            // healthConfig text goes through stringToHealthConfig, the read-side partner of
            // HealthConfigToString.
            _item.setHealthConfig(__dBConverter.stringToHealthConfig(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUserMenu);
            // The userMenu text is rebuilt into a list by stringToListObject before it is set.
            _item.setUserMenu(__dBConverter.stringToListObject(_tmp_2));
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final int _tmpOriginalUserId;
            _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
            _item.setOriginalUserId(_tmpOriginalUserId);
            final boolean _tmpIsMonitor;
            _tmpIsMonitor = _cursor.getInt(_cursorIndexOfIsMonitor) != 0;
            _item.setIsMonitor(_tmpIsMonitor);
            final boolean _tmpNewVer;
            _tmpNewVer = _cursor.getInt(_cursorIndexOfNewVer) != 0;
            _item.setNewVer(_tmpNewVer);
            final String _tmpBsjip;
            _tmpBsjip = _cursor.getString(_cursorIndexOfBsjip);
            _item.setBsjip(_tmpBsjip);
            final String _tmpImsi;
            _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
            _item.setImsi(_tmpImsi);
            final int _tmpMarkerColor;
            _tmpMarkerColor = _cursor.getInt(_cursorIndexOfMarkerColor);
            _item.setMarkerColor(_tmpMarkerColor);
            final boolean _tmpSimChange;
            _tmpSimChange = _cursor.getInt(_cursorIndexOfSimChange) != 0;
            _item.setSimChange(_tmpSimChange);
            final int _tmpWechatType;
            _tmpWechatType = _cursor.getInt(_cursorIndexOfWechatType);
            _item.setWechatType(_tmpWechatType);
            final boolean _tmpIllegalSim;
            _tmpIllegalSim = _cursor.getInt(_cursorIndexOfIllegalSim) != 0;
            _item.setIllegalSim(_tmpIllegalSim);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _item.setRadius(_tmpRadius);
            final boolean _tmpWear;
            _tmpWear = _cursor.getInt(_cursorIndexOfWear) != 0;
            _item.setWear(_tmpWear);
            final int _tmpWatchUserCount;
            _tmpWatchUserCount = _cursor.getInt(_cursorIndexOfWatchUserCount);
            _item.setWatchUserCount(_tmpWatchUserCount);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfThirdVideoList);
            // thirdVideoList is rebuilt by stringToListThirdVideo from the text written by
            // listThirdVideoToString.
            _item.setThirdVideoList(__dBConverter.stringToListThirdVideo(_tmp_3));
            final boolean _tmpIsNetCall;
            _tmpIsNetCall = _cursor.getInt(_cursorIndexOfIsNetCall) != 0;
            _item.setIsNetCall(_tmpIsNetCall);
            // The bean joins the result only after all 64 fields are set. If any read or
            // conversion throws, the whole call fails and no partial list is emitted.
            _result.add(_item);
          }
          // This may be an empty list but is never null, so the Single always emits a value when
          // the query itself succeeds.
          return _result;
        } finally {
          // Closing in finally frees the cursor's memory even when a converter throws halfway
          // through a row.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room when the Callable is garbage collected. When that happens
      // is up to the garbage collector, not to the subscriber.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one bean by id, deferred until subscription. When no row matches, the Single fails
   * with EmptyResultSetException instead of emitting anything, since a Single cannot emit null.
   */
  @Override
  public Single<HolderBeanApex> getById(String id) {
    final String _sql = "SELECT * FROM holderBeansApex WHERE id=?";
    // The pooled query is sized for one argument, the id. It is filled once here, outside the
    // Callable, so every resubscription reuses the same bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, that case finds no
    // row and always ends in EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id arrives as a String and is bound as text. Whether it matches the number written by
      // bindLong follows SQLite's comparison rules for the column's type affinity.
      _statement.bindString(_argIndex, id);
    }
    return Single.<HolderBeanApex>fromCallable(new Callable<HolderBeanApex>() {
      @Override
      public HolderBeanApex call() throws Exception {
        // The query runs on the subscribing thread each time the Single is subscribed, not when
        // getById is called.
        final Cursor _cursor = __db.query(_statement);
        try {
          // The column lookups and field mapping below match getAllHolderBeans column for column.
          // A new column must be added to all four readers and to the insert binder to round-trip.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfIsActivation = _cursor.getColumnIndexOrThrow("isActivation");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfGoogleLat = _cursor.getColumnIndexOrThrow("googleLat");
          final int _cursorIndexOfGoogleLng = _cursor.getColumnIndexOrThrow("googleLng");
          final int _cursorIndexOfBaiduLat = _cursor.getColumnIndexOrThrow("baiduLat");
          final int _cursorIndexOfBaiduLng = _cursor.getColumnIndexOrThrow("baiduLng");
          final int _cursorIndexOfOLat = _cursor.getColumnIndexOrThrow("oLat");
          final int _cursorIndexOfOLng = _cursor.getColumnIndexOrThrow("oLng");
          final int _cursorIndexOfDeviceUtcTime = _cursor.getColumnIndexOrThrow("deviceUtcTime");
          final int _cursorIndexOfCourse = _cursor.getColumnIndexOrThrow("course");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeValue = _cursor.getColumnIndexOrThrow("typeValue");
          final int _cursorIndexOfIsShared = _cursor.getColumnIndexOrThrow("isShared");
          final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
          final int _cursorIndexOfSatellite = _cursor.getColumnIndexOrThrow("satellite");
          final int _cursorIndexOfPositionType = _cursor.getColumnIndexOrThrow("positionType");
          final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
          final int _cursorIndexOfFunctions = _cursor.getColumnIndexOrThrow("functions");
          final int _cursorIndexOfHomeFx = _cursor.getColumnIndexOrThrow("homeFx");
          final int _cursorIndexOfUserGroupId = _cursor.getColumnIndexOrThrow("userGroupId");
          final int _cursorIndexOfLastCommunication = _cursor.getColumnIndexOrThrow("lastCommunication");
          final int _cursorIndexOfSim = _cursor.getColumnIndexOrThrow("sim");
          final int _cursorIndexOfMainPhone = _cursor.getColumnIndexOrThrow("mainPhone");
          final int _cursorIndexOfQuickListen = _cursor.getColumnIndexOrThrow("quickListen");
          final int _cursorIndexOfDeviceParams = _cursor.getColumnIndexOrThrow("deviceParams");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfNewVoiceCount = _cursor.getColumnIndexOrThrow("newVoiceCount");
          final int _cursorIndexOfAfterSaleService = _cursor.getColumnIndexOrThrow("afterSaleService");
          final int _cursorIndexOfSaleServiceName = _cursor.getColumnIndexOrThrow("saleServiceName");
          final int _cursorIndexOfSaleServiceInfo = _cursor.getColumnIndexOrThrow("saleServiceInfo");
          final int _cursorIndexOfSaleServicePhone = _cursor.getColumnIndexOrThrow("saleServicePhone");
          final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfActiveDate = _cursor.getColumnIndexOrThrow("activeDate");
          final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
          final int _cursorIndexOfVaildateDays = _cursor.getColumnIndexOrThrow("vaildateDays");
          final int _cursorIndexOfFenceConfig = _cursor.getColumnIndexOrThrow("fenceConfig");
          final int _cursorIndexOfOpenlamp = _cursor.getColumnIndexOrThrow("openlamp");
          final int _cursorIndexOfHealthConfig = _cursor.getColumnIndexOrThrow("healthConfig");
          final int _cursorIndexOfUserMenu = _cursor.getColumnIndexOrThrow("userMenu");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfOriginalUserId = _cursor.getColumnIndexOrThrow("originalUserId");
          final int _cursorIndexOfIsMonitor = _cursor.getColumnIndexOrThrow("isMonitor");
          final int _cursorIndexOfNewVer = _cursor.getColumnIndexOrThrow("newVer");
          final int _cursorIndexOfBsjip = _cursor.getColumnIndexOrThrow("bsjip");
          final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
          final int _cursorIndexOfMarkerColor = _cursor.getColumnIndexOrThrow("markerColor");
          final int _cursorIndexOfSimChange = _cursor.getColumnIndexOrThrow("simChange");
          final int _cursorIndexOfWechatType = _cursor.getColumnIndexOrThrow("wechatType");
          final int _cursorIndexOfIllegalSim = _cursor.getColumnIndexOrThrow("illegalSim");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfWear = _cursor.getColumnIndexOrThrow("wear");
          final int _cursorIndexOfWatchUserCount = _cursor.getColumnIndexOrThrow("watchUserCount");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
          final int _cursorIndexOfThirdVideoList = _cursor.getColumnIndexOrThrow("thirdVideoList");
          final int _cursorIndexOfIsNetCall = _cursor.getColumnIndexOrThrow("isNetCall");
          final HolderBeanApex _result;
          // moveToFirst is false for an empty cursor. When several rows match, only the first is
          // mapped and the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new HolderBeanApex();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _result.setSerialNumber(_tmpSerialNumber);
            final int _tmpIsActivation;
            _tmpIsActivation = _cursor.getInt(_cursorIndexOfIsActivation);
            _result.setIsActivation(_tmpIsActivation);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _result.setNickName(_tmpNickName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(_tmpIcon);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final double _tmpGoogleLat;
            _tmpGoogleLat = _cursor.getDouble(_cursorIndexOfGoogleLat);
            _result.setGoogleLat(_tmpGoogleLat);
            final double _tmpGoogleLng;
            _tmpGoogleLng = _cursor.getDouble(_cursorIndexOfGoogleLng);
            _result.setGoogleLng(_tmpGoogleLng);
            final double _tmpBaiduLat;
            _tmpBaiduLat = _cursor.getDouble(_cursorIndexOfBaiduLat);
            _result.setBaiduLat(_tmpBaiduLat);
            final double _tmpBaiduLng;
            _tmpBaiduLng = _cursor.getDouble(_cursorIndexOfBaiduLng);
            _result.setBaiduLng(_tmpBaiduLng);
            final double _tmpOLat;
            _tmpOLat = _cursor.getDouble(_cursorIndexOfOLat);
            _result.setOLat(_tmpOLat);
            final double _tmpOLng;
            _tmpOLng = _cursor.getDouble(_cursorIndexOfOLng);
            _result.setOLng(_tmpOLng);
            final String _tmpDeviceUtcTime;
            _tmpDeviceUtcTime = _cursor.getString(_cursorIndexOfDeviceUtcTime);
            _result.setDeviceUtcTime(_tmpDeviceUtcTime);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            _result.setCourse(_tmpCourse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpTypeValue;
            _tmpTypeValue = _cursor.getInt(_cursorIndexOfTypeValue);
            _result.setTypeValue(_tmpTypeValue);
            final boolean _tmpIsShared;
            // Same non-zero test as in the list reader, so any stored value other than 0 sets
            // isShared.
            _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
            _result.setIsShared(_tmpIsShared);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSatellite;
            _tmpSatellite = _cursor.getInt(_cursorIndexOfSatellite);
            _result.setSatellite(_tmpSatellite);
            final int _tmpPositionType;
            _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            _result.setPositionType(_tmpPositionType);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final String _tmpFunctions;
            _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
            _result.setFunctions(_tmpFunctions);
            final String _tmpHomeFx;
            _tmpHomeFx = _cursor.getString(_cursorIndexOfHomeFx);
            _result.setHomeFx(_tmpHomeFx);
            final int _tmpUserGroupId;
            _tmpUserGroupId = _cursor.getInt(_cursorIndexOfUserGroupId);
            _result.setUserGroupId(_tmpUserGroupId);
            final String _tmpLastCommunication;
            _tmpLastCommunication = _cursor.getString(_cursorIndexOfLastCommunication);
            _result.setLastCommunication(_tmpLastCommunication);
            final String _tmpSim;
            _tmpSim = _cursor.getString(_cursorIndexOfSim);
            _result.setSim(_tmpSim);
            final String _tmpMainPhone;
            _tmpMainPhone = _cursor.getString(_cursorIndexOfMainPhone);
            _result.setMainPhone(_tmpMainPhone);
            final boolean _tmpQuickListen;
            _tmpQuickListen = _cursor.getInt(_cursorIndexOfQuickListen) != 0;
            _result.setQuickListen(_tmpQuickListen);
            final String _tmpDeviceParams;
            _tmpDeviceParams = _cursor.getString(_cursorIndexOfDeviceParams);
            _result.setDeviceParams(_tmpDeviceParams);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _result.setSteps(_tmpSteps);
            final int _tmpNewVoiceCount;
            _tmpNewVoiceCount = _cursor.getInt(_cursorIndexOfNewVoiceCount);
            _result.setNewVoiceCount(_tmpNewVoiceCount);
            final String _tmpAfterSaleService;
            _tmpAfterSaleService = _cursor.getString(_cursorIndexOfAfterSaleService);
            _result.setAfterSaleService(_tmpAfterSaleService);
            final String _tmpSaleServiceName;
            _tmpSaleServiceName = _cursor.getString(_cursorIndexOfSaleServiceName);
            _result.setSaleServiceName(_tmpSaleServiceName);
            final String _tmpSaleServiceInfo;
            _tmpSaleServiceInfo = _cursor.getString(_cursorIndexOfSaleServiceInfo);
            _result.setSaleServiceInfo(_tmpSaleServiceInfo);
            final String _tmpSaleServicePhone;
            _tmpSaleServicePhone = _cursor.getString(_cursorIndexOfSaleServicePhone);
            _result.setSaleServicePhone(_tmpSaleServicePhone);
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            _result.setProtocol(_tmpProtocol);
            final int _tmpModel;
            _tmpModel = _cursor.getInt(_cursorIndexOfModel);
            _result.setModel(_tmpModel);
            final String _tmpActiveDate;
            _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            _result.setActiveDate(_tmpActiveDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            _result.setExpireDate(_tmpExpireDate);
            final int _tmpVaildateDays;
            _tmpVaildateDays = _cursor.getInt(_cursorIndexOfVaildateDays);
            _result.setVaildateDays(_tmpVaildateDays);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFenceConfig);
            // The converters used here are the same instance the insert binder uses, so their
            // instance state, if any, is shared between writes and reads.
            _result.setFenceConfig(__dBConverter.stringToFenceConfig(_tmp));
            final int _tmpOpenlamp;
            _tmpOpenlamp = _cursor.getInt(_cursorIndexOfOpenlamp);
            _result.setOpenlamp(_tmpOpenlamp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHealthConfig);
            _result.setHealthConfig(__dBConverter.stringToHealthConfig(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUserMenu);
            _result.setUserMenu(__dBConverter.stringToListObject(_tmp_2));
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final int _tmpOriginalUserId;
            _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
            _result.setOriginalUserId(_tmpOriginalUserId);
            final boolean _tmpIsMonitor;
            _tmpIsMonitor = _cursor.getInt(_cursorIndexOfIsMonitor) != 0;
            _result.setIsMonitor(_tmpIsMonitor);
            final boolean _tmpNewVer;
            _tmpNewVer = _cursor.getInt(_cursorIndexOfNewVer) != 0;
            _result.setNewVer(_tmpNewVer);
            final String _tmpBsjip;
            _tmpBsjip = _cursor.getString(_cursorIndexOfBsjip);
            _result.setBsjip(_tmpBsjip);
            final String _tmpImsi;
            _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
            _result.setImsi(_tmpImsi);
            final int _tmpMarkerColor;
            _tmpMarkerColor = _cursor.getInt(_cursorIndexOfMarkerColor);
            _result.setMarkerColor(_tmpMarkerColor);
            final boolean _tmpSimChange;
            _tmpSimChange = _cursor.getInt(_cursorIndexOfSimChange) != 0;
            _result.setSimChange(_tmpSimChange);
            final int _tmpWechatType;
            _tmpWechatType = _cursor.getInt(_cursorIndexOfWechatType);
            _result.setWechatType(_tmpWechatType);
            final boolean _tmpIllegalSim;
            _tmpIllegalSim = _cursor.getInt(_cursorIndexOfIllegalSim) != 0;
            _result.setIllegalSim(_tmpIllegalSim);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _result.setRadius(_tmpRadius);
            final boolean _tmpWear;
            _tmpWear = _cursor.getInt(_cursorIndexOfWear) != 0;
            _result.setWear(_tmpWear);
            final int _tmpWatchUserCount;
            _tmpWatchUserCount = _cursor.getInt(_cursorIndexOfWatchUserCount);
            _result.setWatchUserCount(_tmpWatchUserCount);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfThirdVideoList);
            _result.setThirdVideoList(__dBConverter.stringToListThirdVideo(_tmp_3));
            final boolean _tmpIsNetCall;
            _tmpIsNetCall = _cursor.getInt(_cursorIndexOfIsNetCall) != 0;
            _result.setIsNetCall(_tmpIsNetCall);
          } else {
            // null marks the no-row case so the check below can turn it into an error.
            _result = null;
          }
          // Turns "no row" into an error for the Single. The message holds only the SQL text, for
          // example "Query returned empty result set: SELECT * FROM holderBeansApex WHERE id=?",
          // and not the bound id.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether the bean was built, the empty-result exception was
          // thrown, or a conversion failed.
          _cursor.close();
        }
      }

      // Same deferred release as the list reader: the bound query is returned to the pool only
      // when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getById. It queries at once on the calling thread and returns null instead of
   * throwing when no row matches, so callers must check for null.
   */
  @Override
  public HolderBeanApex getById2(String id) {
    final String _sql = "SELECT * FROM holderBeansApex WHERE id=?";
    // Taken from Room's query pool and given back in the finally block at the end of this method,
    // right after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row, so this method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs immediately, blocking the caller until the cursor is ready; there is no deferral here
    // as there is in the Single versions.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsActivation = _cursor.getColumnIndexOrThrow("isActivation");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfGoogleLat = _cursor.getColumnIndexOrThrow("googleLat");
      final int _cursorIndexOfGoogleLng = _cursor.getColumnIndexOrThrow("googleLng");
      final int _cursorIndexOfBaiduLat = _cursor.getColumnIndexOrThrow("baiduLat");
      final int _cursorIndexOfBaiduLng = _cursor.getColumnIndexOrThrow("baiduLng");
      final int _cursorIndexOfOLat = _cursor.getColumnIndexOrThrow("oLat");
      final int _cursorIndexOfOLng = _cursor.getColumnIndexOrThrow("oLng");
      final int _cursorIndexOfDeviceUtcTime = _cursor.getColumnIndexOrThrow("deviceUtcTime");
      final int _cursorIndexOfCourse = _cursor.getColumnIndexOrThrow("course");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeValue = _cursor.getColumnIndexOrThrow("typeValue");
      final int _cursorIndexOfIsShared = _cursor.getColumnIndexOrThrow("isShared");
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfSatellite = _cursor.getColumnIndexOrThrow("satellite");
      final int _cursorIndexOfPositionType = _cursor.getColumnIndexOrThrow("positionType");
      final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
      final int _cursorIndexOfFunctions = _cursor.getColumnIndexOrThrow("functions");
      final int _cursorIndexOfHomeFx = _cursor.getColumnIndexOrThrow("homeFx");
      final int _cursorIndexOfUserGroupId = _cursor.getColumnIndexOrThrow("userGroupId");
      final int _cursorIndexOfLastCommunication = _cursor.getColumnIndexOrThrow("lastCommunication");
      final int _cursorIndexOfSim = _cursor.getColumnIndexOrThrow("sim");
      final int _cursorIndexOfMainPhone = _cursor.getColumnIndexOrThrow("mainPhone");
      final int _cursorIndexOfQuickListen = _cursor.getColumnIndexOrThrow("quickListen");
      final int _cursorIndexOfDeviceParams = _cursor.getColumnIndexOrThrow("deviceParams");
      final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
      final int _cursorIndexOfNewVoiceCount = _cursor.getColumnIndexOrThrow("newVoiceCount");
      final int _cursorIndexOfAfterSaleService = _cursor.getColumnIndexOrThrow("afterSaleService");
      final int _cursorIndexOfSaleServiceName = _cursor.getColumnIndexOrThrow("saleServiceName");
      final int _cursorIndexOfSaleServiceInfo = _cursor.getColumnIndexOrThrow("saleServiceInfo");
      final int _cursorIndexOfSaleServicePhone = _cursor.getColumnIndexOrThrow("saleServicePhone");
      final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfActiveDate = _cursor.getColumnIndexOrThrow("activeDate");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfVaildateDays = _cursor.getColumnIndexOrThrow("vaildateDays");
      final int _cursorIndexOfFenceConfig = _cursor.getColumnIndexOrThrow("fenceConfig");
      final int _cursorIndexOfOpenlamp = _cursor.getColumnIndexOrThrow("openlamp");
      final int _cursorIndexOfHealthConfig = _cursor.getColumnIndexOrThrow("healthConfig");
      final int _cursorIndexOfUserMenu = _cursor.getColumnIndexOrThrow("userMenu");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfOriginalUserId = _cursor.getColumnIndexOrThrow("originalUserId");
      final int _cursorIndexOfIsMonitor = _cursor.getColumnIndexOrThrow("isMonitor");
      final int _cursorIndexOfNewVer = _cursor.getColumnIndexOrThrow("newVer");
      final int _cursorIndexOfBsjip = _cursor.getColumnIndexOrThrow("bsjip");
      final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
      final int _cursorIndexOfMarkerColor = _cursor.getColumnIndexOrThrow("markerColor");
      final int _cursorIndexOfSimChange = _cursor.getColumnIndexOrThrow("simChange");
      final int _cursorIndexOfWechatType = _cursor.getColumnIndexOrThrow("wechatType");
      final int _cursorIndexOfIllegalSim = _cursor.getColumnIndexOrThrow("illegalSim");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfWear = _cursor.getColumnIndexOrThrow("wear");
      final int _cursorIndexOfWatchUserCount = _cursor.getColumnIndexOrThrow("watchUserCount");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfThirdVideoList = _cursor.getColumnIndexOrThrow("thirdVideoList");
      final int _cursorIndexOfIsNetCall = _cursor.getColumnIndexOrThrow("isNetCall");
      final HolderBeanApex _result;
      // An empty cursor skips the whole mapping. Only the first row is used when several rows
      // share the id.
      if(_cursor.moveToFirst()) {
        _result = new HolderBeanApex();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final int _tmpIsActivation;
        _tmpIsActivation = _cursor.getInt(_cursorIndexOfIsActivation);
        _result.setIsActivation(_tmpIsActivation);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpGoogleLat;
        _tmpGoogleLat = _cursor.getDouble(_cursorIndexOfGoogleLat);
        _result.setGoogleLat(_tmpGoogleLat);
        final double _tmpGoogleLng;
        _tmpGoogleLng = _cursor.getDouble(_cursorIndexOfGoogleLng);
        _result.setGoogleLng(_tmpGoogleLng);
        final double _tmpBaiduLat;
        _tmpBaiduLat = _cursor.getDouble(_cursorIndexOfBaiduLat);
        _result.setBaiduLat(_tmpBaiduLat);
        final double _tmpBaiduLng;
        _tmpBaiduLng = _cursor.getDouble(_cursorIndexOfBaiduLng);
        _result.setBaiduLng(_tmpBaiduLng);
        final double _tmpOLat;
        _tmpOLat = _cursor.getDouble(_cursorIndexOfOLat);
        _result.setOLat(_tmpOLat);
        final double _tmpOLng;
        _tmpOLng = _cursor.getDouble(_cursorIndexOfOLng);
        _result.setOLng(_tmpOLng);
        final String _tmpDeviceUtcTime;
        _tmpDeviceUtcTime = _cursor.getString(_cursorIndexOfDeviceUtcTime);
        _result.setDeviceUtcTime(_tmpDeviceUtcTime);
        final double _tmpCourse;
        _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
        _result.setCourse(_tmpCourse);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpTypeValue;
        _tmpTypeValue = _cursor.getInt(_cursorIndexOfTypeValue);
        _result.setTypeValue(_tmpTypeValue);
        final boolean _tmpIsShared;
        // The isShared flag is decoded by the same non-zero test used in every reader.
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _result.setIsShared(_tmpIsShared);
        final int _tmpBattery;
        _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final int _tmpSatellite;
        _tmpSatellite = _cursor.getInt(_cursorIndexOfSatellite);
        _result.setSatellite(_tmpSatellite);
        final int _tmpPositionType;
        _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
        _result.setPositionType(_tmpPositionType);
        final int _tmpSignal;
        _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
        _result.setSignal(_tmpSignal);
        final String _tmpFunctions;
        _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
        _result.setFunctions(_tmpFunctions);
        final String _tmpHomeFx;
        _tmpHomeFx = _cursor.getString(_cursorIndexOfHomeFx);
        _result.setHomeFx(_tmpHomeFx);
        final int _tmpUserGroupId;
        _tmpUserGroupId = _cursor.getInt(_cursorIndexOfUserGroupId);
        _result.setUserGroupId(_tmpUserGroupId);
        final String _tmpLastCommunication;
        _tmpLastCommunication = _cursor.getString(_cursorIndexOfLastCommunication);
        _result.setLastCommunication(_tmpLastCommunication);
        final String _tmpSim;
        _tmpSim = _cursor.getString(_cursorIndexOfSim);
        _result.setSim(_tmpSim);
        final String _tmpMainPhone;
        _tmpMainPhone = _cursor.getString(_cursorIndexOfMainPhone);
        _result.setMainPhone(_tmpMainPhone);
        final boolean _tmpQuickListen;
        _tmpQuickListen = _cursor.getInt(_cursorIndexOfQuickListen) != 0;
        _result.setQuickListen(_tmpQuickListen);
        final String _tmpDeviceParams;
        _tmpDeviceParams = _cursor.getString(_cursorIndexOfDeviceParams);
        _result.setDeviceParams(_tmpDeviceParams);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpNewVoiceCount;
        _tmpNewVoiceCount = _cursor.getInt(_cursorIndexOfNewVoiceCount);
        _result.setNewVoiceCount(_tmpNewVoiceCount);
        final String _tmpAfterSaleService;
        _tmpAfterSaleService = _cursor.getString(_cursorIndexOfAfterSaleService);
        _result.setAfterSaleService(_tmpAfterSaleService);
        final String _tmpSaleServiceName;
        _tmpSaleServiceName = _cursor.getString(_cursorIndexOfSaleServiceName);
        _result.setSaleServiceName(_tmpSaleServiceName);
        final String _tmpSaleServiceInfo;
        _tmpSaleServiceInfo = _cursor.getString(_cursorIndexOfSaleServiceInfo);
        _result.setSaleServiceInfo(_tmpSaleServiceInfo);
        final String _tmpSaleServicePhone;
        _tmpSaleServicePhone = _cursor.getString(_cursorIndexOfSaleServicePhone);
        _result.setSaleServicePhone(_tmpSaleServicePhone);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.setProtocol(_tmpProtocol);
        final int _tmpModel;
        _tmpModel = _cursor.getInt(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpActiveDate;
        _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        _result.setActiveDate(_tmpActiveDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        _result.setExpireDate(_tmpExpireDate);
        final int _tmpVaildateDays;
        _tmpVaildateDays = _cursor.getInt(_cursorIndexOfVaildateDays);
        _result.setVaildateDays(_tmpVaildateDays);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFenceConfig);
        // fenceConfig is converted from text exactly as in getById, so both lookups yield equal
        // beans for the same row.
        _result.setFenceConfig(__dBConverter.stringToFenceConfig(_tmp));
        final int _tmpOpenlamp;
        _tmpOpenlamp = _cursor.getInt(_cursorIndexOfOpenlamp);
        _result.setOpenlamp(_tmpOpenlamp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHealthConfig);
        _result.setHealthConfig(__dBConverter.stringToHealthConfig(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUserMenu);
        _result.setUserMenu(__dBConverter.stringToListObject(_tmp_2));
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final int _tmpOriginalUserId;
        _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
        _result.setOriginalUserId(_tmpOriginalUserId);
        final boolean _tmpIsMonitor;
        _tmpIsMonitor = _cursor.getInt(_cursorIndexOfIsMonitor) != 0;
        _result.setIsMonitor(_tmpIsMonitor);
        final boolean _tmpNewVer;
        _tmpNewVer = _cursor.getInt(_cursorIndexOfNewVer) != 0;
        _result.setNewVer(_tmpNewVer);
        final String _tmpBsjip;
        _tmpBsjip = _cursor.getString(_cursorIndexOfBsjip);
        _result.setBsjip(_tmpBsjip);
        final String _tmpImsi;
        _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
        _result.setImsi(_tmpImsi);
        final int _tmpMarkerColor;
        _tmpMarkerColor = _cursor.getInt(_cursorIndexOfMarkerColor);
        _result.setMarkerColor(_tmpMarkerColor);
        final boolean _tmpSimChange;
        _tmpSimChange = _cursor.getInt(_cursorIndexOfSimChange) != 0;
        _result.setSimChange(_tmpSimChange);
        final int _tmpWechatType;
        _tmpWechatType = _cursor.getInt(_cursorIndexOfWechatType);
        _result.setWechatType(_tmpWechatType);
        final boolean _tmpIllegalSim;
        _tmpIllegalSim = _cursor.getInt(_cursorIndexOfIllegalSim) != 0;
        _result.setIllegalSim(_tmpIllegalSim);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final boolean _tmpWear;
        _tmpWear = _cursor.getInt(_cursorIndexOfWear) != 0;
        _result.setWear(_tmpWear);
        final int _tmpWatchUserCount;
        _tmpWatchUserCount = _cursor.getInt(_cursorIndexOfWatchUserCount);
        _result.setWatchUserCount(_tmpWatchUserCount);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfThirdVideoList);
        _result.setThirdVideoList(__dBConverter.stringToListThirdVideo(_tmp_3));
        final boolean _tmpIsNetCall;
        _tmpIsNetCall = _cursor.getInt(_cursorIndexOfIsNetCall) != 0;
        _result.setIsNetCall(_tmpIsNetCall);
      } else {
        // No row found, so the method returns null rather than raising EmptyResultSetException.
        _result = null;
      }
      // Either a fully populated bean or null; there is no partially filled result.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, because the cursor was produced
      // from that query.
      _cursor.close();
      // Unlike the Single readers, the query is used once and released at once. Touching
      // _statement after this line would act on a pooled object that may already be reused by
      // another query.
      _statement.release();
    }
  }

  /**
   * Same as getById but matches the serialNumber column against the argument, which is named id.
   * It also fails with EmptyResultSetException when nothing matches.
   */
  @Override
  public Single<HolderBeanApex> getByIMEI(String id) {
    // If several rows share a serial number, the query has no ORDER BY, so which row moveToFirst
    // lands on is up to SQLite.
    final String _sql = "SELECT * FROM holderBeansApex WHERE serialNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and serialNumber = NULL is never true. Rows whose
    // serialNumber was saved as NULL therefore cannot be found this way, and the Single fails.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.<HolderBeanApex>fromCallable(new Callable<HolderBeanApex>() {
      @Override
      public HolderBeanApex call() throws Exception {
        // Runs on each subscription, using the serial number bound when getByIMEI was called.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfIsActivation = _cursor.getColumnIndexOrThrow("isActivation");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfGoogleLat = _cursor.getColumnIndexOrThrow("googleLat");
          final int _cursorIndexOfGoogleLng = _cursor.getColumnIndexOrThrow("googleLng");
          final int _cursorIndexOfBaiduLat = _cursor.getColumnIndexOrThrow("baiduLat");
          final int _cursorIndexOfBaiduLng = _cursor.getColumnIndexOrThrow("baiduLng");
          final int _cursorIndexOfOLat = _cursor.getColumnIndexOrThrow("oLat");
          final int _cursorIndexOfOLng = _cursor.getColumnIndexOrThrow("oLng");
          final int _cursorIndexOfDeviceUtcTime = _cursor.getColumnIndexOrThrow("deviceUtcTime");
          final int _cursorIndexOfCourse = _cursor.getColumnIndexOrThrow("course");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeValue = _cursor.getColumnIndexOrThrow("typeValue");
          final int _cursorIndexOfIsShared = _cursor.getColumnIndexOrThrow("isShared");
          final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
          final int _cursorIndexOfSatellite = _cursor.getColumnIndexOrThrow("satellite");
          final int _cursorIndexOfPositionType = _cursor.getColumnIndexOrThrow("positionType");
          final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
          final int _cursorIndexOfFunctions = _cursor.getColumnIndexOrThrow("functions");
          final int _cursorIndexOfHomeFx = _cursor.getColumnIndexOrThrow("homeFx");
          final int _cursorIndexOfUserGroupId = _cursor.getColumnIndexOrThrow("userGroupId");
          final int _cursorIndexOfLastCommunication = _cursor.getColumnIndexOrThrow("lastCommunication");
          final int _cursorIndexOfSim = _cursor.getColumnIndexOrThrow("sim");
          final int _cursorIndexOfMainPhone = _cursor.getColumnIndexOrThrow("mainPhone");
          final int _cursorIndexOfQuickListen = _cursor.getColumnIndexOrThrow("quickListen");
          final int _cursorIndexOfDeviceParams = _cursor.getColumnIndexOrThrow("deviceParams");
          final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
          final int _cursorIndexOfNewVoiceCount = _cursor.getColumnIndexOrThrow("newVoiceCount");
          final int _cursorIndexOfAfterSaleService = _cursor.getColumnIndexOrThrow("afterSaleService");
          final int _cursorIndexOfSaleServiceName = _cursor.getColumnIndexOrThrow("saleServiceName");
          final int _cursorIndexOfSaleServiceInfo = _cursor.getColumnIndexOrThrow("saleServiceInfo");
          final int _cursorIndexOfSaleServicePhone = _cursor.getColumnIndexOrThrow("saleServicePhone");
          final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfActiveDate = _cursor.getColumnIndexOrThrow("activeDate");
          final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
          final int _cursorIndexOfVaildateDays = _cursor.getColumnIndexOrThrow("vaildateDays");
          final int _cursorIndexOfFenceConfig = _cursor.getColumnIndexOrThrow("fenceConfig");
          final int _cursorIndexOfOpenlamp = _cursor.getColumnIndexOrThrow("openlamp");
          final int _cursorIndexOfHealthConfig = _cursor.getColumnIndexOrThrow("healthConfig");
          final int _cursorIndexOfUserMenu = _cursor.getColumnIndexOrThrow("userMenu");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfOriginalUserId = _cursor.getColumnIndexOrThrow("originalUserId");
          final int _cursorIndexOfIsMonitor = _cursor.getColumnIndexOrThrow("isMonitor");
          final int _cursorIndexOfNewVer = _cursor.getColumnIndexOrThrow("newVer");
          final int _cursorIndexOfBsjip = _cursor.getColumnIndexOrThrow("bsjip");
          final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
          final int _cursorIndexOfMarkerColor = _cursor.getColumnIndexOrThrow("markerColor");
          final int _cursorIndexOfSimChange = _cursor.getColumnIndexOrThrow("simChange");
          final int _cursorIndexOfWechatType = _cursor.getColumnIndexOrThrow("wechatType");
          final int _cursorIndexOfIllegalSim = _cursor.getColumnIndexOrThrow("illegalSim");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfWear = _cursor.getColumnIndexOrThrow("wear");
          final int _cursorIndexOfWatchUserCount = _cursor.getColumnIndexOrThrow("watchUserCount");
          final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
          final int _cursorIndexOfThirdVideoList = _cursor.getColumnIndexOrThrow("thirdVideoList");
          final int _cursorIndexOfIsNetCall = _cursor.getColumnIndexOrThrow("isNetCall");
          final HolderBeanApex _result;
          // Only the first matching row is turned into a bean; other rows with the same
          // serialNumber are ignored.
          if(_cursor.moveToFirst()) {
            _result = new HolderBeanApex();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _result.setSerialNumber(_tmpSerialNumber);
            final int _tmpIsActivation;
            _tmpIsActivation = _cursor.getInt(_cursorIndexOfIsActivation);
            _result.setIsActivation(_tmpIsActivation);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _result.setNickName(_tmpNickName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(_tmpIcon);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final double _tmpGoogleLat;
            _tmpGoogleLat = _cursor.getDouble(_cursorIndexOfGoogleLat);
            _result.setGoogleLat(_tmpGoogleLat);
            final double _tmpGoogleLng;
            _tmpGoogleLng = _cursor.getDouble(_cursorIndexOfGoogleLng);
            _result.setGoogleLng(_tmpGoogleLng);
            final double _tmpBaiduLat;
            _tmpBaiduLat = _cursor.getDouble(_cursorIndexOfBaiduLat);
            _result.setBaiduLat(_tmpBaiduLat);
            final double _tmpBaiduLng;
            _tmpBaiduLng = _cursor.getDouble(_cursorIndexOfBaiduLng);
            _result.setBaiduLng(_tmpBaiduLng);
            final double _tmpOLat;
            _tmpOLat = _cursor.getDouble(_cursorIndexOfOLat);
            _result.setOLat(_tmpOLat);
            final double _tmpOLng;
            _tmpOLng = _cursor.getDouble(_cursorIndexOfOLng);
            _result.setOLng(_tmpOLng);
            final String _tmpDeviceUtcTime;
            _tmpDeviceUtcTime = _cursor.getString(_cursorIndexOfDeviceUtcTime);
            _result.setDeviceUtcTime(_tmpDeviceUtcTime);
            final double _tmpCourse;
            _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
            _result.setCourse(_tmpCourse);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpTypeValue;
            _tmpTypeValue = _cursor.getInt(_cursorIndexOfTypeValue);
            _result.setTypeValue(_tmpTypeValue);
            final boolean _tmpIsShared;
            // Flags decode with != 0, as in the other readers.
            _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
            _result.setIsShared(_tmpIsShared);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmpBattery);
            final int _tmpSatellite;
            _tmpSatellite = _cursor.getInt(_cursorIndexOfSatellite);
            _result.setSatellite(_tmpSatellite);
            final int _tmpPositionType;
            _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            _result.setPositionType(_tmpPositionType);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            _result.setSignal(_tmpSignal);
            final String _tmpFunctions;
            _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
            _result.setFunctions(_tmpFunctions);
            final String _tmpHomeFx;
            _tmpHomeFx = _cursor.getString(_cursorIndexOfHomeFx);
            _result.setHomeFx(_tmpHomeFx);
            final int _tmpUserGroupId;
            _tmpUserGroupId = _cursor.getInt(_cursorIndexOfUserGroupId);
            _result.setUserGroupId(_tmpUserGroupId);
            final String _tmpLastCommunication;
            _tmpLastCommunication = _cursor.getString(_cursorIndexOfLastCommunication);
            _result.setLastCommunication(_tmpLastCommunication);
            final String _tmpSim;
            _tmpSim = _cursor.getString(_cursorIndexOfSim);
            _result.setSim(_tmpSim);
            final String _tmpMainPhone;
            _tmpMainPhone = _cursor.getString(_cursorIndexOfMainPhone);
            _result.setMainPhone(_tmpMainPhone);
            final boolean _tmpQuickListen;
            _tmpQuickListen = _cursor.getInt(_cursorIndexOfQuickListen) != 0;
            _result.setQuickListen(_tmpQuickListen);
            final String _tmpDeviceParams;
            _tmpDeviceParams = _cursor.getString(_cursorIndexOfDeviceParams);
            _result.setDeviceParams(_tmpDeviceParams);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _result.setSteps(_tmpSteps);
            final int _tmpNewVoiceCount;
            _tmpNewVoiceCount = _cursor.getInt(_cursorIndexOfNewVoiceCount);
            _result.setNewVoiceCount(_tmpNewVoiceCount);
            final String _tmpAfterSaleService;
            _tmpAfterSaleService = _cursor.getString(_cursorIndexOfAfterSaleService);
            _result.setAfterSaleService(_tmpAfterSaleService);
            final String _tmpSaleServiceName;
            _tmpSaleServiceName = _cursor.getString(_cursorIndexOfSaleServiceName);
            _result.setSaleServiceName(_tmpSaleServiceName);
            final String _tmpSaleServiceInfo;
            _tmpSaleServiceInfo = _cursor.getString(_cursorIndexOfSaleServiceInfo);
            _result.setSaleServiceInfo(_tmpSaleServiceInfo);
            final String _tmpSaleServicePhone;
            _tmpSaleServicePhone = _cursor.getString(_cursorIndexOfSaleServicePhone);
            _result.setSaleServicePhone(_tmpSaleServicePhone);
            final String _tmpProtocol;
            _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            _result.setProtocol(_tmpProtocol);
            final int _tmpModel;
            _tmpModel = _cursor.getInt(_cursorIndexOfModel);
            _result.setModel(_tmpModel);
            final String _tmpActiveDate;
            _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
            _result.setActiveDate(_tmpActiveDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            _result.setExpireDate(_tmpExpireDate);
            final int _tmpVaildateDays;
            _tmpVaildateDays = _cursor.getInt(_cursorIndexOfVaildateDays);
            _result.setVaildateDays(_tmpVaildateDays);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFenceConfig);
            // Converter results are set on the bean unchanged, with no extra null check in this
            // method.
            _result.setFenceConfig(__dBConverter.stringToFenceConfig(_tmp));
            final int _tmpOpenlamp;
            _tmpOpenlamp = _cursor.getInt(_cursorIndexOfOpenlamp);
            _result.setOpenlamp(_tmpOpenlamp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHealthConfig);
            _result.setHealthConfig(__dBConverter.stringToHealthConfig(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUserMenu);
            _result.setUserMenu(__dBConverter.stringToListObject(_tmp_2));
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final int _tmpOriginalUserId;
            _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
            _result.setOriginalUserId(_tmpOriginalUserId);
            final boolean _tmpIsMonitor;
            _tmpIsMonitor = _cursor.getInt(_cursorIndexOfIsMonitor) != 0;
            _result.setIsMonitor(_tmpIsMonitor);
            final boolean _tmpNewVer;
            _tmpNewVer = _cursor.getInt(_cursorIndexOfNewVer) != 0;
            _result.setNewVer(_tmpNewVer);
            final String _tmpBsjip;
            _tmpBsjip = _cursor.getString(_cursorIndexOfBsjip);
            _result.setBsjip(_tmpBsjip);
            final String _tmpImsi;
            _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
            _result.setImsi(_tmpImsi);
            final int _tmpMarkerColor;
            _tmpMarkerColor = _cursor.getInt(_cursorIndexOfMarkerColor);
            _result.setMarkerColor(_tmpMarkerColor);
            final boolean _tmpSimChange;
            _tmpSimChange = _cursor.getInt(_cursorIndexOfSimChange) != 0;
            _result.setSimChange(_tmpSimChange);
            final int _tmpWechatType;
            _tmpWechatType = _cursor.getInt(_cursorIndexOfWechatType);
            _result.setWechatType(_tmpWechatType);
            final boolean _tmpIllegalSim;
            _tmpIllegalSim = _cursor.getInt(_cursorIndexOfIllegalSim) != 0;
            _result.setIllegalSim(_tmpIllegalSim);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _result.setRadius(_tmpRadius);
            final boolean _tmpWear;
            _tmpWear = _cursor.getInt(_cursorIndexOfWear) != 0;
            _result.setWear(_tmpWear);
            final int _tmpWatchUserCount;
            _tmpWatchUserCount = _cursor.getInt(_cursorIndexOfWatchUserCount);
            _result.setWatchUserCount(_tmpWatchUserCount);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfThirdVideoList);
            _result.setThirdVideoList(__dBConverter.stringToListThirdVideo(_tmp_3));
            final boolean _tmpIsNetCall;
            _tmpIsNetCall = _cursor.getInt(_cursorIndexOfIsNetCall) != 0;
            _result.setIsNetCall(_tmpIsNetCall);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException carrying the SQL text, and the
          // subscriber sees it as onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when the empty-result exception is
          // thrown.
          _cursor.close();
        }
      }

      // The pooled query stays bound for resubscription and is released only when this Callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getByIMEI. It runs on the calling thread, maps the first row whose
   * serialNumber equals the argument, and returns null when none does.
   */
  @Override
  public HolderBeanApex getByIMEI2(String id) {
    // Same SQL as getByIMEI, but it is executed and released within this call.
    final String _sql = "SELECT * FROM holderBeansApex WHERE serialNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches nothing, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Executes at once; the caller's thread waits for the cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfIsActivation = _cursor.getColumnIndexOrThrow("isActivation");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfGoogleLat = _cursor.getColumnIndexOrThrow("googleLat");
      final int _cursorIndexOfGoogleLng = _cursor.getColumnIndexOrThrow("googleLng");
      final int _cursorIndexOfBaiduLat = _cursor.getColumnIndexOrThrow("baiduLat");
      final int _cursorIndexOfBaiduLng = _cursor.getColumnIndexOrThrow("baiduLng");
      final int _cursorIndexOfOLat = _cursor.getColumnIndexOrThrow("oLat");
      final int _cursorIndexOfOLng = _cursor.getColumnIndexOrThrow("oLng");
      final int _cursorIndexOfDeviceUtcTime = _cursor.getColumnIndexOrThrow("deviceUtcTime");
      final int _cursorIndexOfCourse = _cursor.getColumnIndexOrThrow("course");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeValue = _cursor.getColumnIndexOrThrow("typeValue");
      final int _cursorIndexOfIsShared = _cursor.getColumnIndexOrThrow("isShared");
      final int _cursorIndexOfBattery = _cursor.getColumnIndexOrThrow("battery");
      final int _cursorIndexOfSatellite = _cursor.getColumnIndexOrThrow("satellite");
      final int _cursorIndexOfPositionType = _cursor.getColumnIndexOrThrow("positionType");
      final int _cursorIndexOfSignal = _cursor.getColumnIndexOrThrow("signal");
      final int _cursorIndexOfFunctions = _cursor.getColumnIndexOrThrow("functions");
      final int _cursorIndexOfHomeFx = _cursor.getColumnIndexOrThrow("homeFx");
      final int _cursorIndexOfUserGroupId = _cursor.getColumnIndexOrThrow("userGroupId");
      final int _cursorIndexOfLastCommunication = _cursor.getColumnIndexOrThrow("lastCommunication");
      final int _cursorIndexOfSim = _cursor.getColumnIndexOrThrow("sim");
      final int _cursorIndexOfMainPhone = _cursor.getColumnIndexOrThrow("mainPhone");
      final int _cursorIndexOfQuickListen = _cursor.getColumnIndexOrThrow("quickListen");
      final int _cursorIndexOfDeviceParams = _cursor.getColumnIndexOrThrow("deviceParams");
      final int _cursorIndexOfSteps = _cursor.getColumnIndexOrThrow("steps");
      final int _cursorIndexOfNewVoiceCount = _cursor.getColumnIndexOrThrow("newVoiceCount");
      final int _cursorIndexOfAfterSaleService = _cursor.getColumnIndexOrThrow("afterSaleService");
      final int _cursorIndexOfSaleServiceName = _cursor.getColumnIndexOrThrow("saleServiceName");
      final int _cursorIndexOfSaleServiceInfo = _cursor.getColumnIndexOrThrow("saleServiceInfo");
      final int _cursorIndexOfSaleServicePhone = _cursor.getColumnIndexOrThrow("saleServicePhone");
      final int _cursorIndexOfProtocol = _cursor.getColumnIndexOrThrow("protocol");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfActiveDate = _cursor.getColumnIndexOrThrow("activeDate");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfVaildateDays = _cursor.getColumnIndexOrThrow("vaildateDays");
      final int _cursorIndexOfFenceConfig = _cursor.getColumnIndexOrThrow("fenceConfig");
      final int _cursorIndexOfOpenlamp = _cursor.getColumnIndexOrThrow("openlamp");
      final int _cursorIndexOfHealthConfig = _cursor.getColumnIndexOrThrow("healthConfig");
      final int _cursorIndexOfUserMenu = _cursor.getColumnIndexOrThrow("userMenu");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfOriginalUserId = _cursor.getColumnIndexOrThrow("originalUserId");
      final int _cursorIndexOfIsMonitor = _cursor.getColumnIndexOrThrow("isMonitor");
      final int _cursorIndexOfNewVer = _cursor.getColumnIndexOrThrow("newVer");
      final int _cursorIndexOfBsjip = _cursor.getColumnIndexOrThrow("bsjip");
      final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
      final int _cursorIndexOfMarkerColor = _cursor.getColumnIndexOrThrow("markerColor");
      final int _cursorIndexOfSimChange = _cursor.getColumnIndexOrThrow("simChange");
      final int _cursorIndexOfWechatType = _cursor.getColumnIndexOrThrow("wechatType");
      final int _cursorIndexOfIllegalSim = _cursor.getColumnIndexOrThrow("illegalSim");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfWear = _cursor.getColumnIndexOrThrow("wear");
      final int _cursorIndexOfWatchUserCount = _cursor.getColumnIndexOrThrow("watchUserCount");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfThirdVideoList = _cursor.getColumnIndexOrThrow("thirdVideoList");
      final int _cursorIndexOfIsNetCall = _cursor.getColumnIndexOrThrow("isNetCall");
      final HolderBeanApex _result;
      // moveToFirst picks the first returned row; an empty cursor leads straight to the null
      // result.
      if(_cursor.moveToFirst()) {
        _result = new HolderBeanApex();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final int _tmpIsActivation;
        _tmpIsActivation = _cursor.getInt(_cursorIndexOfIsActivation);
        _result.setIsActivation(_tmpIsActivation);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpGoogleLat;
        _tmpGoogleLat = _cursor.getDouble(_cursorIndexOfGoogleLat);
        _result.setGoogleLat(_tmpGoogleLat);
        final double _tmpGoogleLng;
        _tmpGoogleLng = _cursor.getDouble(_cursorIndexOfGoogleLng);
        _result.setGoogleLng(_tmpGoogleLng);
        final double _tmpBaiduLat;
        _tmpBaiduLat = _cursor.getDouble(_cursorIndexOfBaiduLat);
        _result.setBaiduLat(_tmpBaiduLat);
        final double _tmpBaiduLng;
        _tmpBaiduLng = _cursor.getDouble(_cursorIndexOfBaiduLng);
        _result.setBaiduLng(_tmpBaiduLng);
        final double _tmpOLat;
        _tmpOLat = _cursor.getDouble(_cursorIndexOfOLat);
        _result.setOLat(_tmpOLat);
        final double _tmpOLng;
        _tmpOLng = _cursor.getDouble(_cursorIndexOfOLng);
        _result.setOLng(_tmpOLng);
        final String _tmpDeviceUtcTime;
        _tmpDeviceUtcTime = _cursor.getString(_cursorIndexOfDeviceUtcTime);
        _result.setDeviceUtcTime(_tmpDeviceUtcTime);
        final double _tmpCourse;
        _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
        _result.setCourse(_tmpCourse);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpTypeValue;
        _tmpTypeValue = _cursor.getInt(_cursorIndexOfTypeValue);
        _result.setTypeValue(_tmpTypeValue);
        final boolean _tmpIsShared;
        // isShared decodes with the same != 0 rule as every other reader.
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _result.setIsShared(_tmpIsShared);
        final int _tmpBattery;
        _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
        _result.setBattery(_tmpBattery);
        final int _tmpSatellite;
        _tmpSatellite = _cursor.getInt(_cursorIndexOfSatellite);
        _result.setSatellite(_tmpSatellite);
        final int _tmpPositionType;
        _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
        _result.setPositionType(_tmpPositionType);
        final int _tmpSignal;
        _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
        _result.setSignal(_tmpSignal);
        final String _tmpFunctions;
        _tmpFunctions = _cursor.getString(_cursorIndexOfFunctions);
        _result.setFunctions(_tmpFunctions);
        final String _tmpHomeFx;
        _tmpHomeFx = _cursor.getString(_cursorIndexOfHomeFx);
        _result.setHomeFx(_tmpHomeFx);
        final int _tmpUserGroupId;
        _tmpUserGroupId = _cursor.getInt(_cursorIndexOfUserGroupId);
        _result.setUserGroupId(_tmpUserGroupId);
        final String _tmpLastCommunication;
        _tmpLastCommunication = _cursor.getString(_cursorIndexOfLastCommunication);
        _result.setLastCommunication(_tmpLastCommunication);
        final String _tmpSim;
        _tmpSim = _cursor.getString(_cursorIndexOfSim);
        _result.setSim(_tmpSim);
        final String _tmpMainPhone;
        _tmpMainPhone = _cursor.getString(_cursorIndexOfMainPhone);
        _result.setMainPhone(_tmpMainPhone);
        final boolean _tmpQuickListen;
        _tmpQuickListen = _cursor.getInt(_cursorIndexOfQuickListen) != 0;
        _result.setQuickListen(_tmpQuickListen);
        final String _tmpDeviceParams;
        _tmpDeviceParams = _cursor.getString(_cursorIndexOfDeviceParams);
        _result.setDeviceParams(_tmpDeviceParams);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpNewVoiceCount;
        _tmpNewVoiceCount = _cursor.getInt(_cursorIndexOfNewVoiceCount);
        _result.setNewVoiceCount(_tmpNewVoiceCount);
        final String _tmpAfterSaleService;
        _tmpAfterSaleService = _cursor.getString(_cursorIndexOfAfterSaleService);
        _result.setAfterSaleService(_tmpAfterSaleService);
        final String _tmpSaleServiceName;
        _tmpSaleServiceName = _cursor.getString(_cursorIndexOfSaleServiceName);
        _result.setSaleServiceName(_tmpSaleServiceName);
        final String _tmpSaleServiceInfo;
        _tmpSaleServiceInfo = _cursor.getString(_cursorIndexOfSaleServiceInfo);
        _result.setSaleServiceInfo(_tmpSaleServiceInfo);
        final String _tmpSaleServicePhone;
        _tmpSaleServicePhone = _cursor.getString(_cursorIndexOfSaleServicePhone);
        _result.setSaleServicePhone(_tmpSaleServicePhone);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.setProtocol(_tmpProtocol);
        final int _tmpModel;
        _tmpModel = _cursor.getInt(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpActiveDate;
        _tmpActiveDate = _cursor.getString(_cursorIndexOfActiveDate);
        _result.setActiveDate(_tmpActiveDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        _result.setExpireDate(_tmpExpireDate);
        final int _tmpVaildateDays;
        _tmpVaildateDays = _cursor.getInt(_cursorIndexOfVaildateDays);
        _result.setVaildateDays(_tmpVaildateDays);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFenceConfig);
        // fenceConfig is rebuilt by the same stringToFenceConfig call used in the other three
        // readers.
        _result.setFenceConfig(__dBConverter.stringToFenceConfig(_tmp));
        final int _tmpOpenlamp;
        _tmpOpenlamp = _cursor.getInt(_cursorIndexOfOpenlamp);
        _result.setOpenlamp(_tmpOpenlamp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHealthConfig);
        _result.setHealthConfig(__dBConverter.stringToHealthConfig(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUserMenu);
        _result.setUserMenu(__dBConverter.stringToListObject(_tmp_2));
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final int _tmpOriginalUserId;
        _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
        _result.setOriginalUserId(_tmpOriginalUserId);
        final boolean _tmpIsMonitor;
        _tmpIsMonitor = _cursor.getInt(_cursorIndexOfIsMonitor) != 0;
        _result.setIsMonitor(_tmpIsMonitor);
        final boolean _tmpNewVer;
        _tmpNewVer = _cursor.getInt(_cursorIndexOfNewVer) != 0;
        _result.setNewVer(_tmpNewVer);
        final String _tmpBsjip;
        _tmpBsjip = _cursor.getString(_cursorIndexOfBsjip);
        _result.setBsjip(_tmpBsjip);
        final String _tmpImsi;
        _tmpImsi = _cursor.getString(_cursorIndexOfImsi);
        _result.setImsi(_tmpImsi);
        final int _tmpMarkerColor;
        _tmpMarkerColor = _cursor.getInt(_cursorIndexOfMarkerColor);
        _result.setMarkerColor(_tmpMarkerColor);
        final boolean _tmpSimChange;
        _tmpSimChange = _cursor.getInt(_cursorIndexOfSimChange) != 0;
        _result.setSimChange(_tmpSimChange);
        final int _tmpWechatType;
        _tmpWechatType = _cursor.getInt(_cursorIndexOfWechatType);
        _result.setWechatType(_tmpWechatType);
        final boolean _tmpIllegalSim;
        _tmpIllegalSim = _cursor.getInt(_cursorIndexOfIllegalSim) != 0;
        _result.setIllegalSim(_tmpIllegalSim);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final boolean _tmpWear;
        _tmpWear = _cursor.getInt(_cursorIndexOfWear) != 0;
        _result.setWear(_tmpWear);
        final int _tmpWatchUserCount;
        _tmpWatchUserCount = _cursor.getInt(_cursorIndexOfWatchUserCount);
        _result.setWatchUserCount(_tmpWatchUserCount);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfThirdVideoList);
        _result.setThirdVideoList(__dBConverter.stringToListThirdVideo(_tmp_3));
        final boolean _tmpIsNetCall;
        _tmpIsNetCall = _cursor.getInt(_cursorIndexOfIsNetCall) != 0;
        _result.setIsNetCall(_tmpIsNetCall);
      } else {
        // No row with that serial number, so null is returned instead of an exception.
        _result = null;
      }
      // Returns the bean or null, and the caller is responsible for the null case.
      return _result;
    } finally {
      // Closing the cursor first keeps it from outliving the query object released on the next
      // line.
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used after this line.
      _statement.release();
    }
  }
}
