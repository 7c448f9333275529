// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a WHERE clause of "column op ?" terms joined
// by AND, with the values kept apart as bind arguments.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.Table;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder clause = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        return append(columnName, op, value);
    }

    /** A null value compares with IS NULL / IS NOT NULL, since "= NULL" matches nothing. */
    private WhereBuilder append(String columnName, String op, Object value) {
        clause.append('"').append(columnName).append('"');
        String o = op.trim();
        if (value == null && ("=".equals(o) || "==".equals(o))) {
            clause.append(" IS NULL");
        } else if (value == null && ("!=".equals(o) || "<>".equals(o))) {
            clause.append(" IS NOT NULL");
        } else {
            clause.append(' ').append(o).append(" ?");
            args.add(Table.toDb(value));
        }
        return this;
    }

    public String getClause() {
        return clause.toString();
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    /** The bind arguments as text, for queries (SQLite applies the column's affinity to them). */
    public String[] getStringArgs() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(args.get(i));
        }
        return out;
    }
}
