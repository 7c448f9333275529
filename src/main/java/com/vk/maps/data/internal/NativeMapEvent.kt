package com.vk.maps.data.internal

import com.vk.maps.data.LatLon
import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD

/**
 * Custom data type for event propagation from JNI level
 * */
data class NativeMapEvent(
    val type: NativeMapEventType,
    val coordinates: LatLon,
    val uiCoordinates: PointD,
    val cameraValues: NativeMapEventViewValues,
    val reason: MapEvent.CameraMovingReason,
    val callback: ((MapEvent.MapCameraAnimationResult) -> Unit)?,
    val phase: MapEvent.CameraMovingPhase,
)
