/*
 * Declares the native callbacks, loaded from core-native-sdk on first use, that deliver each
 * request's outcome keyed by payload pointer.
 */
package com.vk.maps.corendk.network

internal object Bridge {
    init {
        System.loadLibrary("core-native-sdk")
    }

    @JvmStatic
    external fun nativeRequestSuccess(payloadPtr: Long, result: ByteArray)

    @JvmStatic
    external fun nativeRequestFailed(payloadPtr: Long, errorMessage: String, responseCode: Int)

    @JvmStatic
    external fun nativeRequestCanceled(payloadPtr: Long)
}
