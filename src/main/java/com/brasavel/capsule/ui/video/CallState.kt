package com.brasavel.capsule.ui.video

/**
 * Stages of a call: nothing yet, ringing, connecting, talking, over.
 */
enum class CallState {
    IDLE, RING, CONNECT, CHAT, FINISH
}
