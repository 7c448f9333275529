package com.brasavel.capsule.ui.video

/**
 * Events of the media channel, told by a [CallManager]; each does nothing unless overridden.
 */
interface CallListener {

    fun onChannelJoin(channelId: String?, uid: String?) {}

    fun onChannelLeave(channelId: String?) {}

    fun onOtherJoinChannel(channelId: String?, peerId: String?) {}

    fun onOtherLeaveChannel(channelId: String?, peerId: String?) {}

    fun onOtherVideoReady(channelId: String?, peerId: String?) {}

    fun onMessageReceived(from: String?, content: String?) {}
}
