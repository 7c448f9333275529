package com.vk.maps.data

/**
 * Description of the map 2D placemark
 */
@Deprecated("Use Marker instead")
data class PlatformMarker(
    /**
     * Identification of the placemark.
     * */
    val id: String,

    /**
     * Represents the coordinates of the marker on the map
     * */
    val coordinates: LatLon,

    /**
     * Placemark icon description
     */
    val pin: MarkerImage,

    /**
     * Alignment for the pin.
     */
    val pinAlignment: MarkerImageAlignment = MarkerImageAlignment(),

    /**
     * Marker Z-index
     */
    val zIndex: Double? = null,

    /**
     * Margins around the marker for an extended tap area, or null
     */
    val tapMargins: Margins? = null,
)
