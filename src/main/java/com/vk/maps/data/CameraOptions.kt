package com.vk.maps.data

/**
 * The camera a move should end at. A null field keeps the camera's current value.
 */
data class CameraOptions(
    val coordinates: Coordinates? = null,
    val zoom: Double? = null,
    val bearingDegrees: Double? = null,
    val padding: MapInsets? = null,
    val pitchDegrees: Double? = null,
) {
    sealed class Coordinates {
        /**
         * The camera looks at latLon from straight above.
         */
        data class Center(val latLon: LatLon) : Coordinates()
    }
}
