// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the table name DbUtils gives an entity class.
package com.lidroid.xutils.db.table;

public class TableUtils {

    private TableUtils() {
    }

    public static String getTableName(Class<?> entityType) {
        return Table.get(entityType).name;
    }
}
