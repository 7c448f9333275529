/*
 * Opens the local cache SQLite database through SQLiteOpenHelper at version 1. The database name
 * and all of its SQL come from the array z, which the static initializer fills once. The platform
 * calls onCreate to run the creation statement when the file is new. It calls onUpgrade when the
 * stored version is below 1, and onUpgrade runs the statement z[0] and then onCreate again.
 */
package cn.jiguang.c.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据本地缓存表
 */
final class CacheDbHelper extends SQLiteOpenHelper {

	/**
	 * Filled once by the static block. Index 1 is the database name, 3 is the creation statement,
	 * 0 is the statement run before recreating, and 4 and 2 are the log arguments used when
	 * creation fails.
	 */
	private static final String[] z;

	// decodes the string table, each char xor-ed with a key that cycles over five values
	static {
		String[] strings = new String[5];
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
				encodeChars[i] = (char) (encodeChars[i] ^ (k == 0 ? 107 : k == 1 ? 16 : k == 2 ? 25 : k == 3 ? 65 : 96));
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
					z = strings;
					break decode;
				default:
					strings[count] = intern;
					state = 0;
					lastName = "";
					count = 1;
					break;
			}
		}
	}

	/**
	 * 构造器，数据库版本为1
	 * 
	 * @param context
	 *            上下文
	 */
	public CacheDbHelper(Context context) {
		this(context, z[1], null, 1);
	}

	private CacheDbHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The factory parameter is dropped and null is passed, so the default cursor factory is
		// always used.
		super(context, databaseName, null, version);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			// A failing creation statement is only logged, so the helper still hands out a
			// database that may lack the table; CacheTable's catch blocks then absorb the later
			// failures.
			db.execSQL(z[3]);

		} catch (Exception e) {
			cn.jiguang.d.Logger.verbose(z[4],
					z[2]);
		}
	}

	/**
	 * This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so a
	 * file with a higher version opens as it is.
	 */
	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(z[0]);
		onCreate(db);
	}

}
