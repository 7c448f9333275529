package cn.jiguang.c.a;

import android.content.Context;
import android.database.Cursor;

/**
 * The request statistics table under the names its callers use; the table itself is CacheTable.
 */
public final class RecordDatabase {
	private static RecordDatabase instance;
	private final CacheTable table;

	private RecordDatabase(CacheTable table) {
		this.table = table;
	}

	public static synchronized RecordDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new RecordDatabase(CacheTable.getInstance(context));
		}
		return instance;
	}

	public boolean openDatabase(boolean write) {
		return table.openDatabase(write);
	}

	public void close() {
		table.close();
	}

	public void clearTable() {
		table.clearTable();
	}

	public int count(boolean excludeOption) {
		return table.count(excludeOption);
	}

	public boolean exists(String key) {
		return table.exists(key);
	}

	public Cursor queryRecord(String key) {
		return table.queryRecord(key);
	}

	public Cursor queryAll() {
		return table.queryAll();
	}

	public Cursor queryUnsent() {
		return table.queryUnsent();
	}

	public CacheEntry readEntry(Cursor cursor) {
		return table.readEntry(cursor);
	}

	public long insert(String key, String appKey, String ipAddress, String networkType, String requestId, int flagSum,
			int totalCount, int fastCount, int mediumCount, int slowCount, int uploadState) {
		return table.insert(key, appKey, ipAddress, networkType, requestId, flagSum, totalCount, fastCount, mediumCount,
				slowCount, uploadState);
	}

	public boolean update(String key, String appKey, String ipAddress, String networkType, String requestId,
			int flagSum, int totalCount, int fastCount, int mediumCount, int slowCount, int uploadState) {
		return table.update(key, appKey, ipAddress, networkType, requestId, flagSum, totalCount, fastCount, mediumCount,
				slowCount, uploadState);
	}
}
