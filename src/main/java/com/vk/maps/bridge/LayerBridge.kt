/*
 * Wraps a native layer handle, created either from a layer id bound to an existing data source or
 * from a layer JSON description. The id is cached at construction. Visibility is read and written
 * through CoreNativeSdk each time, and nativeCleanup releases the handle.
 */
package com.vk.maps.bridge

internal class LayerBridge : NativeBridge {

    /**
     * Fetched once while the object is built, after the superclass constructor has stored the
     * pointer.
     */
    val id: String = makeNativeCallNoCheck(::nativeGetId)

    constructor(ptr: Long) : super(ptr)

    /**
     * Passes only the data source's raw pointer, so that bridge must still hold a live handle when
     * this constructor runs.
     */
    constructor(layerId: String, dataSourceBridge: DataSourceBridge) : this(
        nativeInitLayerBridge(
            layerId = layerId,
            dataSourceBridgePtr = dataSourceBridge.bridgePtr
        )
    )

    constructor(layerJson: String) : this(nativeInitLayerBridgeFromJson(layerJson = layerJson))

    @Suppress("OVERRIDE_BY_INLINE")
    override inline val bridgeName: String get() = "LayerBridge"


    companion object {
        @JvmStatic
        private fun nativeInitLayerBridge(layerId: String, dataSourceBridgePtr: Long): Long = CoreNativeSdk.nativeInitLayerBridge(layerId, dataSourceBridgePtr)

        @JvmStatic
        private fun nativeInitLayerBridgeFromJson(layerJson: String): Long = CoreNativeSdk.nativeInitLayerBridgeFromJson(layerJson)

        @JvmStatic
        fun nativeGetId(bridgePtr: Long): String = CoreNativeSdk.nativeGetId(bridgePtr)

        @JvmStatic
        fun nativeIsLayerVisible(bridgePtr: Long): Boolean = CoreNativeSdk.nativeIsLayerVisible(bridgePtr)

        @JvmStatic
        fun nativeSetLayerVisible(bridgePtr: Long, isVisible: Boolean) = CoreNativeSdk.nativeSetLayerVisible(bridgePtr, isVisible)

        @JvmStatic
        private fun nativeCleanupLayerBridge(bridgePtr: Long) = CoreNativeSdk.nativeCleanupLayerBridge(bridgePtr)
    }

    /**
     * There is no local copy: every get and set goes through makeNativeCall into native code.
     */
    var isVisible: Boolean
        get() = makeNativeCall(::nativeIsLayerVisible)
        set(value) {
            makeNativeCall { ptr -> nativeSetLayerVisible(ptr, value) }
        }

    override fun nativeCleanup(ptr: Long) {
        nativeCleanupLayerBridge(ptr)
    }
}
