/*
 * Moves files between the device and the server through the BaseApi callbacks. The upload builds a
 * multipart form and sends it on the shared OkHttp client, so its results reach the caller on the
 * main thread through StringCallback. One download overload hands the work to the xUtils HttpUtils
 * from getHttp and adapts its events with DownCallback. The other streams the OkHttp response body
 * to disk itself and reports straight from OkHttp's callback thread.
 */
package com.brasavel.capsule.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brasavel.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileApi extends BaseApi{
	
	public static final void uploadFileAsync(final Callback callback, String path, Object tag) {
		try {
			File file = new File(path);
			// The form carries a fixed "token" field followed by the file part. No URL parameters
			// or BaseApi headers are added.
			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);
			builder.addFormDataPart("token", "YOUR_UPLOAD_TOKEN");
			// The file goes in the "file" field as application/octet-stream, named after its last
			// path segment.
			builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
			MultipartBody multipartBody = builder.build();
			ApiEnum apiInt = ApiEnum.UPLOAD_FILE;
			Request request = new Request.Builder()
					.url(apiInt.getUrl())
					.post(multipartBody)
					.build();
			GetOkhttpClient.getInstance()
					.newCall(request)
					.enqueue(new StringCallback(callback, apiInt, tag));
		} catch (Exception e) {
			// Errors while building or enqueuing are only printed, and the callback gets no call
			// at all.
			e.printStackTrace();
		}
	}

	public static final HttpHandler<File> downloadFile(final Callback callback, String url, String target) {
		// The url doubles as the tag, so DownCallback reports the download URL as the tag of its
		// success or failure.
		return getHttp().download(url, target, createRequestParams(), true, 
				new DownCallback(callback, ApiEnum.DOWNLOAD_FILE, url));
	}
	
	public static void downloadFile(final Callback callback, String url, final String path, final Object tag) {
		Request request = new Request.Builder()
				.url(url)
				.build();
		GetOkhttpClient.getInstance()
				.newCall(request)
				.enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// Runs on OkHttp's thread, not posted to the main thread, and no
						// onComplete follows here or after success.
						callback.onFailure(e, ApiEnum.DOWNLOAD_FILE, tag);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {

						byte[] buf = new byte[2048];
						int len = 0;
						InputStream is = null;
						FileOutputStream fos = null;
						try {
							is = response.body().byteStream();
							if (!response.isSuccessful()) {
								throw new IOException("HTTP " + response.code());
							}
							response.body().contentLength();
							File file = new File(path);
							// A missing parent folder is created through Utility before the file
							// is opened for writing.
							if (!file.getParentFile().exists()) {
								Utility.createFolder(file.getParentFile().getPath());
							}
							fos = new FileOutputStream(file);
							// Copies the body in 2048-byte chunks until read returns -1.
							while ((len = is.read(buf)) != -1) {
								fos.write(buf, 0, len);
							}
							fos.flush();
							// The success result is the absolute path of the written file, not its
							// contents.
							callback.onSuccess(file.getAbsolutePath(), ApiEnum.DOWNLOAD_FILE, tag);
						} catch (Exception e) {
							// A non-2xx status, a write error or a folder error lands here, and a
							// partly written file is left on disk.
							callback.onFailure(e, ApiEnum.DOWNLOAD_FILE, tag);
						} finally {
							if (is != null) {
								try {
									is.close();
								} catch (IOException e) {
								}
							}
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
								}
							}
						}
					}
				});
	 }
	
	private static String generateTag(int depth) {
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		if (depth >= 0 && depth < ste.length) {
			StackTraceElement s = ste[depth];
			String className = s.getClassName();
			return String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), 
					s.getMethodName(), s.getLineNumber());
		} else {
			return FileApi.class.getSimpleName();
		}
	}
	
	/**
	 * Passes xUtils' string result and HttpException to Callback, together with its own apiInt and
	 * tag.
	 */
	private static class UploadCallback extends RequestCallBack<String> {
		private Callback callback;
		private ApiEnum apiInt;
		private Object tag;
		
		public UploadCallback(Callback callback, ApiEnum apiInt, Object tag) {
			this.callback = callback;
			this.apiInt = apiInt;
			this.tag = tag;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			callback.onSuccess(responseInfo.result, apiInt, tag);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			callback.onFailure(error, apiInt, tag);
		}
	}
	
	private static class DownCallback extends RequestCallBack<File> {
		private Callback callback;
		private ApiEnum apiInt;
		private Object tag;
		
		public DownCallback(Callback callback, ApiEnum apiInt, Object tag) {
			this.callback = callback;
			this.apiInt = apiInt;
			this.tag = tag;
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			callback.onFailure(error, apiInt, tag);
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			// Success delivers the absolute path of the downloaded file as the result.
			callback.onSuccess(responseInfo.result.getAbsolutePath(), apiInt, tag);
		}
	}
}
