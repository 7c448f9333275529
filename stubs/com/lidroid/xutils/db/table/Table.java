// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: how DbUtils maps an entity class onto its
// table: the table name, the key, and one column per field of a storable type (static fields, other transient fields
// and fields of other types are left out; @Column renames).
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Table {

    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();

    public final Class<?> type;
    public final String name;
    /** Column name to field, the key included, in declaration order (superclass fields first). */
    public final Map<String, Field> columns = new LinkedHashMap<>();
    public final String idColumn;
    public final Field idField;

    private Table(Class<?> type) {
        this.type = type;
        this.name = type.getName().replace('.', '_').replace('$', '_');
        Field id = null;
        Field byName = null;
        java.util.List<Class<?>> chain = new java.util.ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                boolean isId = f.isAnnotationPresent(Id.class);
                if (Modifier.isStatic(mod) || f.isSynthetic() || (Modifier.isTransient(mod) && !isId)
                        || !isStorable(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(columnName(f), f);
                if (isId && id == null) {
                    id = f;
                } else if (byName == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                    byName = f;
                }
            }
        }
        idField = id != null ? id : byName;
        idColumn = idField == null ? null : columnName(idField);
    }

    public static Table get(Class<?> type) {
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            TABLES.put(type, table);
        }
        return table;
    }

    private static String columnName(Field f) {
        Column column = f.getAnnotation(Column.class);
        return column != null && column.column().length() > 0 ? column.column() : f.getName();
    }

    /** An int or long key is an autoincrement one: 0 means "not saved yet". */
    public boolean isAutoId() {
        if (idField == null) {
            return false;
        }
        Class<?> t = idField.getType();
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    static boolean isStorable(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Float.class || t == Double.class || t == Boolean.class
                || t == Character.class || Date.class.isAssignableFrom(t) || t == byte[].class;
    }

    public static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    /** The value as SQLite stores it: Long, Double, String, byte[] or null. */
    public static Object toDb(Object v) {
        if (v == null || v instanceof String || v instanceof byte[]) {
            return v;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1L : 0L;
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v.toString();
    }

    public Object get(Object entity, String column) {
        try {
            return toDb(columns.get(column).get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setId(Object entity, long rowId) throws IllegalAccessException {
        Class<?> t = idField.getType();
        if (t == int.class || t == Integer.class) {
            idField.set(entity, (int) rowId);
        } else {
            idField.set(entity, rowId);
        }
    }

    /** True when the key holds no value yet (null, or 0 for an autoincrement key). */
    public boolean hasNoId(Object entity) {
        Object v = get(entity, idColumn);
        return v == null || (isAutoId() && ((Long) v) == 0L);
    }

    /** A new entity (through its no-argument constructor) filled from the cursor's current row. */
    public Object read(Cursor cursor) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        Object entity = ctor.newInstance();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            int i = cursor.getColumnIndex(e.getKey());
            if (i < 0) {
                continue;
            }
            Field f = e.getValue();
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(entity, null);
                }
            } else if (t == String.class) {
                f.set(entity, cursor.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(entity, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(entity, cursor.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(entity, cursor.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                f.set(entity, (byte) cursor.getInt(i));
            } else if (t == float.class || t == Float.class) {
                f.set(entity, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(entity, cursor.getDouble(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(entity, cursor.getInt(i) != 0);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                if (s.length() > 0) {
                    f.set(entity, s.charAt(0));
                }
            } else if (t == byte[].class) {
                f.set(entity, cursor.getBlob(i));
            } else if (t == java.sql.Date.class) {
                f.set(entity, new java.sql.Date(cursor.getLong(i)));
            } else if (Date.class.isAssignableFrom(t)) {
                f.set(entity, new Date(cursor.getLong(i)));
            }
        }
        return entity;
    }
}
