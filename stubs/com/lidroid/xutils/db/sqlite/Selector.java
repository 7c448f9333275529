// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a SELECT over one entity's table: where/and
// terms, ORDER BY columns and a LIMIT.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('"').append(columnName).append('"').append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    /** SQL after "FROM table": the WHERE, ORDER BY and LIMIT parts, values as ? placeholders. */
    public String tail() {
        StringBuilder sql = new StringBuilder();
        if (where != null && where.getClause().length() > 0) {
            sql.append(" WHERE ").append(where.getClause());
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ?");
        }
        return sql.toString();
    }

    /** The values for the placeholders of tail(), in order. */
    public String[] tailArgs() {
        String[] whereArgs = where == null ? new String[0] : where.getStringArgs();
        if (limit < 0) {
            return whereArgs;
        }
        String[] out = java.util.Arrays.copyOf(whereArgs, whereArgs.length + 1);
        out[whereArgs.length] = String.valueOf(limit);
        return out;
    }
}
