package com.velvidor.api;

import com.brasavel.capsule.http.GetOkhttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the Velvidor (KidGram) calls, on the shared OkHttp client, so the backend
 * setting of ApiHost applies.
 */
public class VelvidorApi {
    /** The vendor's telegram host, ElariApi.TELEGRAM_BASE_URL, whose ecp paths these are. */
    public static final String BASE_URL = "https://apps-api.example/";
    private static VelvidorApi instance;
    private final VelvidorApiInterface apiInterface;

    private VelvidorApi() {
        apiInterface = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(GetOkhttpClient.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VelvidorApiInterface.class);
    }

    public static synchronized VelvidorApi getInstance() {
        if (instance == null) {
            instance = new VelvidorApi();
        }
        return instance;
    }

    public VelvidorApiInterface getApexInterface() {
        return apiInterface;
    }
}
