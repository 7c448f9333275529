package com.vk.maps.data

/**
 * A point in the map view's own coordinate system, in pixels from its top-left corner.
 */
data class PointD(
    val x: Double,
    val y: Double,
)
