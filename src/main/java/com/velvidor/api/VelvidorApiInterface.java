/*
 * Retrofit description of three server calls, each returning a one-shot Single: a device-info
 * lookup by query string, a multipart photo upload, and a location request sent as the request
 * body.
 */
package com.velvidor.api;

import com.velvidor.model.BaseResponse;
import com.velvidor.model.DevInfo;
import com.velvidor.model.LocationRequest;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VelvidorApiInterface {
    @GET("ecp/devinfo")
    Single<DevInfo> getInfo(@Query("man_id") String manId, @Query("ApiKey") String apiKey, @Query("token") String token);

    /**
     * The file travels in contentPart and the ApiKey as its own form part, while man_id, token and
     * dev_type go in the query string, the same query layout FileHelper builds by hand.
     */
    @POST("save_post/3")
    @Multipart
    Single<BaseResponse> savePhoto(@Part MultipartBody.Part contentPart,
                                 @Part("ApiKey") RequestBody apikey,
                                 @Query("man_id") String manId,
                                 @Query("token") String token,
                                 @Query("dev_type") String devType);

    @POST("ecp/getlocation")
    Single<BaseResponse> getLocation(@Body LocationRequest request);

}
