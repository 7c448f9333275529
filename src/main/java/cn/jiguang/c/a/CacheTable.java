/*
 * Wraps one SQLite table of cached records behind a singleton, and every instance method is
 * synchronized on that instance. Callers must call openDatabase first, because all reads and
 * writes go through the database field, which only openWritable and openReadable assign; close
 * releases it. The static block fills z with table, column and SQL strings and also builds
 * COLUMNS, the projection whose order readEntry relies on. The query methods return cursors moved
 * to their first row and leave closing them to the caller, while count and exists close their own.
 */
package cn.jiguang.c.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地缓存表
 */
public final class CacheTable {
	/**
	 * Index 3 is the table name and 9 is the uuid column used in every where clause. The other
	 * indices are the column names written by insert and update, the fixed SQL statements and
	 * fragments, and the log texts.
	 */
	private static final String[] z;

	// decodes the string table, each char xor-ed with a key that cycles over five values,
	// then builds the column array from it
	static {
		String[] strings = new String[23];
		String[] decoded = null;
		char[] encodeChars;
		int state = -1;
		String lastName = "";
		int count = 0;
		decode:
		while (true) {
			encodeChars = lastName.toCharArray();
			int l = encodeChars.length;
			int i = 0;
			do {
				int k = i % 5;
				encodeChars[i] = (char) (encodeChars[i] ^ (k == 0 ? 22 : k == 1 ? 121 : k == 2 ? 19 : k == 3 ? 111 : 44));
				i++;
			} while (i < l);

			String intern = (new String(encodeChars)).intern();
			switch (state) {
				case 0:
					strings[count] = intern;
					state = 1;
					lastName = "";
					count = 2;
					break;
				case 1:
					strings[count] = intern;
					state = 2;
					lastName = "";
					count = 3;
					break;
				case 2:
					strings[count] = intern;
					state = 3;
					lastName = "";
					count= 4;
					break;
				case 3:
					strings[count] = intern;
					state = 4;
					lastName = "";
					count = 5;
					break;
				case 4:
					strings[count] = intern;
					state = 5;
					lastName = "";
					count = 6;
					break;
				case 5:
					strings[count] = intern;
					state = 6;
					lastName = "";
					count = 7;
					break;
				case 6:
					strings[count] = intern;
					state = 7;
					lastName = "";
					count = 8;
					break;
				case 7:
					strings[count] = intern;
					state = 8;
					lastName = "";
					count = 9;
					break;
				case 8:
					strings[count] = intern;
					state = 9;
					lastName = "";
					count = 10;
					break;
				case 9:
					strings[count] = intern;
					state = 10;
					lastName = "";
					count = 11;
					break;
				case 10:
					strings[count] = intern;
					state = 11;
					lastName = "";
					count = 12;
					break;
				case 11:
					strings[count] = intern;
					state = 12;
					lastName = "";
					count = 13;
					break;
				case 12:
					strings[count] = intern;
					state = 13;
					lastName = "";
					count = 14;
					break;
				case 13:
					strings[count] = intern;
					state = 14;
					lastName = "";
					count = 15;
					break;
				case 14:
					strings[count] = intern;
					state = 15;
					lastName = "";
					count = 16;
					break;
				case 15:
					strings[count] = intern;
					state = 16;
					lastName = "";
					count = 17;
					break;
				case 16:
					strings[count] = intern;
					state = 17;
					lastName = "";
					count = 18;
					break;
				case 17:
					strings[count] = intern;
					state = 18;
					lastName = "";
					count = 19;
					break;
				case 18:
					strings[count] = intern;
					state = 19;
					lastName = "";
					count = 20;
					break;
				case 19:
					strings[count] = intern;
					state = 20;
					lastName = "";
					count = 21;
					break;
				case 20:
					strings[count] = intern;
					state = 21;
					lastName = "";
					count = 22;
					break;
				case 21:
					strings[count] = intern;
					decoded = strings;
					// Once 22 strings are filled, that array becomes decoded and a new 12-slot
					// array is started for COLUMNS. Slot 0 is the uuid column decoded[9], and slot
					// 1 takes the one string decoded in state 22.
					strings = new String[12];
					strings[0] = decoded[9];
					state = 22;
					lastName = "";
					count = 1;
					break;
				case 22:
					strings[count] = intern;
					// This order fixes the cursor positions readEntry reads for queryRecord
					// results. For example, position 2 is z[0], the column insert fills from
					// title, which readEntry passes to setAppKey, so moving any copy shifts the
					// fields it fills.
					strings[2] = decoded[0];
					strings[3] = decoded[7];
					strings[4] = decoded[5];
					strings[5] = decoded[8];
					strings[6] = decoded[11];
					strings[7] = decoded[6];
					strings[8] = decoded[2];
					strings[9] = decoded[4];
					strings[10] = decoded[10];
					strings[11] = decoded[1];
					break decode;
				default:
					strings[count] = intern;
					state = 0;
					lastName = "";
					count = 1;
					break;
			}
		}
		// Both arrays are published only here, after case 22 has completed COLUMNS.
		z = decoded;
		COLUMNS = strings;
	}

	/**
	 * Null until openDatabase succeeds; methods that use it before then fail inside their own try
	 * blocks and return 0, false or null.
	 */
	private SQLiteDatabase database;
	private CacheDbHelper helper;
	private Context context;

	private static CacheTable instance;
	private static Object lock = new Object();

	private CacheTable(Context context) {
		this.context = context;
		helper = new CacheDbHelper(context);
	}

	/**
	 * The lock guards creating the single instance; only the first caller's Context is kept, and
	 * the contexts of later calls are ignored.
	 */
	public static CacheTable getInstance(Context context) {
		synchronized (lock) {
			if (null == instance) {
				instance = new CacheTable(context);
			}
			return instance;
		}
	}

	/**
	 * getWritableDatabase creates or upgrades the file through CacheDbHelper on first use. On
	 * failure the field keeps its previous value and false is returned.
	 */
	private synchronized boolean openWritable() {
		boolean open = true;
		try {
			database = helper.getWritableDatabase();
		} catch (Exception ex) {
			cn.jiguang.d.Logger.error(z[15],
					z[22] + ex.getMessage());
			open = false;
		}
		return open;
	}

	private synchronized boolean openReadable() {
		boolean open = true;
		try {
			database = helper.getReadableDatabase();
		} catch (Exception ex) {
			cn.jiguang.d.Logger.error(z[15],
					z[16] + ex.getMessage());
			open = false;
		}
		return open;
	}

	/**
	 * 操作数据库
	 *
	 * @param write
	 *            true表示可写，false只读打开 return 数据库是否已经打开 成功打开返回true
	 */
	public final synchronized boolean openDatabase(boolean write) {
		if (write) {
			return openWritable();
		} else {
			return openReadable();
		}
	}

	/**
	 * 关闭数据库
	 */
	public final synchronized void close() {
		// The field stays set after closing, so openDatabase must be called again before any
		// further query or write.
		if (null != this.database) {
			this.database.close();
		}
	}

	public final synchronized void clearTable() {
		// Runs the fixed statement z[13]; failures are printed and otherwise ignored.
		String sql = z[13];
		try {
			database.execSQL(sql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 按标记选择列拼出查询语句，返回结果第一行第一列的整数，出错时返回0
	 */
	public final synchronized int count(boolean excludeOption) {
		int count = 0;
		Cursor cursor = null;
		// Without the flag the column is z[11], which insert fills from resCode. With the flag it
		// is z[6], which insert always sets to 1 and update sets from status. The query is z[18] +
		// column + z[19].
		String column = z[11];
		if (excludeOption) {
			column = z[6];
		}
		String query = z[18] + column
				+ z[19];

		try {
			cursor = database.rawQuery(query, null);
			if (cursor != null) {
				// On an empty result getInt throws, and the catch leaves count at 0.
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 新增数据，新增时不使用 status 和 cacheTtl，对应列固定写入1和0
	 *
	 * @return long 新行的ID，失败返回0
	 */
	public final synchronized long insert(String uuid, String title,
			String actionFrom, String content, String method, int resCode,
			int status, int retry, int flag, int cacheStrategy, int cacheTtl) {
		long id = 0;
		ContentValues values = new ContentValues();
		values.put(z[9], uuid);
		values.put(z[0], title);
		values.put(z[7], actionFrom);
		values.put(z[5], content);
		values.put(z[8], method);
		values.put(z[11], resCode);
		values.put(z[6], 1);
		values.put(z[2], retry);
		values.put(z[4], flag);
		values.put(z[10], cacheStrategy);
		values.put(z[1], 0);
		try {
			// SQLiteDatabase.insert returns -1 rather than throwing when the row is rejected, so
			// the result is -1 in that case and 0 only when an exception escapes, such as when no
			// database is open.
			id = database.insert(z[3], null, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return id;
	}

	/**
	 * 读取游标当前行，游标为空时返回null
	 *
	 * @param cursor
	 *            指向某数据的游标
	 */
	public final synchronized CacheRow readEntry(Cursor cursor) {
		// Copies positions 1 to 11 of the current row; position 0, the uuid column in COLUMNS, is
		// skipped. If a getter throws part-way, the partly filled entry is still logged and
		// returned.
		if (cursor != null && cursor.getCount() != 0) {
			CacheRow entry = new CacheRow();

			try {
				entry.setKey(cursor.getString(1));
				entry.setAppKey(cursor.getString(2));
				entry.setIpAddress(cursor.getString(3));
				entry.setNetworkType(cursor.getString(4));
				entry.setRequestId(cursor.getString(5));
				entry.setFlagSum(cursor.getInt(6));
				entry.setTotalCount(cursor.getInt(7));
				entry.setFastCount(cursor.getInt(8));
				entry.setMediumCount(cursor.getInt(9));
				entry.setSlowCount(cursor.getInt(10));
				entry.setUploadState(cursor.getInt(11));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			cn.jiguang.d.Logger.info(z[15], entry.toString());
			return entry;
		} else {
			cn.jiguang.d.Logger.debug(z[15], z[21]);
		}
		return null;
	}

	/**
	 * 根据 uuid 查询数据
	 */
	public final synchronized Cursor queryRecord(String uuid) {
		Cursor cursor = null;
		try {
			String whereClause = z[9] + "=?";
			// A distinct query with the uuid bound as an argument. An empty result still returns a
			// cursor, and readEntry turns it into null because its count is 0. The caller must
			// close the cursor.
			cursor = database.query(true, z[3], COLUMNS,
					whereClause, new String[] { uuid }, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cursor;
	}

	public final synchronized Cursor queryAll() {
		Cursor cursor = null;
		// The statement is fixed in z[17]; queryUnsent differs only by using z[20]. The column
		// positions come from those statements, not from COLUMNS.
		String queryStrategy = z[17];
		try {
			cursor = database.rawQuery(queryStrategy, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cursor;
	}

	public final synchronized Cursor queryUnsent() {
		Cursor cursor = null;
		String queryStrategy = z[20];
		try {
			cursor = database.rawQuery(queryStrategy, null);
			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cursor;
	}

	/**
	 * 更新
	 *
	 * @return boolean 是否有行被更新
	 */
	public final synchronized boolean update(String uuid, String title,
			String actionFrom, String content, String method, int resCode,
			int status, int retry, int flag, int cacheStrategy, int cacheTtl) {
		boolean isUpdate = false;
		// Matches rows by uuid and rewrites all eleven columns, uuid included, with the same
		// value. Unlike insert, it stores status and cacheTtl as given. It returns false when no
		// row has that uuid or the update fails.
		String whereClause = z[9] + "=?";
		ContentValues values = new ContentValues();
		values.put(z[9], uuid);
		values.put(z[0], title);
		values.put(z[7], actionFrom);
		values.put(z[5], content);
		values.put(z[8], method);
		values.put(z[11], resCode);
		values.put(z[6], status);
		values.put(z[2], retry);
		values.put(z[4], flag);
		values.put(z[10], cacheStrategy);
		values.put(z[1], cacheTtl);
		try {
			int rows = database.update(z[3], values, whereClause,
					new String[] { uuid });
			if (rows > 0) {
				isUpdate = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isUpdate;
	}

	/**
	 * 判断某条记录是否存在
	 */
	public final synchronized boolean exists(String uuid) {
		boolean exist = false;
		Cursor cursor = null;

		// COUNT(*) always yields one row, so r is the number of rows with this uuid; any nonzero
		// count, including duplicates, gives true.
		String queryStr = "SELECT COUNT(*) FROM " + z[3] + " WHERE "
				+ z[9] + "=?";
		try {
			cursor = database.rawQuery(queryStr, new String[] { uuid });
			if (cursor != null) {
				cursor.moveToFirst();
				int r = cursor.getInt(0);
				if (r != 0) {
					exist = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}

	public static final String[] COLUMNS;
}
