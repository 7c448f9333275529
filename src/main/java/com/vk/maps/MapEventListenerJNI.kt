/*
 * Declares callbacks that report taps on markers, map features and GeoJSON features, each with
 * screen and geographic coordinates and a long-tap flag, plus generic map events and error
 * messages.
 */
package com.vk.maps

import com.vk.maps.data.internal.NativeMapEventJNI

internal interface MapEventListenerJNI {
    fun onMarkerSelected(
        markerId: Int,
        screenX: Double,
        screenY: Double,
        lat: Double,
        lon: Double,
        isLongTap: Boolean
    )

    fun onMapFeatureSelected(
        refId: Long,
        screenX: Double,
        screenY: Double,
        lat: Double,
        lon: Double,
        isLongTap: Boolean
    )

    fun onGeoJsonFeatureSelected(
        geoJsonSourceId: String,
        refId: Long,
        screenX: Double,
        screenY: Double,
        lat: Double,
        lon: Double,
        isLongTap: Boolean
    )

    fun onMapEvent(mapEvent: NativeMapEventJNI)

    fun onError(error: String)
}
