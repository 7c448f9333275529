package com.vk.maps.corendk.network

/**
 * One request of the native core. queryParams and queryHeaders hold name/value pairs one after the
 * other; httpMethod is a HttpMethodValue code.
 */
internal class NetworkRequest(
    val url: String,
    val httpMethod: Int,
    val queryParams: Array<String>?,
    val queryHeaders: Array<String>?,
    val body: ByteArray?,
    val readWriteTimeoutMs: Long,
)
