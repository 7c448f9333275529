package com.vk.maps.data

/**
 * A latitude/longitude rectangle given by its south-west and north-east corners.
 */
data class MapBounds(
    val southWest: LatLon,
    val northEast: LatLon,
)
