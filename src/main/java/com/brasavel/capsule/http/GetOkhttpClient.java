package com.brasavel.capsule.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client shared by BaseApi, FileApi and the Retrofit clients. Its requests follow the
 * backend setting of {@link ApiHost}.
 */
public class GetOkhttpClient {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ApiHost.interceptor())
                    .build();
        }
        return client;
    }
}
