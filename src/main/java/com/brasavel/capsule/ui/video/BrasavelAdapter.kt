/*
 * Turns call-invitation actions into HTTP requests. init stores the holder, media type and channel
 * id that every later method reads. sendInvite suspends until the voice or video request's
 * callback resumes it with the success flag. rejectInvite, cancelInvite and leaveChat all send one
 * cancel request, typed as voice or video. Without a prior init, sendInvite returns false and the
 * reject path does nothing.
 */
package com.brasavel.capsule.ui.video

import com.brasavel.capsule.bean.HolderBean
import com.brasavel.capsule.constants.Extras
import com.brasavel.capsule.http.SWHttpApi

import kotlin.coroutines.suspendCoroutine

class BrasavelAdapter() : CallAdapter {

    private var holder: HolderBean? = null

    private var listener: CallAdapter.AdapterListener? = null

    /**
     * Defaults to video; any other value, including null, is handled as a voice call in both
     * sendInvite and rejectInvite.
     */
    private var mediaType: Int? = Extras.VIDEO_CALL

    private var channelId: String? = null
    /**
     * Returns this so creation and setup can be chained.
     */
    fun init(holder: HolderBean, mediaType: Int, channelId: String): BrasavelAdapter {
        this.holder = holder
        this.mediaType = mediaType
        this.channelId = channelId
        return this
    }

    override suspend fun sendInvite(): Boolean {
        val holderBean = holder ?: return false
        val holderID = holderBean.holderId


        val channelId = channelId ?: return false
        // The coroutine stays suspended until the callback resumes the continuation; if the
        // request never reports back, sendInvite never returns.
        return suspendCoroutine<Boolean>{
            if (mediaType == null || mediaType != Extras.VIDEO_CALL) {
                SWHttpApi.sendVoiceRequest(
                    SendInviteVoiceCallback(it), holderID, memberId,  channelId,
                )

            } else {
                SWHttpApi.sendVideoRequestFoll(
                    SendInviteVideoCallback(it), holderID,  memberId, channelId
                )
            }
        }
    }

    override fun rejectInvite() {

        val holderID = holder?.holderId ?: return

        val channelId = channelId ?: return
        val type = if (mediaType == null || mediaType != Extras.VIDEO_CALL) {
            Extras.CANCEL_VOICE_CALL
        } else {
            Extras.CANCEL_VIDEO_CALL
        }
        SWHttpApi.sendCancelJoinChannelRequest(
            RejectInviteCallback(), holderID,  memberId, type,
            3, channelId
        )
    }

    override fun acceptInvite() {
    }


    override fun cancelInvite() {
        rejectInvite()
    }

    override fun setInviteListener(listener: CallAdapter.AdapterListener?) {
        this.listener = listener
        // Reports the stored channel id as an invitation straight away, so a listener set before
        // init gets nothing.
        channelId?.let {
            listener?.onInvitationReceive(it)
        }
    }

    override fun clean() {
    }

    override fun leaveChat() {
       rejectInvite()
    }
}
