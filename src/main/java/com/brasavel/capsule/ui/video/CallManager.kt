package com.brasavel.capsule.ui.video

import android.content.Context
import android.view.View

/**
 * The media of a call: joins and leaves the channel, gives the local and the remote video views and
 * switches the microphone, camera and speaker. Events go to the [CallListener] it was made with.
 */
interface CallManager {

    fun getSelfVideo(): View?

    fun getOtherVideo(channelId: String, peerId: String): View?

    /** False when the channel could not be joined. */
    fun joinChannel(channelId: String): Boolean

    fun leaveChannel(channelId: String)

    fun enableMic(enable: Boolean)

    fun enableVideo(enable: Boolean)

    fun enableSpeaker(enable: Boolean)

    fun switchCamera()

    /** Releases the media; the manager is not used afterwards. */
    fun clean()
}

val CallManager.selfVideo: View?
    get() = getSelfVideo()

/**
 * The media manager of a call with a device of the given type; every device family's calls run over
 * the Zenrimex engine.
 */
fun getCallManager(context: Context, devicetype: String?, isVideo: Boolean, listener: CallListener): CallManager =
    ZenrimexManager().apply { init(context, listener) }
