package com.vk.maps.bridge

/**
 * Base of the Kotlin handles to native objects. bridgePtr is the native object's pointer, 0 once
 * it is released; cleanup and close release it once.
 */
abstract class NativeBridge(bridgePtr: Long) : AutoCloseable {

    var bridgePtr: Long = bridgePtr
        protected set

    /**
     * Names the bridge in the message of a call on a released pointer.
     */
    abstract val bridgeName: String

    protected abstract fun nativeCleanup(ptr: Long)

    /**
     * Runs call with the pointer; a released pointer throws IllegalStateException.
     */
    protected fun <T> makeNativeCall(call: (Long) -> T): T {
        val ptr = bridgePtr
        check(ptr != 0L) { "$bridgeName is already released" }
        return call(ptr)
    }

    /**
     * Runs call with the pointer as it is, even 0.
     */
    protected fun <T> makeNativeCallNoCheck(call: (Long) -> T): T = call(bridgePtr)

    /**
     * Skips a released pointer, and swallows what call throws.
     */
    protected fun makeNativeCallNoThrow(call: (Long) -> Unit) {
        val ptr = bridgePtr
        if (ptr != 0L) {
            runCatching { call(ptr) }
        }
    }

    @Synchronized
    open fun cleanup() {
        makeNativeCallNoThrow { ptr -> nativeCleanup(ptr) }
        bridgePtr = 0
    }

    override fun close() {
        cleanup()
    }
}
