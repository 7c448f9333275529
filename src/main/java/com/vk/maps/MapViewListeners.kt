package com.vk.maps

import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD
import com.vk.maps.location.MapMode

private const val ZOOM_BUTTON_STEP = 1.0

/**
 * A tap on the map ends the selection of a map feature.
 */
internal class SingleTapListener(private val mapView: MapView) : (PointD) -> Unit {
    override fun invoke(point: PointD) {
        mapView.overlayController.deselectMapFeature()
    }
}

/**
 * A drag on the scroll-to-zoom area zooms: upwards in, downwards out.
 */
internal class ScrollListener(private val mapView: MapView) : (Float) -> Unit {
    override fun invoke(distance: Float) {
        val camera = mapView.cameraController
        camera.setZoom(camera.zoom - distance, reason = MapEvent.Control.ZoomArea)
    }
}

internal class PlusButtonListener(private val mapView: MapView) : () -> Unit {
    override fun invoke() {
        mapView.cameraController.zoomIn(ZOOM_BUTTON_STEP, reason = MapEvent.Control.ZoomButtons)
    }
}

internal class MinusButtonListener(private val mapView: MapView) : () -> Unit {
    override fun invoke() {
        mapView.cameraController.zoomOut(ZOOM_BUTTON_STEP, reason = MapEvent.Control.ZoomButtons)
    }
}

/**
 * Turning the map by hand stops it following the user's bearing; it still follows the position.
 */
internal class RotationListener(private val mapView: MapView) : (Double) -> Unit {
    override fun invoke(bearingDegrees: Double) {
        if (mapView.mode == MapMode.FollowBearingAndLocation) {
            mapView.mode = MapMode.FollowLocation
        }
    }
}
