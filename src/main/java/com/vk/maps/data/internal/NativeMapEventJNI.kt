/*
 * Converts a flat event record, built only from primitives and one untyped reason object so it can
 * be filled from JNI, into the structured NativeMapEvent via toNativeMapEvent. The @Keep
 * annotation stops code shrinking from removing or renaming the class and its constructor, which
 * code reaching them by name from the native side relies on.
 */
package com.vk.maps.data.internal

import androidx.annotation.Keep
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapBounds
import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD

/**
 * Custom data type for event propagation from JNI level
 * */
@Keep
class NativeMapEventJNI(
    val type: Int,
    val latitude: Double,
    val longitude: Double,
    val uiCoordinateX: Double,
    val uiCoordinateY: Double,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double,
    val reason: Any?,
    val phase: Int
) {

    /**
     * Integer type and phase go through their find lookups. Only a CameraMovingContext reason
     * supplies both reason and callback; any other value, including null, gives reason Code and no
     * callback.
     */
    fun toNativeMapEvent(): NativeMapEvent {
        return NativeMapEvent(
            type = NativeMapEventType.find(type),
            coordinates = LatLon(latitude, longitude),
            uiCoordinates = PointD(uiCoordinateX, uiCoordinateY),
            cameraValues = NativeMapEventViewValues(
                zoom,
                bearing,
                pitch,
                LatLon(centerLatitude, centerLongitude),
                // bounds are built from the south-west and north-east corners
                MapBounds(
                    LatLon(
                        southWestLatitude,
                        southWestLongitude
                    ),
                    LatLon(
                        northEastLatitude,
                        northEastLongitude
                    )
                )
            ),
            reason = (reason as? MapEvent.CameraMovingContext)?.reason ?: MapEvent.CameraMovingReason.Code,
            callback = (reason as? MapEvent.CameraMovingContext)?.callback,
            phase = MapEvent.CameraMovingPhase.find(phase),
        )
    }
}
