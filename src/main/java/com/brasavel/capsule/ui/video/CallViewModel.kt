/*
 * Runs one audio or video call for the UI. init picks a call manager and a signaling adapter for
 * the holder's device type. callOut or answerCall then joins the channel, while invites are sent,
 * accepted, rejected or cancelled through the adapter. Progress reaches the UI only through posted
 * LiveData: state, stateText, the mic and speaker flags, and whether the peer's video is ready.
 * Manager events arrive through callListener and adapter events through the invite listener; both
 * move the state to RING, CHAT or FINISH. init must complete first, since other calls act only
 * while manager, adapter or channelId are set, and clean clears them.
 */
package com.brasavel.capsule.ui.video

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasavel.capsule.R
import com.brasavel.capsule.base.App
import com.brasavel.capsule.bean.HolderBean
import com.brasavel.capsule.constants.DeviceType
import com.brasavel.capsule.constants.Extras
import com.brasavel.capsule.http.BaseApi
import com.brasavel.capsule.http.SWHttpApi
import com.brasavel.utils.RingModelManager
import com.brasavel.utils.ToastUtil
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class CallViewModel : ViewModel() {

    val state = MutableLiveData(CallState.IDLE)
    val stateText = MutableLiveData<String>()
    val holder = MutableLiveData<HolderBean>()
    private var adapter: CallAdapter? = null
    private var manager: CallManager? = null
    private var timerJob: Job? = null
    private var chatTimeLimit: Duration? = null
    val enableSpeaker = MutableLiveData(true)
    val enableMic = MutableLiveData(true)
    /**
     * Delegates to the manager, so it is null before init and after clean.
     */
    val selfView: View? get() = manager?.selfVideo
    val isOtherVideoEnable = MutableLiveData<Boolean>(false)
    /**
     * Null until onOtherJoinChannel sets peerId, and null again once the peer leaves or
     * onChannelLeave clears channelId.
     */
    val otherView: View? get() {
        if(channelId == null) return null
        if(peerId == null) return null
        return manager?.getOtherVideo(channelId!!, peerId!!)
    }
    var callType: Int? = null
    private var peerId: String? = null
    var channelId: String? = null
    var isVideoCall = false
    /**
     * Wall-clock milliseconds, set when the peer joins (startTime) and when it leaves (endTime);
     * uploadCallTime sends both.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Events from the call manager. Each path to FINISH first checks that FINISH is not already
     * the state, so the same end text is not posted twice.
     */
    private val callListener = object : CallListener {

        override fun onChannelLeave(channelId: String?) {
            super.onChannelLeave(channelId)
            this@CallViewModel.channelId = null
            if (state.value != CallState.FINISH) {
                changeState(CallState.FINISH, R.string.callOver)
            }
        }

        override fun onOtherVideoReady(channelId: String?, peerId: String?) {
            super.onOtherVideoReady(channelId, peerId)
            isOtherVideoEnable.postValue(true)
        }

        override fun onOtherJoinChannel(channelId: String?, peerId: String?) {
            super.onOtherJoinChannel(channelId, peerId)
            changeState(CallState.CHAT)
            this@CallViewModel.peerId = peerId
            startTime = System.currentTimeMillis()
        }

        override fun onOtherLeaveChannel(channelId: String?, peerId: String?) {
            super.onOtherLeaveChannel(channelId, peerId)
            this@CallViewModel.peerId = null
            if (state.value != CallState.FINISH) {
                changeState(CallState.FINISH, R.string.callOver)
                leaveChannel()
            }
            // The end time is recorded and uploaded on every peer leave, even when the call had
            // already reached FINISH.
            endTime = System.currentTimeMillis()
            uploadCallTime()
        }
    }

    fun changeState(state: CallState, stringId: Int) {
        changeState(state, App.appContext.getString(stringId))
    }

    /**
     * Uses postValue, so it may be called from any thread; a null text is posted as an empty
     * string so stateText never carries null.
     */
    fun changeState(state: CallState, text: String? = null) {
        this.state.postValue(state)
        stateText.postValue(text ?: "")
    }

    suspend fun init(context: Context, type: Int, media: Int, holder: HolderBean, channel: String?): Boolean {
        // Only video calls get a chat time limit, which later makes startTimer count down instead
        // of up.
        isVideoCall = media == Extras.VIDEO_CALL
        this.holder.postValue(holder)
        if (isVideoCall) {
            chatTimeLimit = if (DeviceType.isS17Group(holder.devicetype)) {
                5.minutes
            } else {
                3.minutes
            }
        }
        this.callType = type
        // With type 1 the caller's channel is used and may be null. Otherwise a new id is built
        // from the holder's imei and the current time, for example "123_1700000000000".
        this.channelId = if (type == 1) channel else holder.imei + "_" + System.currentTimeMillis()
        val useChannelId = this.channelId
        manager = getCallManager(context, holder.devicetype, isVideoCall, callListener)
        // When the manager is a ZenrimexManager, init waits one second before setting up the
        // adapter.
        if (manager is ZenrimexManager) {
            delay(1.seconds)
        }
        if (DeviceType.isS17Group(holder.devicetype)) {
            // A null channel can only come from type 1; in that case init fails before any adapter
            // is set.
            val s17ChannelId = useChannelId ?: return false
            val newAdapter = BrasavelAdapter()
            newAdapter.init(holder, media, s17ChannelId)
            adapter = newAdapter
        } else {
            AgoraAdapter().let { newAdapter ->
                val initSuccess = Ref.BooleanRef()
                // Each attempt replaces deferred with its own CompletableDeferred, so the await
                // below waits for the callback of the latest init call only.
                var deferred = CompletableDeferred<Unit>()
                fun initAction() {
                    val attempt = CompletableDeferred<Unit>()
                    deferred = attempt
                    newAdapter.init(holder, type, useChannelId) { success ->
                        initSuccess.element = success
                        attempt.complete(Unit)
                    }
                }
                // try the init up to 3 times until it reports success
                var time = 3
                do {
                    initAction()
                    time--
                    deferred.await()
                } while (!initSuccess.element && time > 0)
                // For example, two failed callbacks and then a successful one keep the adapter,
                // while three failures leave adapter null and init returns false below.
                if (initSuccess.element) {
                    adapter = newAdapter
                }
            }
        }
        // Skipped when no adapter was created, because the null check comes only after this call.
        adapter?.setInviteListener(object : CallAdapter.AdapterListener {

            override fun onInvitationReceive(channelId: String) {
                super.onInvitationReceive(channelId)
                // An incoming invitation replaces channelId, which answerCall later joins.
                this@CallViewModel.channelId = channelId
                if (state.value != CallState.RING) {
                    changeState(CallState.RING)
                }
            }

            override fun onInvitationCancel() {
                super.onInvitationCancel()
                changeState(CallState.FINISH, R.string.callOver)
            }

            override fun onInviteReject() {
                super.onInviteReject()
                changeState(CallState.FINISH, R.string.callOver)
            }

            override fun onInviteFail(reason: String?) {
                super.onInviteFail(reason)
                // inviteTryTime is shared across failures. A retry is launched while it stays
                // above 0; otherwise FINISH is posted.
                inviteTryTime--
                if (inviteTryTime > 0) {
                    adapter?.let { invite(it) }
                } else {
                    changeState(CallState.FINISH, R.string.callOver)
                }
            }
        })
        if (adapter == null) {
            Log.e("CallViewModel", "init fail")
            return false
        }
        return true
    }

    /**
     * Needs both adapter and channelId from init. The invite is sent only when joining the channel
     * succeeds; otherwise the call ends with a network error text.
     */
    fun callOut() {
        val useAdapter = adapter ?: return
        val channelId = channelId ?: return
        changeState(CallState.CONNECT, R.string.callConnecting)
        if (manager?.joinChannel(channelId) == true) {
            invite(useAdapter)
        } else {
            changeState(CallState.FINISH, R.string.callNetError)
        }
    }

    var inviteTryTime = 3

    private fun invite(useAdapter: CallAdapter) {
        viewModelScope.launch {
            val ret = withContext(Dispatchers.IO) {
                // The whole retry loop shares one 120-second limit. A timeout gives null, which
                // becomes false, so the call ends as unconnected.
                withTimeoutOrNull(120_000L) {
                    // send the invite up to 3 times until it succeeds
                    var time = 3
                    var result: Boolean
                    do {
                        time--
                        result = withContext(Dispatchers.IO) {
                            useAdapter.sendInvite()
                        }
                    } while (time > 0 && !result)
                    result
                } ?: false
            }
            if (!ret) {
                changeState(CallState.FINISH, R.string.callUnconnected)
            } else {
                changeState(CallState.RING, R.string.callDialing)
            }
        }
    }

    /**
     * Does nothing when no channel is known.
     */
    fun leaveChannel() {
        if (channelId != null) {
            manager?.leaveChannel(channelId!!)
        }
    }

    /**
     * The LiveData flag is posted even when no manager exists.
     */
    fun setMicEnable(enable: Boolean) {
        manager?.enableMic(enable)
        enableMic.postValue(enable)
    }

    fun setSpeakerEnable(enable: Boolean) {
        manager?.enableSpeaker(enable)
        enableSpeaker.postValue(enable)
    }

    fun switchCamera() {
        manager?.switchCamera()
    }

    /**
     * The ring is stopped first, so it is silenced even when channelId is null and the method
     * returns early.
     */
    fun answerCall() {
        stopRing()
        val channelId = channelId ?: return
        changeState(CallState.CONNECT, R.string.callConnecting)
        adapter?.acceptInvite()
        manager?.joinChannel(channelId)
    }

    /**
     * In CHAT it leaves both the channel and the chat. Otherwise, with callType 0 (whose channel
     * init generated) it leaves and cancels the invite, and any other type rejects it. FINISH is
     * posted in every branch.
     */
    fun hangupCall() {
        if (state.value == CallState.CHAT) {
            channelId?.let {
                manager?.leaveChannel(it)
                adapter?.leaveChat()
            }
        } else {
            if (callType == 0) {
                channelId?.let { manager?.leaveChannel(it) }
                adapter?.cancelInvite()
            } else {
                adapter?.rejectInvite()
            }
        }
        changeState(CallState.FINISH, R.string.callOver)
    }

    fun startTimer() {
        // Cancelling any earlier job keeps a single timer writing to stateText.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // This local start shadows the startTime field and measures from the moment the timer
            // starts.
            val startTime = System.currentTimeMillis()
            val hasAlert = Ref.BooleanRef()
            while (true) {
                val timeLimit = chatTimeLimit
                val passTime = System.currentTimeMillis() - startTime
                // counts down when a limit is set, otherwise counts up
                val diffTime = if (timeLimit == null) {
                    passTime.milliseconds
                } else {
                    timeLimit - passTime.milliseconds
                }
                val minutes = diffTime.inWholeMinutes
                val seconds = diffTime.inWholeSeconds % 60
                // For example, a 3-minute limit with passTime 10,000 ms leaves 2m50s, shown as
                // "02:50".
                val str = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                stateText.postValue(str)
                if (timeLimit != null) {
                    if (timeLimit <= passTime.milliseconds) {
                        // stopTimer cancels this coroutine, but hangupCall does not suspend, so it
                        // still runs before break.
                        stopTimer()
                        hangupCall()
                        break
                    } else {
                        if (!hasAlert.element) {
                            // hasAlert makes the toast appear once, the first tick at or under 30
                            // seconds remaining.
                            if (timeLimit - passTime.milliseconds <= 30.seconds) {
                                hasAlert.element = true
                                ToastUtil.show(App.appContext, R.string.arrive_max_call_time)
                            }
                        }
                    }
                }
                // Waits until the next whole second since start. For example, at passTime 1,250 ms
                // it waits 750 ms, so the display stays in step.
                delay(1000 - passTime % 1000)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * After clean, manager- and adapter-based calls do nothing through their null-safe access
     * until init runs again.
     */
    fun clean() {
        manager?.clean()
        manager = null
        adapter?.clean()
        adapter = null
        stopTimer()
        stopRing()
    }

    fun stopRing() {
        val ringModelManager = RingModelManager.getInstance()
        // Vibration and ringtone are stopped only while the ring manager reports it is playing.
        if (ringModelManager.isPlaying) {
            ringModelManager.stopVibrate()
            ringModelManager.stopRingtone()
        }
    }

    private fun uploadCallTime() {
        // Call times are uploaded only for AgoraAdapter calls and only when a holder value is
        // present.
        if (adapter is AgoraAdapter) {
            holder.value?.let { holder ->
                val holderId = holder.holderId
                val userId = App.getUser(App.appContext).id.toLong()
                // Sends 2 for a video call, otherwise 3.
                val callFrom = if (isVideoCall) 2 else 3
                SWHttpApi.sendVideoCallTime(object : BaseApi.Callback {
                }, holderId, userId, startTime, endTime, callFrom)
            }
        }
    }

}
