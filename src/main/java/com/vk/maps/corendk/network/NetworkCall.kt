/*
 * Wraps an OkHttp call and reports its single outcome to native code through Bridge, tagged with
 * the payload pointer it was created with. resume enqueues the call with this object as the
 * callback, and cancel aborts it. After a cancel, either callback reports a cancellation instead
 * of a failure or data.
 */
package com.vk.maps.corendk.network

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class NetworkCall(val call: Call, private val payloadPtr: Long) : Callback {

    fun resume() {
        call.enqueue(this)
    }

    fun cancel() {
        call.cancel()
    }

    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled()) {
            Bridge.nativeRequestCanceled(payloadPtr)
        } else {
            Bridge.nativeRequestFailed(payloadPtr, e.message ?: e.toString(), 0)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Checked before the body is read, so a call canceled after its headers arrived delivers
        // no data.
        if (call.isCanceled()) {
            Bridge.nativeRequestCanceled(payloadPtr)
            return
        }

        // use closes the response after whichever branch runs.
        response.use {
            if (!response.isSuccessful) {
                // A non-2xx status such as 404 is passed through as responseCode, while transport
                // errors and null bodies report 0.
                Bridge.nativeRequestFailed(payloadPtr, "Unexpected response code " + response.message, response.code)
            } else {
                response.body?.let {
                    try {
                        val bytesArray = it.bytes()
                        Bridge.nativeRequestSuccess(payloadPtr, bytesArray)
                    } catch (e: Throwable) {
                        // A failure while reading the body is reported as a cancellation
                        Bridge.nativeRequestCanceled(payloadPtr)
                    }
                } ?: run {
                    Bridge.nativeRequestFailed(payloadPtr, "Response body is null", 0)
                }
            }
        }
    }
}
