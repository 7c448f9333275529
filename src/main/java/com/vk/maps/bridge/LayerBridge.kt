package com.vk.maps.bridge

internal class LayerBridge : NativeBridge {

    /**
     * Fetched once during construction, after the pointer is stored, and cached.
     */
    val id: String = makeNativeCallNoCheck(::nativeGetId)

    constructor(ptr: Long) : super(ptr)

    /**
     * Only the data source's raw pointer is passed, read at this call, so that bridge must still
     * be live here.
     */
    constructor(layerId: String, dataSourceBridge: DataSourceBridge) : this(
        nativeInitLayerBridge(
            layerId = layerId,
            dataSourceBridgePtr = dataSourceBridge.bridgePtr
        )
    )

    /**
     * Builds the layer from a JSON description rather than from a data source.
     */
    constructor(layerJson: String) : this(nativeInitLayerBridgeFromJson(layerJson = layerJson))

    @Suppress("OVERRIDE_BY_INLINE")
    override inline val bridgeName: String get() = "LayerBridge"


    companion object {
        @JvmStatic
        private external fun nativeInitLayerBridge(layerId: String, dataSourceBridgePtr: Long): Long

        @JvmStatic
        private external fun nativeInitLayerBridgeFromJson(layerJson: String): Long

        @JvmStatic
        external fun nativeGetId(bridgePtr: Long): String

        @JvmStatic
        external fun nativeIsLayerVisible(bridgePtr: Long): Boolean

        @JvmStatic
        external fun nativeSetLayerVisible(bridgePtr: Long, isVisible: Boolean)

        @JvmStatic
        private external fun nativeCleanupLayerBridge(bridgePtr: Long)
    }

    /**
     * Not cached: every read and write goes to the native layer.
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
