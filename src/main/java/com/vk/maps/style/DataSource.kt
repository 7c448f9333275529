package com.vk.maps.style

import com.vk.maps.bridge.DataSourceBridge

/**
 * A source of map data that layers draw, held by a style under its id.
 */
class DataSource internal constructor(internal val bridge: DataSourceBridge) {

    /**
     * With receiveTapEvents, a tap on one of the source's features is reported as a GeoJSON
     * feature event.
     */
    constructor(id: String, type: Type, json: String, receiveTapEvents: Boolean) :
        this(DataSourceBridge(id, type.rawValue, json, receiveTapEvents))

    fun setGeoJSON(geoJSON: String) {
        bridge.setGeoJSON(geoJSON)
    }

    internal fun getBridgePtr(): Long = bridge.bridgePtr

    /**
     * rawValue is the native code of the type.
     */
    enum class Type(internal val rawValue: Int) {
        Vector(0),
        Raster(1),
        GeoJSON(2),
    }
}
