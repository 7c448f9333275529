package com.vk.maps

/**
 * How the camera projects the globe. Pitch is allowed gradually between minPitchLerpZoom and
 * maxPitchLerpZoom.
 */
sealed class CameraProjection {
    abstract val minPitchLerpZoom: Double
    abstract val maxPitchLerpZoom: Double

    /**
     * A flat map; wrapX and wrapY repeat the world across the antimeridian and the poles.
     */
    data class Perspective(
        override val minPitchLerpZoom: Double = 0.0,
        override val maxPitchLerpZoom: Double = 20.0,
        val wrapX: Boolean = true,
        val wrapY: Boolean = false,
    ) : CameraProjection()

    /**
     * The globe seen from space; it never wraps.
     */
    data class Earth(
        override val minPitchLerpZoom: Double = 0.0,
        override val maxPitchLerpZoom: Double = 20.0,
    ) : CameraProjection()
}
