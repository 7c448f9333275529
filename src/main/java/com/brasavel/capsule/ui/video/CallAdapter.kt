package com.brasavel.capsule.ui.video

import com.brasavel.capsule.base.App

/**
 * The signalling of a call: sends, cancels, accepts and rejects the invitation, and tells its
 * [AdapterListener] what the other side does.
 */
interface CallAdapter {

    /** Events of the invitation; each does nothing unless overridden. */
    interface AdapterListener {

        fun onInvitationReceive(channelId: String) {}

        fun onInvitationCancel() {}

        fun onInviteReject() {}

        fun onInviteFail(reason: String?) {}
    }

    /** True when the invitation went out. */
    suspend fun sendInvite(): Boolean

    fun cancelInvite()

    fun acceptInvite()

    fun rejectInvite()

    fun leaveChat()

    fun setInviteListener(listener: AdapterListener?)

    fun clean()

    /** The id of the logged-in user, who makes or takes the call. */
    fun getMemberId(): Long = App.getUser(App.appContext).id.toLong()
}

val CallAdapter.memberId: Long
    get() = getMemberId()

typealias AdapterListener = CallAdapter.AdapterListener
