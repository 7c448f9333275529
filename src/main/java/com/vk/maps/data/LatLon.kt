package com.vk.maps.data

/**
 * Geographic coordinates in degrees (WGS 84).
 */
data class LatLon(
    val latitude: Double,
    val longitude: Double,
)
