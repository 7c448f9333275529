package com.vk.maps.data.internal

import com.vk.maps.data.LatLon
import com.vk.maps.data.MapBounds

/**
 * The camera as it was when a native event was sent.
 */
data class NativeMapEventViewValues(
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
    val center: LatLon,
    val bounds: MapBounds,
)
