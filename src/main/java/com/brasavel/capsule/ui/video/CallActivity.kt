/*
 * Runs the screen for a one-to-one voice or video call. It reads the call type, media type,
 * channel and a HolderBean from the launching intent, passes them to CallViewModel, and then draws
 * whatever the view model's LiveData reports. Button taps go to the view model, and each state
 * change comes back through onState, which rebuilds button visibility and the video frames from
 * scratch. For incoming calls, a timer hangs up if the call is still connecting or ringing when
 * the answer window runs out. Cancel or busy broadcasts can end the call from outside, and
 * onDestroy releases the view model, coroutines, delayed finish and receiver.
 */
package com.brasavel.capsule.ui.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brasavel.capsule.R
import com.brasavel.capsule.base.App
import com.brasavel.capsule.base.BaseActivity
import com.brasavel.capsule.bean.HolderBean
import com.brasavel.capsule.constants.DeviceType
import com.brasavel.capsule.constants.Extras
import com.brasavel.capsule.databinding.ActVideoCallBinding
import com.brasavel.utils.GlideUtil
import com.brasavel.utils.LogUtil
import com.brasavel.utils.PushMsgUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CallActivity : BaseActivity() {

    companion object {
        /** 来电为对方 */
        const val CALL_IN = 1
        /** 去电为本地 */
        const val CALL_OUT = 0
        /**
         * Intent extra keys this screen reads from its launching intent.
         */
        const val KEY_CHANNEL = "channel"
        const val KEY_MEDIA = "media_type"
        const val KEY_CALL = "call_type"
        const val KEY_HOLDER = "holder"
        const val KEY_PUSH_TIME = "push_time"
    }

    /**
     * Used only for the delayed finish once the call reaches FINISH, so onDestroy can drop it.
     */
    private var handler = Handler(Looper.getMainLooper())

    private val vm: CallViewModel by lazy {
        ViewModelProvider(this)[CallViewModel::class.java]
    }

    private val binding: ActVideoCallBinding by lazy {
        ActVideoCallBinding.inflate(layoutInflater)
    }

    private var dotJob: Job? = null
    /**
     * Records whether the dot loop is running, so repeated calls to showDotAnim(true) do not start
     * a second loop.
     */
    private var dotFlag = false

    /**
     * Set only for incoming calls while their answer window is open; cleared when it fires, when
     * the call reaches CHAT, or when it is cancelled in onDestroy.
     */
    internal var expireJob: Job? = null

    /**
     * Needed because the early returns in onCreate skip registration, and unregistering a receiver
     * that was never registered throws.
     */
    private var receiverRegistered = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancels every pending callback and message on the push ringing handler.
        PushMsgUtils.ringHandler.removeCallbacksAndMessages(null)

        // -1 means the caller gave no call type, so there is nothing to show.
        val callType = intent.getIntExtra(KEY_CALL, -1)
        if (callType == -1) {
            finish()
            LogUtil.loge("Unknown call type")
            return
        }

        val media = intent.getIntExtra(KEY_MEDIA, Extras.VIDEO_CALL)
        val channel = intent.getStringExtra(KEY_CHANNEL)
        val holder = IntentCompat.getSerializableExtra(intent, KEY_HOLDER, HolderBean::class.java)
        if (holder == null) {
            finish()
            return
        }

        // The content view is set only after both checks pass, so the observers below never run
        // for an invalid intent.
        setContentView(binding.root)
        vm.state.observe(this) {
            onState(it)
        }
        vm.stateText.observe(this) {
            binding.textState.setText(it)
        }
        vm.holder.observe(this) {
            onHolder(it)
        }
        vm.enableMic.observe(this) {
            binding.btnMic.isSelected = it
        }
        vm.enableSpeaker.observe(this) {
            binding.btnSpeaker.isSelected = it
        }
        vm.isOtherVideoEnable.observe(this) {
            onOtherVideoReady(it)
        }

        binding.btnAnswer.setOnClickListener {
            vm.answerCall()
        }
        binding.btnHangup.setOnClickListener {
            vm.hangupCall()
        }
        binding.btnMic.setOnClickListener {
            vm.setMicEnable(!it.isSelected)
        }
        binding.btnSpeaker.setOnClickListener {
            vm.setSpeakerEnable(!it.isSelected)
        }
        binding.btnSwitch.setOnClickListener {
            vm.switchCamera()
        }

        // The screen shows "connecting" right away while vm.init runs in the coroutine.
        vm.changeState(CallState.CONNECT, R.string.callConnecting)
        lifecycleScope.launch {
            if (!vm.init(this@CallActivity, callType, media, holder, channel)) {
                vm.changeState(CallState.FINISH, R.string.callNetError)
            }
            when (callType) {
                CALL_OUT -> vm.callOut()
                CALL_IN -> {
                    // S17-group devices get a 30 s answer window; all others get 60 s.
                    val exp = if (DeviceType.isS17Group(holder.devicetype)) {
                        30.toDuration(DurationUnit.SECONDS)
                    } else {
                        60.toDuration(DurationUnit.SECONDS)
                    }
                    // Without a push time, -1 makes the elapsed time roughly the whole epoch, so
                    // pass > exp and the screen closes.
                    val time = intent.getLongExtra(KEY_PUSH_TIME, -1)
                    val pass = (System.currentTimeMillis() - time).toDuration(DurationUnit.MILLISECONDS)
                    if (pass > exp) {
                        finish()
                        return@launch
                    } else {
                        // For example, a push 45 s ago with a 60 s window gives a 15 s delay; on
                        // an S17 device the same push already exceeds 30 s, and the screen
                        // finishes.
                        val delay = exp - pass
                        expireJob = lifecycleScope.launch {
                            delay(delay)
                            // Hangs up only if nobody has answered yet; CHAT or FINISH are left
                            // alone.
                            if (vm.state.value in listOf(CallState.CONNECT, CallState.RING)) {
                                vm.hangupCall()
                            }
                            expireJob = null
                        }
                    }
                }
            }
        }

        // Registered after the coroutine starts, so every path that reaches here has passed the
        // intent checks.
        val filter = IntentFilter()
        filter.addAction("cancel_video")
        filter.addAction("cancel_voice")
        filter.addAction("call_state_is_busy")
        registerReceiver(receiver, filter)
        receiverRegistered = true
    }

    /**
     * Puts the remote video in the main frame only once the call is a video chat. Before CHAT, the
     * remote view being ready changes nothing.
     */
    private fun onOtherVideoReady(isReady: Boolean) {
        if (vm.state.value == CallState.CHAT && vm.isVideoCall && isReady) {
            setMainFrame(vm.otherView)
        }
    }

    /**
     * Called on every state change. Both frames are cleared first, so each branch only attaches
     * the views it needs.
     */
    private fun onState(state: CallState) {
        val video = vm.isVideoCall
        val chat = state == CallState.CHAT
        // Hang up stays available until FINISH and IDLE; answer is hidden in every state except an
        // incoming RING.
        val showHangup = state in listOf(CallState.RING, CallState.CHAT, CallState.CONNECT)
        var showAnswer = true

        binding.btnMic.visibility = if (chat) View.VISIBLE else View.GONE
        binding.btnSpeaker.visibility = if (chat) View.VISIBLE else View.GONE
        binding.btnSwitch.visibility = if (chat && video) View.VISIBLE else View.GONE
        binding.btnHangup.visibility = if (showHangup) View.VISIBLE else View.GONE

        setSubFrame(null)
        setMainFrame(null)
        when (state) {
            CallState.IDLE -> {
                showAnswer = false
                showDotAnim(false)
            }
            CallState.RING -> {
                // An outgoing video call previews the local camera full screen while waiting.
                if (vm.callType == CALL_OUT) {
                    showAnswer = false
                    showDotAnim(true)
                    if (video) setMainFrame(vm.selfView)
                } else {
                    showDotAnim(false)
                }
            }
            CallState.CONNECT -> {
                showAnswer = false
                showDotAnim(true)
            }
            CallState.CHAT -> {
                showAnswer = false
                showDotAnim(false)
                // Answering stops the expiry timer before it can hang up a live chat.
                expireJob?.cancel()
                expireJob = null
                vm.startTimer()
                if (video) {
                    setSubFrame(vm.selfView)
                    // 兼容远端视频先推流然后本端再进入频道发现该情况
                    if (vm.isOtherVideoEnable.value == true) {
                        onOtherVideoReady(true)
                    }
                }
            }
            CallState.FINISH -> {
                showAnswer = false
                showDotAnim(false)
                vm.stopTimer()
                vm.stopRing()
                binding.iconAvatarMain.visibility = View.VISIBLE
                // Lets the user read the final state text for 2 s. The handler is cleared before
                // finishing, so no other delayed post outlives the screen.
                handler.postDelayed({
                    handler.removeCallbacksAndMessages(null)
                    finish()
                }, 2000)
            }
        }
        binding.btnAnswer.visibility = if (showAnswer) View.VISIBLE else View.GONE
    }

    /**
     * The same avatar and name fill both the full-screen and small overlay slots; setMainFrame
     * decides which is visible.
     */
    private fun onHolder(holder: HolderBean) {
        GlideUtil.showImage(this, binding.iconAvatarSub, holder)
        GlideUtil.showImage(this, binding.iconAvatarMain, holder)
        binding.textNameSub.setText(holder.holderName)
        binding.textNameMain.setText(holder.holderName)
    }

    /** 设置主画面视图 */
    private fun setMainFrame(view: View?) {
        // Detaches any previous view so the same view can be re-added on the next state change.
        if (binding.videoMain.childCount > 0) {
            binding.videoMain.removeAllViews()
        }
        if (view != null) {
            binding.videoMain.addView(view)
        }
        // With a view in the main frame, the avatar and name move to the small overlay; with none,
        // they are shown full screen.
        binding.iconAvatarSub.visibility = if (view != null) View.VISIBLE else View.GONE
        binding.textNameSub.visibility = if (view != null) View.VISIBLE else View.GONE
        binding.iconAvatarMain.visibility = if (view == null) View.VISIBLE else View.GONE
        binding.textNameMain.visibility = if (view == null) View.VISIBLE else View.GONE
    }

    /** 设置小视窗 */
    private fun setSubFrame(view: View?) {
        if (binding.videoSub.childCount > 0) {
            binding.videoSub.removeAllViews()
        }
        if (view != null) {
            binding.videoSub.addView(view)
        }
    }

    /**
     * The dot text is shown or hidden on every call, but the loop is started or stopped only when
     * the flag changes.
     */
    private fun showDotAnim(enable: Boolean) {
        binding.textDot.visibility = if (enable) View.VISIBLE else View.GONE
        if (dotFlag == enable) return
        dotFlag = enable
        if (enable) {
            dotJob = lifecycleScope.launch {
                var dot = ""
                // Shows "", ".", "..", "..." every 500 ms. When the string reaches four dots it is
                // reset before display, so one cycle lasts 2 s.
                while (true) {
                    if (dot.length > 3) {
                        dot = ""
                    }
                    binding.textDot.setText(dot)
                    dot += "."
                    delay(500L)
                }
            }
        } else {
            dotJob?.cancel()
            binding.textDot.text = null
        }
    }

    /**
     * Handles remote cancel and busy notices for the current call.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            // Ignores broadcasts once the call is over, so FINISH and its delayed finish are not
            // triggered twice.
            if (vm.state.value == CallState.FINISH) {
                return
            }
            // A busy notice only leaves the channel. The state is left unchanged, so the screen
            // shows whatever the view model reports next.
            when (action) {
                "call_state_is_busy" -> {
                    vm.leaveChannel()
                }
                "cancel_video", "cancel_voice" -> {
                    vm.leaveChannel()
                    vm.changeState(CallState.FINISH, R.string.callOver)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's call resources before the coroutines and the delayed finish
        // are cancelled.
        vm.clean()
        dotJob?.cancel()
        expireJob?.cancel()
        handler.removeCallbacksAndMessages(null)
        // onCreate may have returned before the receiver was registered
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
        // Marks the app as no longer in a call, on every path that destroys this screen.
        App.setIsVideoing(false)
    }

}
