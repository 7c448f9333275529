/*
 * Records uncaught exceptions in a JSON array kept in a private app file and uploads that array
 * through ReportSender. Once installed as the default uncaught-exception handler,
 * uncaughtException reads the stored array and merges the new error into it, bumping a counter
 * when the same stack trace is already present. It then rewrites the file, starts a
 * CrashReportThread and waits up to two seconds before passing the crash to the previously
 * installed handler. Both that thread and handleAction must win tryLockFile, which holds an
 * in-process lock plus a file lock, and must call release afterwards. buildReport wraps the stored
 * array with user, device and app-version data, and deleteStoredFile clears the file after
 * sending.
 */
package cn.jiguang.analytics.data.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jiguang.core.config.CoreConfig;
import cn.jiguang.core.report.ReportSender;
import cn.jiguang.log.Logger;
import cn.jiguang.util.AndroidUtils;
import cn.jiguang.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的crash handler, 捕获应用的崩溃日志，发给后台。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Filled once by the static initializer; every JSON key, file name and log text in this class
	 * is read from it by index, so the indices used below must stay in step with that initializer.
	 */
	private static final String[] strings;

	/**
	 * Taken without waiting by tryLockFile and given back by release, so two uploads in this
	 * process never overlap.
	 */
	private Lock lock = new ReentrantLock();
	/**
	 * Operating-system lock on the lock file, set by tryLockFile and released by release; it also
	 * excludes other processes using the same files directory.
	 */
	private FileLock fileLock;
	/**
	 * Set by install, enable and disable; the crash path and CrashReportThread read it and skip
	 * their work while it is null.
	 */
	Context context;
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Captured only on the first install, so a repeated install never records this handler as its
	 * own predecessor.
	 */
	private Thread.UncaughtExceptionHandler previousHandler = null;
	/**
	 * When false, uncaughtException skips recording and upload but still forwards to the previous
	 * handler.
	 */
	public boolean enabled = true;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}
	
	/**
	 * Merges one throwable into the list and returns the list to persist. The full printed stack
	 * trace is the identity key: a matching entry has its counter incremented and its time
	 * refreshed, then moves to the end, so the array stays ordered by last occurrence. Otherwise a
	 * new entry is appended with count 1, the trace, a short message, device info and app version.
	 * JSON and package-lookup failures are swallowed, and the list is returned as built so far.
	 */
	private JSONArray appendError(Context context, JSONArray errorList, Throwable ex, String source) {
		StringWriter errWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(errWriter);
		ex.printStackTrace(printWriter);
		String errTrace = errWriter.toString();
		
		// A null list, from a missing, empty or unparsable stored file, starts a fresh array.
		if (errorList == null) {
			errorList = new JSONArray();
		}
		
		String exStr = source + ex.toString();
		
		try {
			// The pieces are scanned from last to first, and the first match ending with either of
			// two table suffixes becomes the message; if none matches, exStr keeps the
			// source-prefixed toString.
			String[] exToStrings = exStr.split("");
			if (exToStrings.length > 1) {
				for (int i = (exToStrings.length-1); i >= 0; i--) {
					if (exToStrings[i].endsWith(strings[4]) || exToStrings[i].endsWith(strings[1])) {
						exStr = exToStrings[i];
						break;
					}
				}
			}
		} catch (NullPointerException | PatternSyntaxException ex2) {
			//ignore
		}
		
		boolean formarStacktraceFound = false;
		JSONObject errObject = null;
		try {
			int errIndex = 0;
			// Linear search by stack trace that skips non-object elements; errIndex keeps the
			// match position so removeAt can drop it.
			for (errIndex = 0; errIndex < errorList.length(); errIndex++) {
				errObject = errorList.optJSONObject(errIndex);
				if (errObject != null) {
					String formarStacktrace = errObject.getString(strings[0]);
					if (errTrace.equals(formarStacktrace)) {
						formarStacktraceFound = true;
						break;
					}
				}
			}

			if (formarStacktraceFound) {
				// Example: an entry stored with count 2 becomes 3 and is then re-appended last; a
				// missing count key throws JSONException, which leaves the list unchanged.
				int count = errObject.getInt(strings[9]) + 1;
				errObject.put(strings[9], count);
				errObject.put(strings[3], CoreConfig.currentTime());
				
				// re-append this error
				errorList = removeAt(errorList, errIndex);
				errorList.put(errObject);
			} else {
				JSONObject object = new JSONObject();
				object.put(strings[3], CoreConfig.currentTime());
				object.put(strings[0], errTrace);
				object.put(strings[8], exStr);
				object.put(strings[9], 1);
				
				if (this.context != null || context != null) {
					object.put(strings[7], AndroidUtils.getDeviceInfo(context));
				}
				
				// version info
				if (this.context != null) {
					PackageManager manager = this.context.getPackageManager();
					PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
					if (packageInfo != null) {
						// A null versionName is replaced by a table default, so the field is
						// present whenever package info is found.
						String versionName = packageInfo.versionName == null ? strings[5] : packageInfo.versionName;
			            String versionCode = packageInfo.versionCode + "";
			            object.put(strings[6], versionName);
			            object.put(strings[2], versionCode);
			        }
				}
				
				errorList.put(object);
			}
		} catch (JSONException e) {
			//ignore
		} catch (PackageManager.NameNotFoundException e) {
			//ignore
		}
		
		return errorList;
	}
	
	/**
	 * Returns a new array holding every element except the one at idx; an idx outside 0 to
	 * length-1 yields a plain copy, and null input yields null.
	 */
	private static JSONArray removeAt(JSONArray array, int idx)  {
		if (array == null) {
			return null;
		}
		
	    JSONArray result = new JSONArray();
	    for (int i = 0; i < array.length(); i++) {
	        if (i != idx) {
	        	try {
	        		result.put(array.get(i));
	        	} catch (JSONException e) {
	        		//ignore
	        	}
	        }
	    }
	    return result;
	}
	
	/**
	 * 上报已保存的crash文件。
	 * 
	 * @param context Context对象
	 * @param action 内部对crash消息定义的action
	 */
	public static void handleAction(final Context context, String action, String aid) {
		// Only one action value triggers an upload; an empty or any other action is only logged.
		// An upload needs a non-null context, CoreConfig.canReport() and both locks, and the
		// stored file is deleted right after ReportSender.report returns.
		Logger.debug(strings[18], new StringBuilder(strings[25]).append(action).append(strings[24]).append(aid).toString());
		
		if (StringUtils.isEmpty(action)) {
			Logger.debug(strings[18], strings[20]);
			return;
		}
		
		if (action.equals(strings[14])) {
			final CrashHandler handler = CrashHandler.getInstance();
			
			if (context == null) {
				Logger.warn(strings[18], strings[22]);
				return;
			}
			
			if (CoreConfig.canReport()) {
				if (handler.tryLockFile(context)) {
					JSONObject jsonBody = buildReport(context);
					
					if (jsonBody != null) {
						ReportSender.report(context, jsonBody);
						deleteStoredFile(context);
					}
					
					// Runs whether or not a body was built, pairing with the successful
					// tryLockFile.
					handler.release();
				} else {
					Logger.debug(strings[18], strings[23]);
				}
			}
		} else {
			Logger.warn(strings[18], strings[21]);
		}
	}
	
	/**
	 * Overwrites the stored file with the whole serialized array in private mode; a null context
	 * writes nothing and IO errors are ignored, leaving no file because the caller deleted it
	 * first.
	 */
	private static void writeArray(Context context, JSONArray list) {
		String errorListString = list.toString();
		if (errorListString != null && errorListString.length() > 0) {
			if (context != null) {
				try {
					FileOutputStream fos = context.openFileOutput(strings[19], Context.MODE_PRIVATE);
					fos.write(errorListString.getBytes());
					//通过flush确保数据落地
					fos.flush();

					fos.close();
				} catch (IOException e) {
					//ignore
				}
			}
		}
	}
	
	/**
	 * Releases the file lock, then the in-process lock; call it only after tryLockFile returned
	 * true on this thread, since unlocking a ReentrantLock the thread does not hold throws
	 * IllegalMonitorStateException.
	 */
	final void release() {
		if (this.fileLock != null) {
			try {
				this.fileLock.release();
			} catch (IOException e) {
				//ignore
			}
		}
		
		this.lock.unlock();
	}
	
	/**
	 * A missing file is not an error, and the result of delete is not checked.
	 */
	public static void deleteStoredFile(Context context) {
		if (context == null) {
			Logger.warn(strings[18], strings[26]);
			return;
		}
		
		File stroedFile = new File(context.getFilesDir(), strings[19]);
		if (stroedFile.exists()) {
			stroedFile.delete();
		}
	}
	
	/**
	 * 创建发给后台的json
	 * 
	 * @param context Context
	 * @return JSON
	 */
	public static JSONObject buildReport(Context context) {
		// Null here means nothing is stored, which callers use to skip sending; any exception
		// while adding the later fields is swallowed, so the returned body may lack some of them.
		JSONArray errorList = readStoredArray(context);
		if (errorList == null) {
			return null;
		}
		
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put(strings[15], errorList);
			jsonBody.put(strings[11], CoreConfig.getUid());
			jsonBody.put(strings[13], strings[14]);
			jsonBody.put(strings[10], AndroidUtils.getDeviceInfo(context));
			
			Map<String, String> appVersionMap = AppVersionCollector.collect(context);
			JSONObject appVersionJson = new JSONObject(appVersionMap);
			if (appVersionJson.length() > 0) {
				jsonBody.put(strings[12], appVersionJson);
			}
		} catch (Exception e) {
			//ignore
		}
		
		return jsonBody;
	}
	
	/**
	 * Reads the stored file fully in 1024-byte chunks and parses it as a JSON array; a missing or
	 * empty file gives null, and read or parse errors are printed and also give null.
	 */
	private static JSONArray readStoredArray(Context context) {
		JSONArray list = null;
		File storedFile = new File(context.getFilesDir(), strings[19]);
		boolean storedFileExists = storedFile.exists();
		if (storedFileExists) {
			FileInputStream fis = null;
			try {
				fis = context.openFileInput(strings[19]);
				byte[] buf = new byte[1024];
				StringBuffer result = new StringBuffer();
				int readLen = -1;
				while((readLen = fis.read(buf)) != -1) {
					result.append(new String(buf, 0, readLen));
				}
				
				if (result.toString().length() > 0) {
					list = new JSONArray(result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return list;
	}

	/**
	 * Acquires both locks without blocking: the in-process lock first, then an exclusive lock on
	 * the lock file's channel. Returns true only when both are held; if the file lock is
	 * unavailable or an IO error occurs, the in-process lock is handed back so a later caller can
	 * try.
	 */
	final boolean tryLockFile(Context context) {
		if (context == null) {
			Logger.warn(strings[18], strings[28]);
			return false;
		}
		
		boolean locked = false;

		if (lock.tryLock()) {
			FileOutputStream fos;
			try {
				// Its content is never used; opening it for writing only provides a channel that
				// can be locked.
				fos = context.openFileOutput(strings[27], Context.MODE_PRIVATE);
				FileChannel channel = fos.getChannel();
				this.fileLock = channel.tryLock();
				if (this.fileLock != null) {
					locked = true;
				}
			} catch (IOException e) {
				//ignore
			}
			// release() is only called on success, so give the lock back here otherwise
			if (!locked) {
				lock.unlock();
			}
		}
		
		return locked;
	}

	/**
	 * 初始化
	 * 
	 * @param context Context
	 */
	public final void install(Context context) {
		this.context = context;

		// Later calls would see this instance as the default, so only the first install records
		// the predecessor.
		if (previousHandler == null) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public final void enable(Context context) {
		this.context = context;
		enabled = true;
	}

	public final void disable(Context context) {
		this.context = context;
		enabled = false;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		if (enabled) {
			Logger.debug(strings[18], strings[16]);
			// The stored list is read and merged before the file is deleted and rewritten, so
			// crashes that were never uploaded are kept in the new file.
			JSONArray errorList = readStoredArray(this.context);
			errorList = appendError(this.context, errorList, throwable, "");
			deleteStoredFile(this.context);
			writeArray(this.context, errorList);
			// The upload runs on its own thread, and this thread waits at most 2000 ms; an
			// unfinished upload leaves the file for handleAction to send later.
			CrashReportThread crashReportThread = new CrashReportThread(this);
			// 上报crash文件
			crashReportThread.start();
			try {
				crashReportThread.join(2000);
			} catch (InterruptedException e) {
				//ignore
			}
		} else {
			Logger.debug(strings[18], strings[17]);
		}

		// Forwards to whatever was the default before install, unless that was this instance.
		if (previousHandler != this) {
			previousHandler.uncaughtException(thread, throwable);
		}

		throw new RuntimeException(throwable);
	}

	static {
		// Fills all 29 entries: each pass XORs every char with a key picked by its position modulo
		// 5, so positions 0 to 4 use 85, 44, 51, 19 and 65, and position 5 reuses 85. The result
		// is interned and stored at index, and the state then advances so that state s stores
		// index s+1; state -1 stores index 0 and state 27 stores index 28 and ends the loop.
		String[] table = new String[29];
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
					key = 85;
					break;
				}
				case 1: {
					key = 44;
					break;
				}
				case 2: {
					key = 51;
					break;
				}
				case 3: {
					key = 19;
					break;
				}
				default: {
					key = 65;
				}
				}
				charArray[pos] = (char) (key ^ c);
				pos += 1;
			} while (pos < length);
			String decoded = new String(charArray).intern();
			switch (state) {
			case 7: {
				table[index] = decoded;
				encoded = "";
				state = 8;
				index = 9;
				continue;
			}
			case 6:
				table[index] = decoded;
				encoded = "";
				state = 7;
				index = 8;
				continue;
			case 5:
				table[index] = decoded;
				encoded = "";
				state = 6;
				index = 7;
				continue;
			case 4:
				table[index] = decoded;
				encoded = "";
				state = 5;
				index = 6;
				continue;
			case 3:
				table[index] = decoded;
				encoded = "";
				state = 4;
				index = 5;
				continue;
			case 2:
				table[index] = decoded;
				encoded = "";
				state = 3;
				index = 4;
				continue;
			case 1:
				table[index] = decoded;
				encoded = "";
				state = 2;
				index = 3;
				continue;
			case 0:
				table[index] = decoded;
				encoded = "";
				state = 1;
				index = 2;
				continue;
			case 8:
				table[index] = decoded;
				encoded = "";
				state = 9;
				index = 10;
				continue;
			case 10:
				table[index] = decoded;
				encoded = "";
				state = 11;
				index = 12;
				continue;
			case 9:
				table[index] = decoded;
				encoded = "";
				state = 10;
				index = 11;
				continue;
			case 11:
				table[index] = decoded;
				encoded = "";
				state = 12;
				index = 13;
				continue;
			case 13:
				table[index] = decoded;
				encoded = "";
				state = 14;
				index = 15;
				continue;
			case 12:
				table[index] = decoded;
				encoded = "";
				state = 13;
				index = 14;
				continue;
			case 15:
				table[index] = decoded;
				encoded = "";
				state = 16;
				index = 17;
				continue;
			case 14:
				table[index] = decoded;
				encoded = "";
				state = 15;
				index = 16;
				continue;
			case 16:
				table[index] = decoded;
				encoded = "";
				state = 17;
				index = 18;
				continue;
			case 17:
				table[index] = decoded;
				encoded = "";
				state = 18;
				index = 19;
				continue;
			case 18:
				table[index] = decoded;
				encoded = "";
				state = 19;
				index = 20;
				continue;
			case 20:
				table[index] = decoded;
				encoded = "";
				state = 21;
				index = 22;
				continue;
			case 19:
				table[index] = decoded;
				encoded = "";
				state = 20;
				index = 21;
				continue;
			case 21:
				table[index] = decoded;
				encoded = "";
				state = 22;
				index = 23;
				continue;
			case 23:
				table[index] = decoded;
				encoded = "";
				state = 24;
				index = 25;
				continue;
			case 22:
				table[index] = decoded;
				encoded = "";
				state = 23;
				index = 24;
				continue;
			case 25:
				table[index] = decoded;
				encoded = "";
				state = 26;
				index = 27;
				continue;
			case 24:
				table[index] = decoded;
				encoded = "";
				state = 25;
				index = 26;
				continue;
			case 26:
				table[index] = decoded;
				encoded = "";
				state = 27;
				index = 28;
				continue;
			case 27:
				table[index] = decoded;
				break decodeLoop;
			default:
				table[index] = decoded;
				encoded = "";
				state = 0;
				index = 1;
				continue;
			}
		}

		// Published only after every entry has been set.
		strings = table;
	}

}
