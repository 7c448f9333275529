package com.vk.maps.corendk.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the timeout each request carries as its Long tag as that call's read and write timeout;
 * none, or 0 or less, keeps the client's own.
 */
internal class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = chain.request().tag(Long::class.javaObjectType) ?: 0L
        if (timeout <= 0) return chain.proceed(chain.request())
        return chain
            .withReadTimeout(timeout.toInt(), TimeUnit.MILLISECONDS)
            .withWriteTimeout(timeout.toInt(), TimeUnit.MILLISECONDS)
            .proceed(chain.request())
    }
}
