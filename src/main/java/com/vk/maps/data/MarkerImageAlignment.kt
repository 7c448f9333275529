package com.vk.maps.data

/**
 * Which point of a marker's image sits on the marker's coordinates, as fractions of the image's
 * width and height from its top-left corner. The default puts the image's centre there.
 */
data class MarkerImageAlignment(
    val x: Double = 0.5,
    val y: Double = 0.5,
)
