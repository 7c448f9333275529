/*
 * Switches the map to Free mode when the user moves the camera by gesture while it is in any other
 * mode, and resets isAnimating to false.
 */
package com.vk.maps.location

import com.vk.maps.MapEventListener
import com.vk.maps.MapView
import com.vk.maps.data.MapEvent
import com.vk.maps.data.internal.NativeMapEvent
import com.vk.maps.data.internal.NativeMapEventType

internal class CurrentLocationBtnController(private val map: MapView) : MapEventListener {
    internal var isAnimating: Boolean = false

    override fun onMapEvent(nativeMapEvent: NativeMapEvent) {
        if (nativeMapEvent.type == NativeMapEventType.CameraMove &&
            nativeMapEvent.reason == MapEvent.CameraMovingReason.Gesture &&
            map.mode != MapMode.Free
        ) {
            map.mode = MapMode.Free
            isAnimating = false
        }
    }
}
