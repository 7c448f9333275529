package com.vk.maps.corendk.network

/**
 * Settings of the client that fetches what the native core asks for; without cacheParams nothing
 * is cached.
 */
internal data class NetworkParams(
    val callTimeoutMs: Long,
    val cacheParams: CacheParams? = null,
) {
    data class CacheParams(
        val directoryPath: String,
        val maxSizeBytes: Long,
    )
}
