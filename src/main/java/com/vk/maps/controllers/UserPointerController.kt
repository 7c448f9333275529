package com.vk.maps.controllers

import com.vk.maps.bridge.MapViewBridge
import com.vk.maps.data.LatLon

/**
 * The user's own position on the map (the phone's), as the app hands it in. It places the pointer
 * and tells the listener.
 */
public class UserPointerController internal constructor(
    private val mapViewBridge: MapViewBridge,
    private val userPointerListener: UserPointerListener,
) {
    /**
     * The last known position, null until one is set.
     */
    public var coordinates: LatLon? = null
        private set

    public var bearingDegrees: Double? = null
        private set

    /**
     * A null coordinates or bearing keeps the one known before; durationMillis is how long the
     * pointer takes to get there.
     */
    public fun setCurrentLocation(coordinates: LatLon?, bearingDegrees: Double?, durationMillis: Int?) {
        coordinates?.let { this.coordinates = it }
        bearingDegrees?.let { this.bearingDegrees = it }
        mapViewBridge.setUserLocation(coordinates, bearingDegrees, durationMillis)
        userPointerListener.setCurrentLocation(coordinates, bearingDegrees, durationMillis)
    }

    public fun setCurrentLocationBearing(bearingDegrees: Double) {
        this.bearingDegrees = bearingDegrees
        mapViewBridge.setUserLocation(null, bearingDegrees, null)
        userPointerListener.setCurrentBearing(bearingDegrees)
    }
}
