package com.vk.maps.controllers

import com.vk.maps.data.LatLon

/**
 * Hears the user pointer's changes, to move the camera after it in the follow modes.
 */
interface UserPointerListener {
    fun setCurrentLocation(coordinates: LatLon?, bearingDegrees: Double?, durationMillis: Int?)

    fun setCurrentBearing(bearingDegrees: Double)
}
