/*
 * Implements VelvidorDao over one Room database handle, turning HolderBeanVelvidor objects into
 * bound SQLite statements and cursor rows back into objects. The constructor builds three reusable
 * statement helpers: an insert-or-replace adapter, a delete-by-id adapter and a shared delete-all
 * statement. Each write wraps its helper in beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception skips the success mark and the write rolls back. The read path
 * does nothing until its Single is subscribed. It then maps each row column by column, rebuilding
 * the nested DevInfo and Data only when their columns hold values.
 */
package com.velvidor.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvidor.model.Data;
import com.velvidor.model.DevInfo;
import com.velvidor.model.HolderBeanVelvidor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for holderBeansVelvidor. The nested DevInfo and Data are flattened into columns 8–19 of the
 * same row. Each write runs in its own transaction.
 */
public final class VelvidorDao_Impl implements VelvidorDao {
    /**
     * Database handle shared by all five operations; transactions and queries both go through it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement for one bean; both save methods reuse it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHolderBeanVelvidor;

    /**
     * Deletes a single row by binding only the bean's id, so the bean's other fields play no part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHolderBeanVelvidor;

    /**
     * One compiled DELETE-all statement that each call acquires and releases instead of
     * recompiling it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllHolderBeans;

    public VelvidorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHolderBeanVelvidor = new EntityInsertionAdapter<HolderBeanVelvidor>(__db) {
            public String createQuery() {
                // The 19 placeholders follow the column list in order. nullif(?, 0) turns an id of
                // 0 into NULL so the database assigns the key; any other id addresses that row,
                // and OR REPLACE overwrites it.
                return "INSERT OR REPLACE INTO `holderBeansVelvidor`(`id`,`subForbidden`,`manId`,`devType`,`devId`,`avatar`,`name`,`error`,`currentSmodeId`,`schVersion`,`tlgNcDisabled`,`tzId`,`userAvatar`,`userBirthday`,`userClass`,`userGrowth`,`userName`,`userSex`,`userWeight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Strings and boxed numbers get bindNull when null. Primitive getters (subForbidden,
            // devId, currentSmodeId, schVersion, tzId) are bound directly, so those columns are
            // never NULL while their owning object exists.
            public void bind(SupportSQLiteStatement stmt, HolderBeanVelvidor value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getSubForbidden());
                if (value.getManId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getManId());
                }
                if (value.getDevType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDevType());
                }
                stmt.bindLong(5, value.getDevId());
                if (value.getAvatar() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAvatar());
                }
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                // mDevInfo is read as a field, not through a getter; when it or its Data is null,
                // every column it owns is bound NULL explicitly.
                DevInfo devInfo = value.mDevInfo;
                if (devInfo != null) {
                    if (devInfo.getError() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, devInfo.getError());
                    }
                    Data data = devInfo.getData();
                    if (data != null) {
                        stmt.bindLong(9, data.getCurrentSmodeId());
                        stmt.bindLong(10, data.getSchVersion());
                        if (data.getTlgNcDisabled() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindLong(11, data.getTlgNcDisabled());
                        }
                        stmt.bindLong(12, data.getTzId());
                        if (data.getUserAvatar() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, data.getUserAvatar());
                        }
                        if (data.getUserBirthday() == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, data.getUserBirthday());
                        }
                        if (data.getUserClass() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindLong(15, data.getUserClass());
                        }
                        if (data.getUserGrowth() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindLong(16, data.getUserGrowth());
                        }
                        if (data.getUserName() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, data.getUserName());
                        }
                        if (data.getUserSex() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, data.getUserSex());
                        }
                        if (data.getUserWeight() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindLong(19, data.getUserWeight());
                        }
                    } else {
                        // Data is absent but DevInfo is not, so only error in column 8 can hold a
                        // value.
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                    }
                } else {
                    // No DevInfo at all: columns 8 to 19 are all NULL, which the read path turns
                    // back into a null mDevInfo.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
            }
        };
        this.__deletionAdapterOfHolderBeanVelvidor = new EntityDeletionOrUpdateAdapter<HolderBeanVelvidor>(__db) {
            public String createQuery() {
                return "DELETE FROM `holderBeansVelvidor` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, HolderBeanVelvidor value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllHolderBeans = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM holderBeansVelvidor";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any bean also rolls back the
     * beans before it.
     */
    public List<Long> saveAllHolderBeans(List<HolderBeanVelvidor> holderBeanKidgrams) {
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfHolderBeanVelvidor.insertAndReturnIdsList
                    (holderBeanKidgrams);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Override
    public long saveHolderBean(HolderBeanVelvidor holderBeanKidgrams) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfHolderBeanVelvidor.insertAndReturnId(holderBeanKidgrams);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The row count from handle is discarded; deleting a bean whose id is not stored changes
     * nothing and raises no error.
     */
    public void delete(HolderBeanVelvidor holderBeanVelvidor) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfHolderBeanVelvidor.handle(holderBeanVelvidor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public int deleteAllHolderBeans() {
        // The statement is acquired before the transaction and released only after endTransaction
        // in the finally block, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHolderBeans.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows removed, which becomes the result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllHolderBeans.release(_stmt);
        }
    }

    public Single<List<HolderBeanVelvidor>> getAllHolderBeans() {
        final String _sql = "SELECT * FROM holderBeansVelvidor";
        // The query has no arguments, hence 0 bindings. It is acquired as soon as the Single is
        // created, while running it waits for subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the work: nothing touches the database until subscription, and each
        // subscription runs the query again on the subscribing thread.
        return Single.fromCallable(new Callable<List<HolderBeanVelvidor>>() {
            public List<HolderBeanVelvidor> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query. getColumnIndexOrThrow
                    // throws if the table lacks one of these columns, and the Single delivers that
                    // as an error.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfSubForbidden = _cursor.getColumnIndexOrThrow("subForbidden");
                    final int _cursorIndexOfManId = _cursor.getColumnIndexOrThrow("manId");
                    final int _cursorIndexOfDevType = _cursor.getColumnIndexOrThrow("devType");
                    final int _cursorIndexOfDevId = _cursor.getColumnIndexOrThrow("devId");
                    final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
                    final int _cursorIndexOfCurrentSmodeId = _cursor.getColumnIndexOrThrow("currentSmodeId");
                    final int _cursorIndexOfSchVersion = _cursor.getColumnIndexOrThrow("schVersion");
                    final int _cursorIndexOfTlgNcDisabled = _cursor.getColumnIndexOrThrow("tlgNcDisabled");
                    final int _cursorIndexOfTzId = _cursor.getColumnIndexOrThrow("tzId");
                    final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
                    final int _cursorIndexOfUserBirthday = _cursor.getColumnIndexOrThrow("userBirthday");
                    final int _cursorIndexOfUserClass = _cursor.getColumnIndexOrThrow("userClass");
                    final int _cursorIndexOfUserGrowth = _cursor.getColumnIndexOrThrow("userGrowth");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
                    final int _cursorIndexOfUserSex = _cursor.getColumnIndexOrThrow("userSex");
                    final int _cursorIndexOfUserWeight = _cursor.getColumnIndexOrThrow("userWeight");
                    // getCount sizes the list up front so adding the rows does not regrow it.
                    final List<HolderBeanVelvidor> _result = new ArrayList<HolderBeanVelvidor>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HolderBeanVelvidor _item;
                        _item = new HolderBeanVelvidor();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpSubForbidden;
                        _tmpSubForbidden = _cursor.getInt(_cursorIndexOfSubForbidden);
                        _item.setSubForbidden(_tmpSubForbidden);
                        final String _tmpManId;
                        _tmpManId = _cursor.getString(_cursorIndexOfManId);
                        _item.setManId(_tmpManId);
                        final String _tmpDevType;
                        _tmpDevType = _cursor.getString(_cursorIndexOfDevType);
                        _item.setDevType(_tmpDevType);
                        final long _tmpDevId;
                        _tmpDevId = _cursor.getLong(_cursorIndexOfDevId);
                        _item.setDevId(_tmpDevId);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        _item.setAvatar(_tmpAvatar);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final DevInfo _tmpDevInfo;
                        // A row with all twelve DevInfo columns NULL gives a null mDevInfo. A
                        // DevInfo written with a null error and null Data is stored as those
                        // twelve NULLs, so it reads back as null instead of as an empty DevInfo.
                        final boolean _cond = _cursor.isNull(_cursorIndexOfError) && _cursor.isNull(_cursorIndexOfCurrentSmodeId) && _cursor.isNull(_cursorIndexOfSchVersion) && _cursor.isNull(_cursorIndexOfTlgNcDisabled) && _cursor.isNull(_cursorIndexOfTzId) && _cursor.isNull(_cursorIndexOfUserAvatar) && _cursor.isNull(_cursorIndexOfUserBirthday) && _cursor.isNull(_cursorIndexOfUserClass) && _cursor.isNull(_cursorIndexOfUserGrowth) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserSex) && _cursor.isNull(_cursorIndexOfUserWeight);
                        if (_cond) {
                            _tmpDevInfo = null;
                        } else {
                            final Data _tmpData;
                            // Data is rebuilt when any of its eleven columns holds a value. A
                            // stored Data always has currentSmodeId, schVersion and tzId bound, so
                            // a saved non-null Data never reads back as null.
                            final boolean _cond_1 = _cursor.isNull(_cursorIndexOfCurrentSmodeId) && _cursor.isNull(_cursorIndexOfSchVersion) && _cursor.isNull(_cursorIndexOfTlgNcDisabled) && _cursor.isNull(_cursorIndexOfTzId) && _cursor.isNull(_cursorIndexOfUserAvatar) && _cursor.isNull(_cursorIndexOfUserBirthday) && _cursor.isNull(_cursorIndexOfUserClass) && _cursor.isNull(_cursorIndexOfUserGrowth) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserSex) && _cursor.isNull(_cursorIndexOfUserWeight);
                            if (_cond_1) {
                                _tmpData = null;
                            } else {
                                _tmpData = new Data();
                                final long _tmpCurrentSmodeId;
                                _tmpCurrentSmodeId = _cursor.getLong(_cursorIndexOfCurrentSmodeId);
                                _tmpData.setCurrentSmodeId(_tmpCurrentSmodeId);
                                final int _tmpSchVersion;
                                _tmpSchVersion = _cursor.getInt(_cursorIndexOfSchVersion);
                                _tmpData.setSchVersion(_tmpSchVersion);
                                // Boxed fields check isNull first so that a NULL column stays null
                                // instead of becoming a number.
                                final Long _tmpTlgNcDisabled;
                                if (_cursor.isNull(_cursorIndexOfTlgNcDisabled)) {
                                    _tmpTlgNcDisabled = null;
                                } else {
                                    _tmpTlgNcDisabled = _cursor.getLong(_cursorIndexOfTlgNcDisabled);
                                }
                                _tmpData.setTlgNcDisabled(_tmpTlgNcDisabled);
                                final long _tmpTzId;
                                _tmpTzId = _cursor.getLong(_cursorIndexOfTzId);
                                _tmpData.setTzId(_tmpTzId);
                                final String _tmpUserAvatar;
                                _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
                                _tmpData.setUserAvatar(_tmpUserAvatar);
                                final String _tmpUserBirthday;
                                _tmpUserBirthday = _cursor.getString(_cursorIndexOfUserBirthday);
                                _tmpData.setUserBirthday(_tmpUserBirthday);
                                final Long _tmpUserClass;
                                if (_cursor.isNull(_cursorIndexOfUserClass)) {
                                    _tmpUserClass = null;
                                } else {
                                    _tmpUserClass = _cursor.getLong(_cursorIndexOfUserClass);
                                }
                                _tmpData.setUserClass(_tmpUserClass);
                                final Long _tmpUserGrowth;
                                if (_cursor.isNull(_cursorIndexOfUserGrowth)) {
                                    _tmpUserGrowth = null;
                                } else {
                                    _tmpUserGrowth = _cursor.getLong(_cursorIndexOfUserGrowth);
                                }
                                _tmpData.setUserGrowth(_tmpUserGrowth);
                                final String _tmpUserName;
                                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                                _tmpData.setUserName(_tmpUserName);
                                final String _tmpUserSex;
                                _tmpUserSex = _cursor.getString(_cursorIndexOfUserSex);
                                _tmpData.setUserSex(_tmpUserSex);
                                final Long _tmpUserWeight;
                                if (_cursor.isNull(_cursorIndexOfUserWeight)) {
                                    _tmpUserWeight = null;
                                } else {
                                    _tmpUserWeight = _cursor.getLong(_cursorIndexOfUserWeight);
                                }
                                _tmpData.setUserWeight(_tmpUserWeight);
                            }
                            // A DevInfo is created whenever any of the twelve columns had a value;
                            // if only error did, its Data is null.
                            _tmpDevInfo = new DevInfo();
                            final Long _tmpError;
                            if (_cursor.isNull(_cursorIndexOfError)) {
                                _tmpError = null;
                            } else {
                                _tmpError = _cursor.getLong(_cursorIndexOfError);
                            }
                            _tmpDevInfo.setError(_tmpError);
                            _tmpDevInfo.setData(_tmpData);
                        }
                        // Set directly on the field, mirroring how bind reads it.
                        _item.mDevInfo = _tmpDevInfo;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when the garbage collector finalizes this
            // callable, not after each run, so a Single subscribed several times reuses the same
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
