// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: an object store over SQLite. Each entity
// class gets its own table (see db.table.Table), made on first use. Obtain it with DbUtils.create(context, dbName).
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.Table;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final Set<String> tables = new HashSet<>();

    private DbUtils(Context context, String dbName) {
        this.context = context;
        this.helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One instance per database name and application. */
    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || db.context != app) {
            db = new DbUtils(app, dbName);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        Table table = Table.get(entityType);
        synchronized (tables) {
            if (tables.contains(table.name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table.name)).append(" (");
            boolean first = true;
            for (Map.Entry<String, java.lang.reflect.Field> e : table.columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(q(e.getKey())).append(' ').append(Table.sqlType(e.getValue().getType()));
                if (e.getKey().equals(table.idColumn)) {
                    sql.append(table.isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            execNonQuery(sql.toString());
            tables.add(table.name);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        Table table = Table.get(entityType);
        synchronized (tables) {
            execNonQuery("DROP TABLE IF EXISTS " + q(table.name));
            tables.remove(table.name);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db().execSQL(sql);
        } catch (SQLException | IllegalStateException e) {
            throw new DbException(e);
        }
    }

    /** Inserts a row; an autoincrement key is left to SQLite and not written back. */
    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        insert(entity, "INSERT", false);
    }

    public void saveAll(List<?> entities) throws DbException {
        inTransaction(entities, this::save);
    }

    /** Inserts a row and writes the key SQLite gave it back into the entity. */
    public boolean saveBindingId(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        Table table = Table.get(entity.getClass());
        long rowId = insert(entity, "INSERT", false);
        if (rowId == -1) {
            return false;
        }
        if (table.isAutoId()) {
            try {
                table.setId(entity, rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
        return true;
    }

    /** An entity with a key value replaces the row with that key; one without is inserted and gets its key. */
    public void saveOrUpdate(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        Table table = Table.get(entity.getClass());
        if (table.idColumn == null) {
            insert(entity, "INSERT", false);
        } else if (table.isAutoId() && table.hasNoId(entity)) {
            saveBindingId(entity);
        } else {
            insert(entity, "INSERT OR REPLACE", true);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        inTransaction(entities, this::saveOrUpdate);
    }

    /** Writes the named columns (all but the key when none are named) of the rows that match. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        createTableIfNotExist(entity.getClass());
        Table table = Table.get(entity.getClass());
        List<String> names = new ArrayList<>();
        if (columns == null || columns.length == 0) {
            for (String c : table.columns.keySet()) {
                if (!c.equals(table.idColumn)) {
                    names.add(c);
                }
            }
        } else {
            for (String c : columns) {
                if (!table.columns.containsKey(c)) {
                    throw new DbException("no column " + c + " in " + table.name);
                }
                names.add(c);
            }
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(table.name)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(q(names.get(i))).append(" = ?");
            args.add(table.get(entity, names.get(i)));
        }
        if (where != null && where.getClause().length() > 0) {
            sql.append(" WHERE ").append(where.getClause());
            java.util.Collections.addAll(args, where.getArgs());
        }
        exec(sql.toString(), args.toArray());
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        createTableIfNotExist(entityType);
        String sql = "DELETE FROM " + q(Table.get(entityType).name);
        if (where != null && where.getClause().length() > 0) {
            exec(sql + " WHERE " + where.getClause(), where.getArgs());
        } else {
            exec(sql, new Object[0]);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        createTableIfNotExist(selector.getEntityType());
        Table table = Table.get(selector.getEntityType());
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT * FROM " + q(table.name) + selector.tail(), selector.tailArgs())) {
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (SQLException | IllegalStateException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(Selector selector) throws DbException {
        createTableIfNotExist(selector.getEntityType());
        String sql = "SELECT COUNT(*) FROM " + q(Table.get(selector.getEntityType()).name) + selector.tail();
        try (Cursor cursor = db().rawQuery(sql, selector.tailArgs())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (SQLException | IllegalStateException e) {
            throw new DbException(e);
        }
    }

    private interface Op {
        void run(Object entity) throws DbException;
    }

    private void inTransaction(List<?> entities, Op op) throws DbException {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                op.run(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Returns the new row id, -1 when SQLite inserted nothing. */
    private long insert(Object entity, String verb, boolean withAutoId) throws DbException {
        Table table = Table.get(entity.getClass());
        List<String> names = new ArrayList<>();
        for (String c : table.columns.keySet()) {
            if (withAutoId || !c.equals(table.idColumn) || !table.isAutoId()) {
                names.add(c);
            }
        }
        StringBuilder sql = new StringBuilder(verb).append(" INTO ").append(q(table.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(q(names.get(i)));
            marks.append(i > 0 ? ", ?" : "?");
        }
        if (names.isEmpty()) {
            sql.setLength(sql.length() - 2);
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(") VALUES (").append(marks).append(')');
        }
        try (SQLiteStatement st = db().compileStatement(sql.toString())) {
            for (int i = 0; i < names.size(); i++) {
                bind(st, i + 1, table.get(entity, names.get(i)));
            }
            return st.executeInsert();
        } catch (SQLException | IllegalStateException e) {
            throw new DbException(e);
        }
    }

    private void exec(String sql, Object[] args) throws DbException {
        try {
            db().execSQL(sql, args);
        } catch (SQLException | IllegalStateException e) {
            throw new DbException(e);
        }
    }

    private static void bind(SQLiteStatement st, int index, Object value) {
        if (value == null) {
            st.bindNull(index);
        } else if (value instanceof Long) {
            st.bindLong(index, (Long) value);
        } else if (value instanceof Double) {
            st.bindDouble(index, (Double) value);
        } else if (value instanceof byte[]) {
            st.bindBlob(index, (byte[]) value);
        } else {
            st.bindString(index, value.toString());
        }
    }

    private static String q(String name) {
        return '"' + name + '"';
    }
}
