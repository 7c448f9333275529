package cn.jiguang.c.a;

import android.content.Context;
import android.database.Cursor;

/**
 * The request statistics table under the names its callers use; the table itself is c.
 */
public final class RecordDatabase {
	private static RecordDatabase instance;
	private final c table;

	private RecordDatabase(c table) {
		this.table = table;
	}

	public static synchronized RecordDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new RecordDatabase(c.a(context));
		}
		return instance;
	}

	public boolean openDatabase(boolean write) {
		return table.a(write);
	}

	public void close() {
		table.a();
	}

	public void clearTable() {
		table.b();
	}

	public int count(boolean excludeOption) {
		return table.b(excludeOption);
	}

	public boolean exists(String key) {
		return table.a(key);
	}

	public Cursor queryRecord(String key) {
		return table.b(key);
	}

	public Cursor queryAll() {
		return table.c();
	}

	public Cursor queryUnsent() {
		return table.d();
	}

	public CacheEntry readEntry(Cursor cursor) {
		return table.a(cursor);
	}

	public long insert(String key, String appKey, String ipAddress, String networkType, String requestId, int flagSum,
			int totalCount, int fastCount, int mediumCount, int slowCount, int uploadState) {
		return table.a(key, appKey, ipAddress, networkType, requestId, flagSum, totalCount, fastCount, mediumCount,
				slowCount, uploadState);
	}

	public boolean update(String key, String appKey, String ipAddress, String networkType, String requestId,
			int flagSum, int totalCount, int fastCount, int mediumCount, int slowCount, int uploadState) {
		return table.b(key, appKey, ipAddress, networkType, requestId, flagSum, totalCount, fastCount, mediumCount,
				slowCount, uploadState);
	}
}
