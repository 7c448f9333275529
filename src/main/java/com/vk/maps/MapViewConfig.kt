/*
 * Immutable MapView settings with every field defaulted, so callers set only what they need
 * through named arguments or copy().
 */
package com.vk.maps

import com.vk.maps.data.LatLon
import com.vk.maps.style.Style

data class MapViewConfig(
    val center: LatLon = LatLon(0.0, 0.0),
    val zoomLevel: Double = 0.0,
    val cameraProjection: CameraProjection = CameraProjection.Perspective(),
    val style: Style.Type? = null,
    val logoConfig: LogoConfig = LogoConfig(),
    val selectFeatures: FeaturesSelectionMode = FeaturesSelectionMode.None,
    val markersOverlapMode: MarkersOverlapMode = MarkersOverlapMode.Enabled,
    val locale: String = "ru",
    val renderTarget: MapView.RenderTarget = MapView.RenderTarget.Surface,
) {
    companion object {
        /**
         * Shared all-default instance: center 0,0, zoom 0, perspective camera, no style type and
         * locale "ru".
         */
        val DEFAULT: MapViewConfig = MapViewConfig()
    }
}
