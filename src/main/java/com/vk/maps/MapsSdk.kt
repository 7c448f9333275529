package com.vk.maps

/**
 * The SDK-wide settings that each new MapView and MapState is built from.
 */
object MapsSdk {
    @JvmStatic
    var mapViewConfig: MapViewConfig = MapViewConfig.DEFAULT
}
