package com.vk.maps.corendk.network

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies readWriteTimeoutMs as the read and write timeout of each call it sees; 0 or less keeps the
 * client's own.
 */
internal class TimeoutInterceptor : Interceptor {
    val readWriteTimeoutMs = AtomicLong(0)

    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = readWriteTimeoutMs.get()
        if (timeout <= 0) return chain.proceed(chain.request())
        return chain
            .withReadTimeout(timeout.toInt(), TimeUnit.MILLISECONDS)
            .withWriteTimeout(timeout.toInt(), TimeUnit.MILLISECONDS)
            .proceed(chain.request())
    }
}
