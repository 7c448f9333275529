package com.brasavel.capsule.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one backend setting. While it is unset, every client keeps the code's own hosts. Set to a
 * base URL such as "http://127.0.0.1:8080/" (system property {@link #PROPERTY}, or {@link #set}),
 * every backend request goes to that base instead, with the original host as the first path
 * segment: https://dev-api.example/eap/login becomes http://127.0.0.1:8080/dev-api.example/eap/login.
 * It is read on each request: OkHttp through {@link #interceptor()} (GetOkhttpClient, and the
 * Retrofit clients built on it), the ElariUtils and NextMobile transports through {@link #url}.
 */
public final class ApiHost {
    public static final String PROPERTY = "capsule.backend";

    private ApiHost() {
    }

    /** The base every backend call goes to, ending with "/", or null for the code's own hosts. */
    public static String get() {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** Points every backend at base, or back at the code's own hosts when base is null. */
    public static void set(String base) {
        if (base == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, base);
        }
    }

    /** The address url is sent to under the setting; url itself while it is unset. */
    public static String url(String url) {
        String base = get();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (base == null || parsed == null || url.startsWith(base)) {
            return url;
        }
        String query = parsed.encodedQuery();
        return base + parsed.host() + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String to = url(request.url().toString());
                if (!to.equals(request.url().toString())) {
                    request = request.newBuilder().url(to).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
