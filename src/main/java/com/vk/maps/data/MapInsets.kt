package com.vk.maps.data

/**
 * Insets from the view's edges, in pixels. The default is no inset on any side.
 */
data class MapInsets(
    val left: Double = 0.0,
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0,
)
