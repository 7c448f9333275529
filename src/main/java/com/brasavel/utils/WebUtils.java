package com.brasavel.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebUtils {

    private WebUtils() {
    }

    /**
     * POSTs an empty body to the URL and returns the answer's text; null when the call fails, is
     * not answered with a success within timeoutSeconds, or has no body. Call it off the main
     * thread.
     */
    public static String httpPost(String url, int timeoutSeconds) {
        OkHttpClient client = com.brasavel.capsule.http.GetOkhttpClient.getInstance().newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(new byte[0], null)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
