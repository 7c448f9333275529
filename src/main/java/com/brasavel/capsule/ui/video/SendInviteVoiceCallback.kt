/*
 * Connects the voice invite request to a coroutine: onApiResult hands the success flag to the
 * suspended sendInvite and ignores the message and result. It must report once, because resuming
 * twice throws.
 */
package com.brasavel.capsule.ui.video

import com.brasavel.capsule.bean.ReturnBean
import com.brasavel.capsule.http.ApiEnum
import com.brasavel.capsule.http.BaseApi

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SendInviteVoiceCallback (
    private val continuation: Continuation<Boolean>
) : BaseApi.SampleCallback() {
    override fun onApiResult(
        success: Boolean,
        msg: String?,
        apiInt: ApiEnum?,
        result: ReturnBean<*>?,
        tag: Any?
    ) {
        continuation.resume(success)
    }
}
