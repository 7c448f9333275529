package com.vk.maps.data

/**
 * Being sealed, every subtype is listed here, so a when over MapEvent can be exhaustive without an
 * else branch.
 */
sealed class MapEvent {
    class Tap(val coordinates: EventCoordinates) : MapEvent()
    class LongTap(val coordinates: EventCoordinates) : MapEvent()
    class MapFeature(val details: MapFeatureDetails) : MapEvent()
    class GeoJSONFeature(val details: GeoJSONFeatureDetails) : MapEvent()
    object StyleSet : MapEvent()
    object StyleUpdated : MapEvent()
    object MapShown : MapEvent()
    class MarkerTap(val id: Int, val coordinates: EventCoordinates) : MapEvent()
    class PlatformMarkerTap(val id: String) : MapEvent()

    /**
     * Sealed class that contains move states and custom object that was passed to move api
     */
    sealed class CameraMovingReason {
        internal object Gesture : CameraMovingReason()
        internal object Inertia : CameraMovingReason()
        internal object Code : CameraMovingReason()
        internal object FollowMode : CameraMovingReason()
        class Custom(val any: Any) : CameraMovingReason()
        class Control(val control: MapEvent.Control) : CameraMovingReason()
    }

    /**
     * The callback defaults to a no-op, so moves started without a listener still carry a reason.
     */
    internal class CameraMovingContext(
        val reason: CameraMovingReason,
        val callback: (MapCameraAnimationResult) -> Unit = {}
    )

    /**
     * Indicates the current state of the camera
     * @param zoom current zoom index on the map
     * @param bearing current camera rotation
     * @param pitch current camera pitch
     * @param center center of a map screen holding camera target
     * @param bounds current map bounds
     */
    data class CameraPosition(
        val zoom: Double,
        val bearing: Double,
        val pitch: Double,
        val center: LatLon,
        val bounds: MapBounds,
    )

    /**
     * Contains coordinates in global gps coordinates as well as local map screen coordinates
     *
     * @param gpsCoordinates coordinates of map touch in gps converted coordinates
     * @param uiCoordinates coordinates of map touch in platform-dependent views coordinate system
     */
    data class EventCoordinates(val gpsCoordinates: LatLon, val uiCoordinates: PointD)

    /**
     * jniValue must match the codes sent from native code. Renumbering an entry silently turns its
     * code into Finished through find.
     */
    enum class CameraMovingPhase(internal val jniValue: Int) {
        // Moving started
        Began(0),

        // Moving state has changed
        Changed(1),

        // Moving has ended
        Ended(2),
        Cancelled(3),
        Finished(4);

        companion object {
            // Unknown native values map to Finished
            internal fun find(jniValue: Int): CameraMovingPhase =
                values().firstOrNull { it.jniValue == jniValue } ?: Finished
        }
    }

    sealed interface MapCameraAnimationResult {
        object Ended : MapCameraAnimationResult
        object Cancelled : MapCameraAnimationResult

        companion object {
            /**
             * Only Ended and Cancelled produce a result. Began, Changed and Finished return null,
             * so callers can skip phases that do not close an animation.
             */
            fun fromCameraMovingPhase(phase: CameraMovingPhase): MapCameraAnimationResult? {
                return when (phase) {
                    CameraMovingPhase.Ended -> Ended
                    CameraMovingPhase.Cancelled -> Cancelled
                    else -> null
                }
            }

            /**
             * A native result of true maps to Cancelled and false maps to Ended, so the flag
             * reports whether the animation was interrupted.
             */
            internal fun fromNativeResult(result: Boolean): MapCameraAnimationResult {
                return if (result) { Cancelled } else { Ended }
            }
        }
    }

    /**
     * CameraMove is internal, so outside code never receives camera moves through MapEvent.
     */
    internal class CameraMove(
        val state: CameraPosition,
        val reason: CameraMovingReason,
        val phase: CameraMovingPhase
    ) : MapEvent()

    data class GeoJSONFeatureDetails(
        val geoJsonSourceId: String,
        val featureId: Long,
        val isLongTap: Boolean,
        val coordinates: EventCoordinates
    )

    data class MapFeatureDetails(
        val refId: String,
        val isLongTap: Boolean,
        val coordinates: EventCoordinates
    )

    sealed class Control {
        object Compass : Control()
        object CurrentLocation : Control()
        object ZoomButtons : Control()
        object ZoomArea : Control()
    }
}
