package com.evvirio.api;

import com.brasavel.capsule.http.GetOkhttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the Apex watch server, on the shared OkHttp client, so the backend
 * setting of ApiHost applies.
 */
public class ApexApi {
    public static final String BASE_URL = "https://apex-api.example/";
    /** The AppId every Apex request carries. */
    public static final String APEX_APP_ID = "YOUR_APEX_APP_ID";
    private static ApexApi instance;
    private final ApexApiInterface apexInterface;

    private ApexApi() {
        apexInterface = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(GetOkhttpClient.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApexApiInterface.class);
    }

    public static synchronized ApexApi getInstance() {
        if (instance == null) {
            instance = new ApexApi();
        }
        return instance;
    }

    public ApexApiInterface getApexInterface() {
        return apexInterface;
    }
}
