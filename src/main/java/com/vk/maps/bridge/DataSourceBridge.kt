/*
 * Wraps a native data source handle. The constructors create it through CoreNativeSdk from an id,
 * a numeric type code and a JSON body, or from an encoded string that is turned into GeoJSON
 * first. Each member passes the stored pointer to a matching CoreNativeSdk function, and
 * nativeCleanup releases the handle.
 */
package com.vk.maps.bridge

import com.vk.maps.corendk.CoreUtils

/**
 * @property id Datasource identifier
 */
internal class DataSourceBridge : NativeBridge{
    /**
     * Read once during construction and cached. Property initializers run after the superclass
     * constructor has stored the pointer, so the handle is already set here. Later changes on the
     * native side do not update this value.
     */
    val id: String = makeNativeCallNoCheck(::nativeGetId)

    constructor(ptr: Long) : super(ptr)

    constructor(
        id: String,
        type: Int,
        dataSourceJson: String,
        receiveTapEvents: Boolean,
    ) : this(
        nativeInitDataSourceBridge(
            id = id,
            type = type,
            dataSourceJson = dataSourceJson,
            receiveTapEvents = receiveTapEvents,
        )
    )

    /**
     * Converts encodedString with CoreUtils.toGeoJson and creates the source with the type code
     * fixed at 2.
     */
    constructor(
        id: String,
        encodedString: String,
        receiveTapEvents: Boolean
    ) : this(
        nativeInitDataSourceBridge(
            id = id,
            type = 2,
            dataSourceJson = CoreUtils.toGeoJson(encodedString),
            receiveTapEvents = receiveTapEvents,
        )
    )

    @Suppress("OVERRIDE_BY_INLINE")
    override inline val bridgeName: String get() = "DataSourceBridge"

    fun setHandleTapsAvailable(available: Boolean) {
        makeNativeCall { ptr -> nativeSetHandleTapsAvailable(ptr, available) }
    }

    /**
     * Unlike id, this is queried from native code on every read.
     */
    val type: Int
        get() = makeNativeCall(::nativeGetType)

    fun setGeoJSON(geoJSON: String) {
        makeNativeCall { ptr -> nativeSetGeoJSON(ptr, geoJSON) }
    }

    fun setEncodedPolyline(polyline: String) {
        makeNativeCall { ptr -> nativeSetEncodedPolyline(ptr, polyline) }
    }

    /**
     * Thin static wrappers over CoreNativeSdk. Each takes the raw pointer, so makeNativeCall can
     * receive them as function references.
     */
    companion object {
        @JvmStatic
        private fun nativeInitDataSourceBridge(
            id: String,
            type: Int,
            dataSourceJson: String,
            receiveTapEvents: Boolean,
        ): Long = CoreNativeSdk.nativeInitDataSourceBridge(id, type, dataSourceJson, receiveTapEvents)

        @JvmStatic
        fun nativeGetId(bridgePtr: Long): String = CoreNativeSdk.nativeGetId(bridgePtr)

        @JvmStatic
        private fun nativeIsHandleTapsAvailable(bridgePtr: Long): Boolean = CoreNativeSdk.nativeIsHandleTapsAvailable(bridgePtr)

        @JvmStatic
        fun nativeSetHandleTapsAvailable(bridgePtr: Long, available: Boolean) = CoreNativeSdk.nativeSetHandleTapsAvailable(bridgePtr, available)

        @JvmStatic
        fun nativeGetType(bridgePtr: Long): Int = CoreNativeSdk.nativeGetType(bridgePtr)

        @JvmStatic
        fun nativeSetGeoJSON(bridgePtr: Long, geoJSON: String) = CoreNativeSdk.nativeSetGeoJSON(bridgePtr, geoJSON)

        @JvmStatic
        fun nativeSetEncodedPolyline(bridgePtr: Long, polyline: String) = CoreNativeSdk.nativeSetEncodedPolyline(bridgePtr, polyline)

        @JvmStatic
        private fun nativeCleanupDataSourceBridge(bridgePtr: Long) = CoreNativeSdk.nativeCleanupDataSourceBridge(bridgePtr)
    }

    override fun nativeCleanup(ptr: Long) {
        nativeCleanupDataSourceBridge(ptr)
    }
}
