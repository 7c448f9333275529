package com.brasavel.capsule.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Static helpers shared by the API classes. init must run before any OkHttp request, because
 * OkHttp rejects a null header value and app_id is sent on every request.
 */
public class BaseApi {
	/**
	 * Milliseconds. It applies only to the xUtils client built in getHttp.
	 */
	private static final int TIMEOUT = 20000;
	private static HttpUtils httpUtils;
	private static String appId;
	
	public static final int NORMAL_API 						=  0;
	public static final int FILE_API 						=  1;
	public static final int OTHER_API 						= -1;
	
	public static final String HASREGITER 					= "20001";
	public static final String NOHASMEMBER 					= "20002";
	public static final String HAS_INVITATION 				= "30002";
	
	
	public static void init(Context ctx) {
		appId = ctx.getPackageName();
	}
	
	/**
	 * Lazily builds one shared xUtils client. Both cache expiries are 0, so responses are not
	 * served from its cache.
	 */
	protected static HttpUtils getHttp() {
	    if (httpUtils == null) {
	        httpUtils = new HttpUtils();
	        httpUtils.configTimeout(TIMEOUT);
	        httpUtils.configCurrentHttpCacheExpiry(0);
	        httpUtils.configDefaultHttpCacheExpiry(0);
			httpUtils.configSSLSocketFactory(SSLSocketFactory.getSocketFactory());
	    }
	    return httpUtils;
	}

	private static SSLContext getSSLContext() {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Uses the platform's default trust managers
			sslContext.init(null, null, new SecureRandom());
			return sslContext;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The app_id header is added only when init has set a non-empty package name.
	 */
	protected static RequestParams createRequestParams() {
		RequestParams requestParams = new RequestParams();
		if (!TextUtils.isEmpty(appId)) {
			requestParams.addHeader("app_id", appId);
		}
		return requestParams;
	}
	
	/**
	 * Builds an OkHttp GET or POST for apiInt and enqueues it. The outcome reaches callback
	 * through StringCallback.
	 */
	protected static void doRequest(ApiEnum apiInt, Map<String, Object> params, 
			Callback callback, Object tag) {
		// Null params end the call here with no request and no callback at all, not even
		// onComplete.
		if (params == null) {
			return;
		}
		Request request = null;
		StringBuilder builder = new StringBuilder(apiInt.getUrl());
		if (apiInt.getMethod() == HttpRequest.HttpMethod.GET) {
			Iterator<Entry<String, Object>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				// The query starts with '?' unless the URL already holds one. For example, base
				// "/p" with {a=1, b="x y"} becomes "/p?a=1&b=x+y", in the map's iteration order.
				// Values must be non-null, since toString is called on each.
				if (builder.toString().contains("?")) {
					builder.append(String.format("&%s=%s", 
							encode(entry.getKey()), encode(entry.getValue().toString())));
				} else {
					builder.append(String.format("?%s=%s", 
							encode(entry.getKey()), encode(entry.getValue().toString())));
				}
			}

			// Every header value must be non-null, so init and the App getters must be ready
			// before this runs.
			request = new Request.Builder()
					.url(builder.toString())
					.addHeader("app_id", appId)
					.addHeader("client_id", "YOUR_CLIENT_ID")
					.addHeader("version", App.getVersion())
					.addHeader("Authorization", "Bearer " + App.getAuthorization())
					.addHeader("lang", App.getLang())
					.addHeader("timezone", App.getTimezone())
					.build();
		} else if (apiInt.getMethod() == HttpRequest.HttpMethod.POST) {
			try {
				FormBody.Builder formBuilder = new FormBody.Builder();
				Iterator<Entry<String, Object>> it = params.entrySet().iterator();

				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();
					formBuilder.add(entry.getKey(), entry.getValue().toString());
				}

				// The login request carries only app_id, with no bearer token, client, version,
				// lang or timezone headers.
				if (apiInt == ApiEnum.OAUTH2_LOGIN) {
					formBuilder.build();
					request = new Request.Builder()
							.url(builder.toString())
							.addHeader("app_id", appId)
							.post(formBuilder.build())
							.build();
				} else {
					request = new Request.Builder()
							.url(builder.toString())
							.addHeader("app_id", appId)
							.addHeader("client_id", "YOUR_CLIENT_ID")
							.addHeader("version", App.getVersion())
							.addHeader("Authorization", "Bearer " + App.getAuthorization())
							.addHeader("lang", App.getLang())
							.addHeader("timezone", App.getTimezone())
							.post(formBuilder.build())
							.build();
				}
			} catch (Exception e) {
				// Errors while building are printed here and rethrown as a NullPointerException
				// whose cause is the original error.
				e.printStackTrace();
				throw (NullPointerException) new NullPointerException("Request null:"
						+ apiInt.getMethod().name() + " for API:" + apiInt.name()).initCause(e);
			}
		} else {
			// Only GET and POST are supported; any other method fails before anything is sent.
			throw new UnsupportedOperationException("Unsupport method:" + apiInt.getMethod().name() 
					+ " for API:" + apiInt.name());
		}
		if (request == null) {
			throw new NullPointerException("Request null:" + apiInt.getMethod().name() 
					+ " for API:" + apiInt.name());
		}

		// Enqueue is asynchronous, so doRequest returns before any callback runs.
		GetOkhttpClient.getInstance()
				.newCall(request)
				.enqueue(new StringCallback(callback, apiInt, tag));
	}
	
	/**
	 * Form-style UTF-8 encoding, so a space becomes '+'. UTF-8 is a required charset in Java, so
	 * the raw fallback below is not reached in practice.
	 */
	private static String encode(String param) {
	    try {
	        return URLEncoder.encode(param,"UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
	    return param;
	}
	
	private static String generateTag(int depth) {
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		if (depth >= 0 && depth < ste.length) {
			StackTraceElement s = ste[depth];
			String className = s.getClassName();
			return String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), 
					s.getMethodName(), s.getLineNumber());
		} else {
			return BaseApi.class.getSimpleName();
		}
	}
	
	/**
	 * Success means a ReturnBean whose code is exactly the string "1". A null result, another type
	 * or any other code gives false.
	 */
	public static boolean isSuccessResult(Object object) {
		if (object != null && object instanceof ReturnBean) {
			ReturnBean bean = (ReturnBean) object;
			return "1".equals(bean.getCode());
		} 
		return false;
	}

	public static void postMultipart(ApiEnum apiInt, Map<String, Object> params,
									 Callback callback, String filePath, Object tag) {
		File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
		// With no path, or a path to a missing file, this sends a plain form POST. That branch
		// iterates params without a null check, unlike the multipart branch.
		if (file == null || !file.exists()) {
			Request request = null;
			try {
				FormBody.Builder formBuilder = new FormBody.Builder();

				Iterator<Entry<String, Object>> it = params.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();
					formBuilder.add(entry.getKey(), entry.getValue().toString());
				}

				request = new Request.Builder()
						.url(apiInt.getUrl())
						.addHeader("app_id", appId)
						.addHeader("client_id", "YOUR_CLIENT_ID")
						.addHeader("version", App.getVersion())
						.addHeader("Authorization", "Bearer " + App.getAuthorization())
						.addHeader("lang", App.getLang())
						.addHeader("timezone", App.getTimezone())
						.post(formBuilder.build())
						.build();
			} catch (Exception e) {
				e.printStackTrace();
				throw (NullPointerException) new NullPointerException("Request null:" + apiInt.getMethod().name()
						+ " for API:" + apiInt.name()).initCause(e);
			}
			if (request == null) {
				throw new NullPointerException("Request null:" + apiInt.getMethod().name()
						+ " for API:" + apiInt.name());
			}

			GetOkhttpClient.getInstance()
					.newCall(request)
					.enqueue(new StringCallback(callback, apiInt, tag));
		} else {
			MultipartBody.Builder builder = new MultipartBody.Builder();

			if (params != null) {
				Iterator<Entry<String, Object>> it = params.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();
					builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
				}
			}

			// The file is streamed as application/octet-stream under the form field "file", after
			// the other parameters.
			RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
			MultipartBody multipartBody = builder.setType(MultipartBody.FORM)
					.addFormDataPart("file", file.getName(), body)
					.build();

			Request request = new Request.Builder()
					.url(apiInt.getUrl())
					.post(multipartBody)
					.addHeader("app_id", appId)
					.addHeader("client_id", "YOUR_CLIENT_ID")
					.addHeader("version", App.getVersion())
					.addHeader("Authorization", "Bearer " + App.getAuthorization())
					.addHeader("lang", App.getLang())
					.addHeader("timezone", App.getTimezone())
					.build();

			GetOkhttpClient.getInstance()
					.newCall(request)
					.enqueue(new StringCallback(callback, apiInt, tag));
		}
	}

	/**
	 * Bridges OkHttp responses to {@link Callback}, posting the results to the main thread.
	 */
	public static class StringCallback implements okhttp3.Callback {
		private Callback callback;
		private ApiEnum apiInt;
		private Object tag;

		public StringCallback(Callback callback, ApiEnum apiInt) {
			this.callback = callback;
			this.apiInt = apiInt;
		}

		public StringCallback(Callback callback, ApiEnum apiInt, Object tag) {
			this(callback, apiInt);
			this.tag = tag;
		}

		@Override
		public void onFailure(Call call, final IOException e) {
			// The handler is bound to the main looper, and results are handed to callback through
			// it.
			Handler handler = new Handler(Looper.getMainLooper());
			if (Looper.myLooper() != Looper.getMainLooper()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(e, apiInt, tag);
					}
				});
			}
			// onComplete is posted through the same handler, so it runs after the posted onFailure.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onComplete(apiInt, tag);
				}
			});
		}

		@Override
		public void onResponse(Call call, final Response response) {
			Handler handler = new Handler(Looper.getMainLooper());
			try {
				if (response.isSuccessful()) {
					// string() reads and consumes the whole body on this thread, so the posted
					// runnables use only the captured result.
					final String result = response.body().string();
					final Type type = apiInt.getTypeToken().getType();
					// A String type token, whose toString is "class java.lang.String", means the
					// raw body is delivered without JSON parsing.
					if (type != null && !"class java.lang.String".equals(type.toString())) {
						if (Looper.myLooper() != Looper.getMainLooper()) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									// The file host answers with a raw string instead of JSON
									if (App.REAL_FILE_HOST.equals(apiInt.getUrl())) {
										callback.onSuccess(result, apiInt, tag);
									} else {
										callback.onSuccess(JsonUtil.toBean(result, type), apiInt, tag);
									}
									if (response.body() != null) {
										response.body().close();
									}
								}
							});
						}
					} else if (Looper.myLooper() != Looper.getMainLooper()) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(result, apiInt, tag);
							}
						});
					}
				} else if (Looper.myLooper() != Looper.getMainLooper()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A non-2xx status is reported as an IllegalStateException with the
							// message "code,message", for example "404,Not Found".
							callback.onFailure(new IllegalStateException(response.code() + ","
									+ response.message()), apiInt, tag);
							if (response.body() != null) {
								response.body().close();
							}
						}
					});
				}
			} catch (final Exception e) {
				if (Looper.myLooper() != Looper.getMainLooper()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(e, apiInt, tag);
							if (response.body() != null) {
								response.body().close();
							}
						}
					});
				}
			}
			// As in onFailure, onComplete is posted through the handler, after the posted
			// callbacks.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onComplete(apiInt, tag);
				}
			});
		}
	}

	/**
	 * Use this interface if you need all callback events. 
	 *
	 */
	public interface Callback {
		/**
		 * If your call ends with no errors, this method will be called.
		 *
		 * @param result Object
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		default void onSuccess(Object result, ApiEnum apiInt, Object tag) {
		}
		
		/**
		 * If your call throws any exception, this method will be called.
		 * 
		 * @param exception Exception
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		default void onFailure(Exception exception, ApiEnum apiInt, Object tag) {
		}
		
		/**
		 * Called when the call has finished, regardless that the call 
		 * is successful or throws an exception.
		 * 
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		default void onComplete(ApiEnum apiInt, Object tag) {
		}
	}
	
	/**
	 * An abstract class showing only the success information to the user. 
	 * Any other details will be thrown out.
	 * 
	 *
	 */
	public static abstract class SampleCallback implements Callback {
		
		public void onFailure(HttpException exception, ApiEnum apiInt, Object tag) {
			onApiResult(false, exception.getMessage(), apiInt, null, tag);
		}

		@Override
		public void onFailure(Exception exception, ApiEnum apiInt, Object tag) {
			onApiResult(false, exception.getMessage(), apiInt, null, tag);
		}
		
		@Override
		public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
			if (isSuccessResult(result)) {
				ReturnBean<?> bean = (ReturnBean<?>) result;
				onApiResult(true, bean.getMessage(), apiInt, bean, tag);
			} else if(result != null) {
				// A non-null result that is not a success must still be a ReturnBean, because any
				// other type throws ClassCastException here.
				ReturnBean<?> bean = (ReturnBean<?>) result;
				onApiResult(false, bean.getMessage(), apiInt, bean, tag);
			} else {
				// A null result is reported as a failure with the message "Json Error" and a null
				// bean.
				onApiResult(false, "Json Error", apiInt, (ReturnBean<?>) result, tag);
			}
		}
		/**
		 * Notify the result of API call. You can show the result in your UI
		 * @param isSuccess boolean, true stands for success
		 * @param msgValue String, description message of this call
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param retBean the bean contains the data of API call result
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		public abstract void onApiResult(boolean isSuccess, String msgValue, ApiEnum apiInt, 
				ReturnBean<?> retBean, Object tag);
	}
	
	/**
	 * Use this interface if you need to notify the files' downloading or
	 * uploading progress in time.
	 * 
	 * Note: This interface is not suggested to use if your downloading or uploading
	 * speed is quite fast, or it will cause many UI invalidations which could
	 * make application slower.
	 *
	 */
	public interface AdvancedCallback extends Callback {
		/**
		 * Notify the downloading/uploading progress values.
		 * 
		 * @param total long, the total file length
		 * @param current long, the current file length 
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		void onLoading(long total, long current, ApiEnum apiInt, Object tag);
		/**
		 * This callback will be the first one in your call.
		 * 
		 * @param apiInt ApiEnum, it indicates which interface this call is related
		 * @param tag Object, the user-defined tag which has been set in API call
		 */
		void onStart(ApiEnum apiInt, Object tag);
	}
}
