/*
 * Turns native request descriptions into OkHttp calls and returns them as NetworkCall objects,
 * which do not start until resumed. One shared client holds the interceptor, the call and connect
 * timeouts, and an optional disk cache taken from the params. For each request, the URL is
 * validated, query pairs and headers are appended, a method and body are chosen from the integer
 * code, and a per-request read/write timeout is attached. An invalid URL is reported to native
 * code at once and yields null.
 */
package com.vk.maps.corendk.network

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class NetworkService(networkParams: NetworkParams) {
    private val timeoutInterceptor = TimeoutInterceptor()
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(timeoutInterceptor)
        .callTimeout(networkParams.callTimeoutMs, TimeUnit.MILLISECONDS)
        .connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .also { builder ->
            networkParams.cacheParams?.let {
                builder.cache(
                    Cache(
                        directory = File(it.directoryPath),
                        maxSize = it.maxSizeBytes
                    )
                )
            }
        }
        .build()

    fun makeNetworkRequest(networkRequest: NetworkRequest, payloadPtr: Long): NetworkCall? {
        val url = networkRequest.url.toHttpUrlOrNull()

        if (url == null) {
            Bridge.nativeRequestFailed(payloadPtr, "Incorrect URL", 0)
            return null
        }

        val urlBuilder = url.newBuilder()

        networkRequest.queryParams?.let {
            // Parameters arrive as a flat name/value array, so the length must be even:
            // ["q","x","n","5"] adds q=x and n=5.
            for (i in it.indices step 2) {
                urlBuilder.addQueryParameter(it[i], it[i + 1])
            }
        }

        val urlWithParams = urlBuilder.build()

        val requestBuilder = Request.Builder().url(urlWithParams)

        networkRequest.queryHeaders?.let {
            for (i in it.indices step 2) {
                // header replaces an earlier value with the same name, so a repeated name keeps
                // its last value.
                requestBuilder.header(it[i], it[i + 1])
            }
        }

        // Unknown method codes arrive here as Get through fromInt.
        when (HttpMethodValue.fromInt(networkRequest.httpMethod)) {
            HttpMethodValue.Get -> requestBuilder.get()
            HttpMethodValue.Post -> {
                // With no body, no method is set, and the request keeps the builder's default GET.
                networkRequest.body?.let { requestBuilder.post(it.toRequestBody()) }
            }
            HttpMethodValue.Put -> {
                networkRequest.body?.let { requestBuilder.put(it.toRequestBody()) }
            }
            HttpMethodValue.Delete -> {
                requestBuilder.delete(networkRequest.body?.toRequestBody())
            }
            HttpMethodValue.Head -> requestBuilder.head()
            HttpMethodValue.Patch -> {
                networkRequest.body?.let { requestBuilder.patch(it.toRequestBody()) }
            }
        }

        // Carried by the request itself, so each call keeps its own read/write timeout.
        requestBuilder.tag(Long::class.javaObjectType, networkRequest.readWriteTimeoutMs)

        val request = requestBuilder.build()
        // The call is only created here; NetworkCall.resume enqueues it.
        val call = client.newCall(request)

        return NetworkCall(call, payloadPtr)
    }

    companion object {
        private const val DEFAULT_CONNECT_TIMEOUT_SECONDS = 30L
    }
}
