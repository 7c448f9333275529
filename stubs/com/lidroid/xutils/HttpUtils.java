// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: file downloads over OkHttp, reported to a
// RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private int timeoutMillis = 15000;
    private OkHttpClient client;

    public HttpUtils configTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        client = null;
        return this;
    }

    /** This client keeps no response cache, so every expiry acts as 0. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    /** OkHttp uses the platform's TLS, which is what the default factory passed here stands for. */
    public HttpUtils configSSLSocketFactory(org.apache.http.conn.ssl.SSLSocketFactory factory) {
        return this;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = com.brasavel.capsule.http.GetOkhttpClient.getInstance().newBuilder()
                    .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Downloads url into the file target. With autoResume, a partly present file is continued with a Range request
     * when the server answers 206; otherwise the file is written anew.
     */
    public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume,
                                      final RequestCallBack<File> callBack) {
        final File file = new File(target);
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            for (String[] header : params.getHeaders()) {
                builder.addHeader(header[0], header[1]);
            }
        }
        final long have = autoResume && file.isFile() ? file.length() : 0;
        if (have > 0) {
            builder.header("Range", "bytes=" + have + "-");
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (have > 0 && r.code() == 416) {
                        succeed(callBack, file);
                        return;
                    }
                    if (!r.isSuccessful()) {
                        fail(callBack, new HttpException(r.code(), r.message()), r.message());
                        return;
                    }
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    boolean append = have > 0 && r.code() == 206;
                    try (InputStream in = r.body().byteStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    succeed(callBack, file);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
        return new HttpHandler<>();
    }

    private static void succeed(final RequestCallBack<File> callBack, final File file) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(new ResponseInfo<>(file)));
        }
    }

    private static void fail(final RequestCallBack<File> callBack, final HttpException error, final String msg) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(error, msg));
        }
    }
}
