/*
 * Background upload started by CrashHandler.uncaughtException, sharing that handler's context and
 * locks. run takes the handler's locks, builds the report body and wraps it in a one-element
 * array. It sends that array through ReportSender with itself as callback, then releases the
 * locks. onResult deletes the stored crash file only for result code 0, so a failed upload stays
 * on disk for a later attempt.
 */
package cn.jiguang.analytics.data.crash;

import cn.jiguang.core.report.ReportCallback;
import cn.jiguang.core.report.ReportSender;
import cn.jiguang.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

final class CrashReportThread extends Thread implements ReportCallback {
	private static final String[] strings;
	final CrashHandler owner;

	CrashReportThread(CrashHandler handler) {
		this.owner = handler;
	}

    @Override
	public final void onResult(int errCode) {
	    StringBuilder message = new StringBuilder(strings[3]).append(errCode);
		Logger.warn(strings[2], message.toString());
		// Any non-zero code keeps the stored file.
		if (errCode == 0) {
			CrashHandler.deleteStoredFile(this.owner.context);
		}

	}


    @Override
	public final void run() {
		if (this.owner.context == null) {
			Logger.warn(strings[2], strings[1]);
		} else {
			if (this.owner.tryLockFile(this.owner.context)) {
				JSONObject jsonBody = CrashHandler.buildReport(this.owner.context);
				if (jsonBody != null) {
					JSONArray bodyArray = new JSONArray();
					bodyArray.put(jsonBody);
					ReportSender.reportWithCallback(this.owner.context, bodyArray, this);
				}

				// Runs whether or not a body was built, pairing with the successful tryLockFile.
				this.owner.release();
			} else {
				Logger.debug(strings[2], strings[0]);
			}

		}
	}

	static {
		// Same scheme as CrashHandler's table with its own five keys; states -1, 0, 1 and 2 fill
		// indices 0 to 3 in order.
		String[] table = new String[4];
		String encoded = "";
		int state = -1;
		int index = 0;
		decodeLoop:
		for (;;) {
			char[] charArray = encoded.toCharArray();
			int length = charArray.length;
			int pos = 0;
			// XOR-decodes the entry; the first character is always processed
			do {
				char c = charArray[pos];
				int key;
				switch (pos % 5) {
				case 0: {
					key = 6;
					break;
				}
				case 1: {
					key = 63;
					break;
				}
				case 2: {
					key = 85;
					break;
				}
				case 3: {
					key = 31;
					break;
				}
				default: {
					key = 126;
				}
				}
				charArray[pos] = (char) (key ^ c);
				pos += 1;
			} while (pos < length);
			String decoded = new String(charArray).intern();
			switch (state) {
			case 2: {
				table[index] = decoded;
				break decodeLoop;
			}
			case 1: {
				table[index] = decoded;
				encoded = "";
				state = 2;
				index = 3;
				continue;
			}
			case 0: {
				table[index] = decoded;
				encoded = "";
				state = 1;
				index = 2;
				continue;
			}
			default: {
				table[index] = decoded;
				encoded = "";
				state = 0;
				index = 1;
				continue;
			}
			}
		}

		strings = table;
	}
}
