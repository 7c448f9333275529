/*
 * Connects a call screen to Agora RTM call signalling by putting the CallAdapter operations over
 * one RtmClient and its RtmCallManager. init creates the client and logs in, and only a successful
 * login installs the call event listener and stores clientManager, so the invite methods do
 * nothing or return false before that. Outgoing calls first post an HTTP video request and only
 * then send an RTM invitation, whose outcome comes back through AdapterListener. Incoming
 * invitations are kept in remoteInvitation for later accept or reject, and clean tears down the
 * client so init must run again.
 */
package com.brasavel.capsule.ui.video

import android.util.Log

import com.brasavel.capsule.base.App
import com.brasavel.capsule.bean.HolderBean
import com.brasavel.capsule.bean.ReturnBean
import com.brasavel.capsule.constants.Extras
import com.brasavel.capsule.http.ApiEnum
import com.brasavel.capsule.http.BaseApi
import com.brasavel.capsule.http.SWHttpApi

import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class AgoraAdapter : CallAdapter {

    /**
     * Source of the callee's imei and holderId in sendInvite; while null, sendInvite returns
     * false.
     */
    private var holder: HolderBean? = null
    private var callType = Extras.VIDEO_CALL
    /**
     * Copied onto every outgoing invitation; it may stay null.
     */
    private var channelId: String? = null
    /**
     * Set only in the login success callback and cleared by clean, so a non-null value means the
     * client is logged in and listening for call events.
     */
    var clientManager: RtmCallManager? = null
    var client: RtmClient? = null
    var localInvitation: LocalInvitation? = null
    var remoteInvitation: RemoteInvitation? = null
    /**
     * Set only while rejectInvite waits for an invitation that has not arrived yet; when non-null,
     * the receive handler resumes it instead of telling the listener.
     */
    var rejectCont: Continuation<Unit>? = null
    var adapterListener: AdapterListener? = null

    /**
     * Returns immediately with the adapter, while login finishes later on the SDK callback, so the
     * caller must wait for initCallback(true) before inviting. Each call builds a new client and
     * does not release any earlier one.
     */
    fun init(
        holder: HolderBean,
        callType: Int,
        channelId: String?,
        initCallback: ((Boolean) -> Unit)?
    ): AgoraAdapter {
        this.holder = holder
        this.channelId = channelId
        this.callType = callType

        val rtmClient = RtmClient.createInstance(
            App.appContext,
            "YOUR_AGORA_APP_ID",
            ClientListener()
        )
        client = rtmClient
        // Logs in with a null token and uses the current user's mobile number as the RTM user id.
        rtmClient.login(
            null,
            App.getUser(App.appContext).mobile,
            object : ResultCallback<Void> {
                override fun onSuccess(unused: Void?) {
                    Log.d("RtmClient", "onLoginSuccess")
                    val rtmCallManager = rtmClient.rtmCallManager
                    // The anonymous subclass calls super to keep EventListener's logging, then
                    // adds the adapter's behaviour; it can reach adapter fields because it closes
                    // over this adapter.
                    rtmCallManager.setEventListener(object : EventListener() {

                        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
                            super.onRemoteInvitationCanceled(invitation)
                            adapterListener?.onInvitationCancel()
                        }

                        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
                            super.onRemoteInvitationReceived(invitation)
                            // Stored before branching so that a waiting rejectInvite finds it when
                            // it resumes.
                            remoteInvitation = invitation
                            if (rejectCont != null) {
                                rejectCont?.resume(Unit)
                            } else {
                                // An invitation with no channelId is stored but the listener is
                                // not told about it.
                                invitation?.channelId?.apply {
                                    adapterListener?.onInvitationReceive(this)
                                }
                            }
                        }

                        override fun onLocalInvitationRefused(
                            invitation: LocalInvitation?,
                            response: String?
                        ) {
                            super.onLocalInvitationRefused(invitation, response)
                            adapterListener?.onInviteReject()
                        }

                        override fun onLocalInvitationFailure(
                            invitation: LocalInvitation?,
                            errorCode: Int
                        ) {
                            super.onLocalInvitationFailure(invitation, errorCode)
                            // Maps SDK failure codes 1 to 4 to readable labels; any other code
                            // reaches onInviteFail as null.
                            val type = when (errorCode) {
                                1 -> "offline"
                                2 -> "no response"
                                3 -> "invite expire"
                                4 -> "need login"
                                else -> null
                            }
                            adapterListener?.onInviteFail(type)
                        }
                    })
                    // Assigned after the listener is installed, so nothing can invite through a
                    // manager that does not yet forward events.
                    clientManager = rtmCallManager
                    initCallback?.invoke(true)
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    Log.d("RtmClient", "onLoginFailure")
                    initCallback?.invoke(false)
                }
            })
        return this
    }

    /**
     * Returns true only when both the HTTP request and the RTM send succeed. The invitation is
     * addressed to holder.imei as the peer id.
     */
    override suspend fun sendInvite(): Boolean {
        val clientManager = clientManager ?: return false
        val id = holder?.imei ?: return false
        val holderId = holder?.holderId ?: return false
        val invitation = clientManager.createLocalInvitation(id)
        invitation.channelId = channelId
        // suspendCoroutine wraps the callback-based API, and the result waits for onApiResult to
        // resume it with the request's success flag.
        val sendHttp = suspendCoroutine<Boolean> {
            SWHttpApi.sendVideoRequest(object : BaseApi.SampleCallback() {
                override fun onApiResult(
                    success: Boolean,
                    msg: String?,
                    apiInt: ApiEnum?,
                    result: ReturnBean<*>?,
                    tag: Any?
                ) {
                    it.resume(success)
                }
            }, holderId, getMemberId())
        }
        // A failed HTTP request stops here, so no RTM invitation is sent and localInvitation keeps
        // its old value.
        if (!sendHttp) {
            return false
        }
        return suspendCoroutine {
            clientManager.sendLocalInvitation(invitation, getResultCallback { success ->
                if (success) {
                    // Kept only after a successful send, so cancelInvite can cancel only an
                    // invitation that was actually delivered to the SDK.
                    localInvitation = invitation
                }
                it.resume(success)
            })
        }
    }

    /**
     * With a stored invitation this refuses it at once. Otherwise it waits in the background for
     * the next one, which can then be refused without ever reaching the listener.
     */
    override fun rejectInvite() {
        val invitation = remoteInvitation
        if (invitation != null) {
            clientManager?.refuseRemoteInvitation(
                invitation,
                getResultCallback("rejectInvite")
            )
        } else {
            // No invitation yet: wait up to 30 seconds for one to arrive, then reject it
            CoroutineScope(Dispatchers.IO).launch {
                // On timeout the block is dropped and the suspension is cancelled, which runs
                // invokeOnCancellation and clears rejectCont, so later invitations go to the
                // listener again.
                withTimeoutOrNull(30.seconds) {
                    suspendCancellableCoroutine<Unit> {
                        rejectCont = it
                        it.invokeOnCancellation { rejectCont = null }
                    }
                    if (remoteInvitation != null) {
                        // Recursion now takes the first branch because remoteInvitation was set
                        // before the resume; clean then logs out and releases the client.
                        rejectInvite()
                        clean()
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless an invitation has been received and the client is still logged in.
     */
    override fun acceptInvite() {
        remoteInvitation?.apply {
            clientManager?.acceptRemoteInvitation(
                this,
                getResultCallback("acceptInvite")
            )
        }
    }

    override fun cancelInvite() {
        localInvitation?.apply {
            clientManager?.cancelLocalInvitation(this, getResultCallback("cancelInvite"))
        }
    }

    override fun leaveChat() {

    }

    override fun setInviteListener(listener: AdapterListener?) {
        adapterListener = listener
    }

    /**
     * Logout is requested before release, and its result is only logged. localInvitation and
     * remoteInvitation are not reset here.
     */
    override fun clean() {
        client?.logout(getResultCallback("clientLogout"))
        client?.release()
        client = null
        clientManager = null
    }

    /**
     * Turns an SDK ResultCallback into a Boolean callback, true on onSuccess and false on
     * onFailure. A null tag turns off logging and a null onResult makes the call fire-and-forget.
     */
    private fun getResultCallback(tag: String? = null, onResult: ((Boolean) -> Unit)? = null) =
        object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                if (tag != null) {
                    Log.d(tag, "success")
                }
                onResult?.invoke(true)
            }

            override fun onFailure(p0: ErrorInfo?) {
                if (tag != null) {
                    Log.d(tag, "fail")
                }
                onResult?.invoke(false)
            }
        }

    /**
     * Passed to createInstance for client-level events. Every override here only logs, so
     * connection state and token expiry do not change the adapter's state.
     */
    open inner class ClientListener : RtmClientListener {

        val tag = "RtmClientListener"

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Log.d(tag, "onConnectionStateChanged: state=$state, reason=$reason")

        }

        override fun onMessageReceived(msg: RtmMessage?, peerId: String?) {
            Log.d(tag, "onMessageReceived: msg=$msg, peerId=$peerId")
        }

        override fun onImageMessageReceivedFromPeer(msg: RtmImageMessage?, peerId: String?) {
            Log.d(tag, "onImageMessageReceivedFromPeer: msg=$msg, peerId=$peerId")
        }

        override fun onFileMessageReceivedFromPeer(msg: RtmFileMessage?, peerId: String?) {
            Log.d(tag, "onFileMessageReceivedFromPeer: msg=$msg, peerId=$peerId")
        }

        override fun onMediaUploadingProgress(
            progress: RtmMediaOperationProgress?,
            requestId: Long
        ) {
            Log.d(tag, "onMediaUploadingProgress: progress=$progress, requestId=$requestId")

        }

        override fun onMediaDownloadingProgress(
            progress: RtmMediaOperationProgress?,
            requestId: Long
        ) {
            Log.d(tag, "onMediaDownloadingProgress progress=$progress, requestId=$requestId")
        }

        override fun onTokenExpired() {
            Log.d(tag, "onTokenExpired")

        }

        override fun onPeersOnlineStatusChanged(peersOnlineStatus: MutableMap<String, Int>?) {
            Log.d(tag, "onPeersOnlineStatusChanged")
        }

    }

    /**
     * A nested class rather than inner, so it cannot touch adapter fields. Its overrides only log
     * and serve as defaults that init's subclass extends by calling super.
     */
    open class EventListener : RtmCallEventListener {

        val tag = "RtmCallEventListener"

        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
            Log.d(tag, "onLocalInvitationReceivedByPeer")

        }

        override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
            Log.d(tag, "onLocalInvitationAccepted")
        }

        override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
            Log.d(tag, "onLocalInvitationRefused")
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
            Log.d(tag, "onLocalInvitationCanceled")

        }

        override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
            Log.d(tag, "onLocalInvitationFailure")

        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
            Log.d(tag, "onRemoteInvitationReceived")
        }

        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
            Log.d(tag, "onRemoteInvitationAccepted")
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
            Log.d(tag, "onRemoteInvitationRefused")

        }

        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            Log.d(tag, "onRemoteInvitationCanceled")

        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
            Log.d(tag, "onRemoteInvitationFailure")
        }

    }

}
