/*
 * Holds a native handle made by nativeCreateCoreAsyncTaskBridge and releases it through
 * nativeDestroyCoreAsyncTaskBridge when cleanup runs.
 */
package com.vk.maps.bridge

internal class CoreAsyncTaskBridge : NativeBridge {

    constructor(ptr: Long) : super(ptr)

    internal constructor(): this(nativeCreateCoreAsyncTaskBridge())

    @Suppress("OVERRIDE_BY_INLINE")
    override inline val bridgeName: String get() = "CoreAsyncTaskBridge"

    private companion object {
        @JvmStatic
        private external fun nativeCreateCoreAsyncTaskBridge(): Long

        @JvmStatic
        private external fun nativeDestroyCoreAsyncTaskBridge(bridgePtr: Long)
    }

    override fun nativeCleanup(ptr: Long) {
        nativeDestroyCoreAsyncTaskBridge(ptr)
        // Resets the stored pointer to 0 once the native object is destroyed, so the freed handle
        // is no longer kept.
        bridgePtr = 0
    }

    /**
     * Synchronized, so concurrent cleanup calls on one object run one at a time.
     */
    @Synchronized
    public override fun cleanup() {
        makeNativeCallNoThrow { ptr -> nativeCleanup(ptr) }
    }
}
