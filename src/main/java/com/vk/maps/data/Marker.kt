package com.vk.maps.data

/**
 * 2D placemark.
 */
data class Marker(
    /**
     * Identification number of the placemark.
     * */
    val id: Int,

    /**
     * Represents the coordinates of the marker on the map
     * */
    val latLon: LatLon,

    /**
     * Placemark icon id.
     */
    val iconId: String,

    /**
     * Alignment for the pin.
     */
    val alignment: MarkerImageAlignment,

    /**
     * The Z-Index of the marker.
     */
    var zIndex: Int,
)
