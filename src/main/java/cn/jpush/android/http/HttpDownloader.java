/*
 * Downloads content over HTTP with retries. httpGet sends up to six GET requests through the
 * shared HttpUtils helper, pausing a fixed interval between them, and returns the last response it
 * obtained. fetchBytes makes up to four passes through downloadWithRetry, which opens its own
 * HttpURLConnection, retries only when an attempt throws, and returns the body bytes or null. Both
 * paths clamp the pause between attempts to 200–60000 ms, falling back to 2000 ms.
 */
package cn.jpush.android.http;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jpush.android.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpDownloader {
	/**
	 * Text for log messages, header names and header values, looked up by index; it is filled once
	 * by the static block below.
	 */
	private static final String[] STRINGS;

	// Decodes the obfuscated string table.
	static {
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			do {
				int mod = i % 5;
				chars[i] = (char) (chars[i] ^ (mod == 0 ? 6 : mod == 1 ? 53 : mod == 2 ? 3 : mod == 3 ? 108 : 33));
				i++;
			} while (i < chars.length);
			decoded[n] = new String(chars).intern();
		}
		STRINGS = decoded;
	}

	/**
	 * Log tag shared by every log call in this class.
	 */
	private static final String TAG = STRINGS[9];
    
    // The number of retries is fixed; retryMaxCount is not used.
    public static HttpResponse httpGet(String url, int retryMaxCount,
            long waitBetweenRetry) {

		Logger.logInfo(TAG, STRINGS[19] + url);

		// 当设置值不在指定范围内时，使用默认值2s
		if (waitBetweenRetry < 200 || waitBetweenRetry > 60000) {
			waitBetweenRetry = 2000;
		}

		HttpResponse resp = null;
		// Counting from 0 through 5 gives six attempts; the loop stops early only on a 200
		// response, so any other status keeps retrying.
		for (int retriedCount = 0; retriedCount <= 5; retriedCount++) {
		    try {
	            HttpRequest req = new HttpRequest(url);
	            req.setRequestProperty(STRINGS[17], STRINGS[6]);
	            req.setRequestProperty(STRINGS[3], STRINGS[10]);
	            // Build.VERSION.SDK is the API level as a string; the system property is set only
	            // on devices older than Froyo, before the request is sent.
	            if(Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.FROYO){
	                System.setProperty(STRINGS[5], STRINGS[12]);
	            }
	            resp = HttpUtils.httpGet(null, req);
                int sc = resp.getResponseCode();
                Logger.logDebug(TAG, STRINGS[4] + sc);

                if (sc == HttpURLConnection.HTTP_OK) {
                    break;
                }
            } catch (Exception ex) {
                Logger.logException(TAG, STRINGS[0], ex);
            } catch (AssertionError ae) {
                Logger.logError(TAG, STRINGS[18] + ae.toString());
            }

			// No sleep follows the sixth attempt, so the total wait is at most five intervals,
			// e.g. 5 × 2000 ms = 10 s.
			if (retriedCount < 5) {
				try {
					Thread.sleep(waitBetweenRetry);
				} catch (InterruptedException ex) {
				}
			}
		}

		// This is the last response HttpUtils returned, which may be non-200, or null if every
		// attempt threw.
		return resp;
	}

    public static byte[] fetchBytes(String urlString, int retryMaxCount,
            final long waitBetweenRetry, final int connTimeout) {
        byte[] data = null;
        
        // Each pass runs a full downloadWithRetry cycle; since only a non-null array stops the
        // loop, a 400, 404 or short body also triggers another pass, up to four in all.
        for (int i = 0; i < 4; ++i) {
            data = downloadWithRetry(urlString, retryMaxCount, waitBetweenRetry, connTimeout);
            if (data != null)
                break;
        }

        return data;
    }
    
    private static byte[] downloadWithRetry(final String urlString, int retryMaxCount,
            long waitBetweenRetry, int connTimeout) {
        // Counts outside 1–10 fall back to 1; because the loop below runs from 0 through
        // retryMaxCount, that gives two attempts.
        if(retryMaxCount <= 0 || retryMaxCount > 10) {
            retryMaxCount = 1;
        }
        // 当设置值不在指定范围内时，使用默认值2s
        if(waitBetweenRetry < 200 || waitBetweenRetry > 60000) {
            waitBetweenRetry = 2000;
        }

        Logger.logInfo(TAG, STRINGS[1] + urlString);

        byte[] result = null;
        InputStream responseStream = null;
        HttpURLConnection con = null;
        boolean httpOk = false;
        // Accumulates so each pause is longer than the last: with 3 retries and 2000 ms the sleeps
        // are 2000, 4000 and 6000 ms.
        long waitTimes = 0;

        for (int i = 0; i <= retryMaxCount; ++i) {
            try {
                final URL url = new URL(urlString);

                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(connTimeout);
                con.setReadTimeout(connTimeout);
                con.setRequestProperty(STRINGS[3], STRINGS[10]);
                con.addRequestProperty(STRINGS[17], STRINGS[6]);
                if(Integer.parseInt(Build.VERSION.SDK)<Build.VERSION_CODES.FROYO){
                    System.setProperty(STRINGS[5], STRINGS[12]);
                }

                final int sc = con.getResponseCode();
                Logger.logDebug(TAG, STRINGS[4] + sc);

                // Read before the body; HttpURLConnection reports -1 when the length is unknown.
                final int cl = con.getContentLength();
                if (sc == HttpURLConnection.HTTP_OK) {
                    // 读取数据
                    responseStream = con.getInputStream();
                    if(responseStream != null) {
                        result = HttpUtils.readInputStream(responseStream);
                    }
                }
                // The stream and connection are released here, before the status is examined, so
                // every status branch below can return without leaving them open.
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (IOException ex) {
                        //ignore exception
                    }
                }
                if(con != null) {
                    con.disconnect();
                }
                    
                // Marks the resources as released so the finally block does not close them a
                // second time.
                httpOk = true;
                    
                if(HttpURLConnection.HTTP_OK == sc){
                    try{
                        // A declared length of 0 counts as failure, and a body shorter than the
                        // declared length is treated as truncated; -1 (unknown) passes the check
                        // and the bytes are returned as read.
                        if(cl != 0){
                            if(result.length < cl){
                                Logger.logInfo(TAG, STRINGS[13]);
                                return null;
                            }
                            return result;
                        }
                        Logger.logInfo(TAG, STRINGS[15]);
                        return null;
                    } catch (Exception ex){
                        Logger.logException(TAG, STRINGS[2], ex);
                        return null;
                    }
                }

                // Any status that reaches this point returns null at once without retrying; only
                // exceptions let the loop continue.
                if(HttpURLConnection.HTTP_BAD_REQUEST == sc){
                    Logger.logInfo(TAG, STRINGS[11] + urlString);
                    return null;
                }
                if(HttpURLConnection.HTTP_NOT_FOUND == sc){
                    Logger.logInfo(TAG, STRINGS[7] + urlString);
                    return null;
                }
                Logger.logInfo(TAG, STRINGS[14] + sc + STRINGS[8] + urlString);
                return null;
            } catch (javax.net.ssl.SSLPeerUnverifiedException ex1){
                Logger.logWarning(TAG, STRINGS[16]);
                result = null;
            } catch (Exception ex2) {
                Logger.logException(TAG, STRINGS[0], ex2);
                result = null;

                // 网络连接出现问题
            } finally {
                // The successful path has already released the stream and connection.
                if (!httpOk) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (IOException ex) {
                        }
                    }
                    if(con != null) {
                        con.disconnect();
                    }
                }
            }

            // No pause follows the last attempt.
            if (i < retryMaxCount) {
                waitTimes += waitBetweenRetry;
                // in case of the http request failed, try again
                try {
                    Thread.sleep(waitTimes);
                } catch (InterruptedException ex) {
                }
            }
        }

        // Reached only when every attempt threw, so result is null here.
        return result;
    }



}
