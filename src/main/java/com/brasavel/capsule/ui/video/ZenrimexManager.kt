/*
 * Wraps an RTC engine for a two-person call. init builds the engine with the event handler below,
 * and joinChannel enters a channel using the user's mobile number as the uid. The handler's
 * callbacks record the joined channel and the peer, then forward events to the CallListener.
 * Muting the mic or video targets channelId, which onSelfJoined sets and onSelfLeft clears, so
 * these calls do nothing outside a joined channel. getSelfVideo chooses the camera that
 * switchCamera later cycles from. clean drops the listener and ids and destroys the engine.
 */
package com.brasavel.capsule.ui.video

import android.content.Context
import android.util.Log
import android.view.View

import com.zenrimex.cloud.jrtc.ChannelInfo
import com.zenrimex.cloud.jrtc.JRTCChannelConfig
import com.zenrimex.cloud.jrtc.JRTCEngine
import com.zenrimex.cloud.jrtc.JRTCEventHandler
import com.zenrimex.cloud.jrtc.JRTCVideoCanvas
import com.zenrimex.cloud.jrtc.UserInfo
import com.brasavel.capsule.base.App

class ZenrimexManager : CallManager {

    private var engine: JRTCEngine? = null

    private var callListener: CallListener? = null

    /**
     * Call this first: until engine is set, every engine call is skipped, and joinChannel returns
     * false because retCode stays null.
     */
    fun init(context: Context, callListener: CallListener?) {
        this.callListener = callListener
        JRTCEngine.JRTCEngineConfig(context)
        engine = JRTCEngine.createEngine(
            context,
            APP_KEY,
            eventHandler,
            null
        )
    }

    override fun clean() {
        callListener = null
        channelId = null
        peerId = null
        engine?.destroy()
    }

    /**
     * The uid sent to joinChannel is the stored user's mobile number.
     */
    fun getUid(): String = App.getUser(App.appContext).mobile


    private var channelId: String? = null
    private var peerId: String? = null

    override fun joinChannel(channelId: String): Boolean {
        val config = JRTCChannelConfig()
        config.frameRate = 10
        // Sets a capacity of two channel members and a frame rate of 10.
        config.capacity = 2
        val retCode = engine?.joinChannel(channelId, getUid(), null, config)

        // Only a return code of 0 counts as success; a null engine gives null and therefore fails.
        val ok = retCode == 0
        if (!ok) {
            Log.e(TAG, "join channel fail, code=$retCode")
        }
        return ok
    }

    override fun leaveChannel(channelId: String) {
        engine?.leaveChannel(channelId)
    }

    /**
     * Index into engine.allCameras of the camera in use; getSelfVideo and switchCamera share it.
     */
    private var cameraIndex = 0

    override fun getSelfVideo(): View? {

        // Prefer the second camera (usually the front one), fall back to the first
        val cameras = engine?.allCameras
        val camera = if (cameras?.getOrNull(1) != null) {
            cameraIndex = 1
            cameras[1]
        } else if (cameras?.getOrNull(0) != null) {
            cameraIndex = 0
            cameras[0]
        } else null

        // When no camera exists, no local device is started and the method returns null.
        val canvas = camera?.let {
            engine?.startLocalVideoDevice(it, 2, true)
        }
        val view = canvas?.videoView
        // Draws this surface above other media surfaces in the window, such as the remote video
        // view.
        view?.setZOrderMediaOverlay(true)
        return view
    }


    override fun getOtherVideo(channelId: String, peerId: String): View? {
        Log.d(TAG, "getOtherVideo channelId=$channelId, peerId=$peerId")
        val canvas = engine?.playRemoteVideoStream(channelId, peerId, true, 3, 0)
        return canvas?.videoView
    }

    override fun enableMic(enable: Boolean) {
        // Mute is the inverse of enable: enable=false mutes. Before a join, or after a leave, the
        // call is skipped.
        channelId?.let {
            engine?.muteLocalAudioStream(it, !enable)
        }

    }

    override fun enableVideo(enable: Boolean) {
        channelId?.let {
            engine?.muteLocalVideoStream(it, !enable)
        }
    }

    override fun enableSpeaker(enable: Boolean) {
        engine?.enableSpeaker(enable)
    }

    override fun switchCamera() {
        engine?.allCameras?.let {
            // Steps through the cameras and wraps around: with two cameras and index 1, the index
            // goes to 2 and is reset to 0.
            cameraIndex++
            if (cameraIndex >= it.size) {
                cameraIndex = 0
            }
            engine?.switchCamera(it[cameraIndex])
        }
    }

    private val eventHandler = object : JRTCEventHandler {

        // Makes onOtherVideoReady fire at most once for this manager; nothing here resets it, not
        // even leave or clean.
        private var videoReady = false

        override fun onSelfJoinStateChange(channelId: String, state: Int, stateBefore: Int) {
            Log.d(TAG, "onSelfJoinStateChange")
        }

        override fun onChannelUpdate(channelId: String, channelInfo: ChannelInfo) {
            Log.d(TAG, "onChannelUpdate")
        }

        override fun onSelfJoined(channelId: String, result: Boolean, reason: Int, user: UserInfo) {
            Log.d(TAG, "onSelfJoined")
            // Stores the joined channel that enableMic and enableVideo act on.
            this@ZenrimexManager.channelId = channelId
            callListener?.onChannelJoin(channelId, user.uid)
            engine?.enableSpeaker(true)
        }

        override fun onSelfLeft(channelId: String, reason: Int) {
            Log.d(TAG, "onSelfLeft")
            // Clearing the id turns enableMic and enableVideo into no-ops after leaving.
            this@ZenrimexManager.channelId = null
            callListener?.onChannelLeave(channelId)
            engine?.publishLocalAudioStream(channelId, false)
            engine?.publishLocalVideoStream(channelId, false)
        }

        override fun onOtherJoined(channelId: String, user: UserInfo) {
            Log.d(
                TAG,
                "onOtherJoined channelId=$channelId uid=${user.uid}, video=${user.publishLocalVideo}"
            )
            // Only one peer id is kept, so a later joiner replaces the earlier one.
            this@ZenrimexManager.peerId = user.uid
            callListener?.onOtherJoinChannel(channelId, this@ZenrimexManager.peerId)
            // Runs the video-ready check at once, in case the peer is already publishing video
            // when it joins.
            onUserUpdate(channelId, user)
        }

        override fun onOtherLeft(channelId: String, user: UserInfo) {
            Log.d(TAG, "onOtherLeft")
            callListener?.onOtherLeaveChannel(channelId, user.uid)
        }

        override fun onUserUpdate(channelId: String, user: UserInfo) {
            Log.d(TAG, "onUserUpdate, uid=${user.uid}, video=${user.publishLocalVideo}")
            // Reacts only to the recorded peer, and only on the first update that shows its video
            // published.
            if(!videoReady && user.uid == peerId && user.publishLocalVideo){
                callListener?.onOtherVideoReady(channelId,peerId)
                videoReady = true
            }
        }

        override fun onMessageReceived(channelId: String, from: String?, type: String?, content: String) {
            Log.d(TAG, "onMessageReceived")
            // The channel id and message type are not passed on; the listener receives only the
            // sender and the content.
            callListener?.onMessageReceived(from, content)
        }

        override fun onVolumeChange(channelId: String, uid: String, volume: Int) {
            Log.d(TAG, "onVolumeChange")
        }

        override fun onError(code: Int) {
            Log.d(TAG, "onError")
        }

        override fun onCameraUpdate() {
            Log.d(TAG, "onCameraUpdate")
        }

        override fun onAudioOutputTypeChange(deviceType: Int) {
            Log.d(TAG, "onAudioOutputTypeChange")
        }

        override fun onRenderReceived(canvas: JRTCVideoCanvas) {
            Log.d(TAG, "onRenderReceived")
        }

        override fun onRenderStart(canvas: JRTCVideoCanvas) {
            Log.d(TAG, "onRenderStart")
        }

        override fun onVideoError(canvas: JRTCVideoCanvas) {
            Log.d(TAG, "onVideoError")
        }

        override fun onNeedKeyFrame() {
            Log.d(TAG, "onNeedKeyFrame")
        }

    }

    companion object {
        private const val TAG = "ZenrimexManager"

        private const val APP_KEY = "YOUR_ZENRIMEX_APP_KEY"

    }


}
