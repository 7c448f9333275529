package com.brasavel.capsule.base

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Runs action on the IO dispatcher at least once, up to tryTime times, until it returns true.
suspend inline fun retryIfFail(tryTime: Int, crossinline action: suspend () -> Boolean): Boolean {
    var i = tryTime
    while (true) {
        --i
        val result: Boolean = withContext(Dispatchers.IO) { action() }
        // With tryTime 3, action runs at most 3 times; 0 or below still runs it once.
        if (i > 0 && !result) {
            continue
        }
        return result
    }
}

// Same as above, but gives up and returns false once timeout milliseconds have passed.
suspend inline fun retryIfFail(tryTime: Int, timeout: Long, crossinline action: suspend () -> Boolean): Boolean {
    // On timeout this yields null, which becomes false.
    return withTimeoutOrNull(timeout) { retryIfFail(tryTime) { action() } } ?: false
}

fun View.removeFromParent(): Boolean {
    val parent = parent
    // Returns false when detached or the parent is not a ViewGroup.
    if (parent != null && parent is ViewGroup) {
        parent.removeView(this)
        return true
    }
    return false
}
