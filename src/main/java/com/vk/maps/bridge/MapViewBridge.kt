package com.vk.maps.bridge

import com.vk.maps.MapEventListenerJNI
import com.vk.maps.MapState
import com.vk.maps.data.AnimationOptions
import com.vk.maps.data.CameraOptions
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapBounds
import com.vk.maps.data.MapEvent.CameraMovingContext
import com.vk.maps.data.MapEvent.CameraMovingPhase
import com.vk.maps.data.MapInsets
import com.vk.maps.data.MarkerImageAlignment
import com.vk.maps.data.PointD
import com.vk.maps.data.SymbolAnnotation

/**
 * Kotlin handle to the native map view: the camera and markers of the map state bound to it, the
 * user pointer, the view's size and its gestures. The native side reports to listener; the
 * context passed with a camera move comes back as the reason of its CameraMove events.
 */
class MapViewBridge internal constructor(
    listener: MapEventListenerJNI,
    pixelRatio: Float,
) : NativeBridge(CoreNativeSdk.nativeInitMapViewBridge(listener, pixelRatio)) {

    @Suppress("OVERRIDE_BY_INLINE")
    override inline val bridgeName: String get() = "MapViewBridge"

    override fun nativeCleanup(ptr: Long) {
        CoreNativeSdk.nativeCleanupMapViewBridge(ptr)
    }

    val zoom: Double
        get() = makeNativeCall(CoreNativeSdk::nativeGetZoom)

    val minZoom: Double?
        get() = makeNativeCall(CoreNativeSdk::nativeGetMinZoom)

    val maxZoom: Double?
        get() = makeNativeCall(CoreNativeSdk::nativeGetMaxZoom)

    val bearingDegrees: Double
        get() = makeNativeCall(CoreNativeSdk::nativeGetBearing)

    val pitchDegrees: Double
        get() = makeNativeCall(CoreNativeSdk::nativeGetPitch)

    val centerCoordinates: LatLon
        get() = makeNativeCall(CoreNativeSdk::nativeGetCenter)

    val mapBounds: MapBounds
        get() = makeNativeCall(CoreNativeSdk::nativeGetBounds)

    /**
     * Binds the state's native map state to this view. The returned MapState owns the same native
     * state, so the caller may clear the one it passed.
     */
    fun setMapState(state: MapState): MapState? {
        val statePtr = state.mapStateBridge.bridgePtr
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetMapState(ptr, statePtr) }
        return MapState(MapStateBridge(statePtr))
    }

    fun extractMapState() {
        makeNativeCall(CoreNativeSdk::nativeExtractMapState)
    }

    internal fun setViewSize(width: Int, height: Int) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetViewSize(ptr, width, height) }
    }

    internal fun setBearing(degrees: Double, animationDurationMillis: Int, cameraMovingContext: CameraMovingContext) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetBearing(ptr, degrees, animationDurationMillis, cameraMovingContext) }
    }

    internal fun setPitch(degrees: Double, animationDurationMillis: Int, cameraMovingContext: CameraMovingContext) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetPitch(ptr, degrees, animationDurationMillis, cameraMovingContext) }
    }

    internal fun setZoom(
        zoom: Double,
        anchor: PointD?,
        animationDurationMillis: Int,
        cameraMovingPhase: CameraMovingPhase?,
        cameraMovingContext: CameraMovingContext,
    ) {
        makeNativeCall { ptr ->
            CoreNativeSdk.nativeSetZoom(ptr, zoom, anchor, animationDurationMillis, cameraMovingPhase, cameraMovingContext)
        }
    }

    /**
     * A null limit leaves that side at the map's own limit.
     */
    fun setMinMaxZoom(minZoom: Double?, maxZoom: Double?) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetMinMaxZoom(ptr, minZoom, maxZoom) }
    }

    internal fun flyTo(cameraOptions: CameraOptions, animationOptions: AnimationOptions?, cameraMovingContext: CameraMovingContext) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeFlyTo(ptr, cameraOptions, animationOptions, cameraMovingContext) }
    }

    internal fun fitBounds(
        northEast: LatLon,
        southWest: LatLon,
        padding: MapInsets,
        animationDurationMillis: Int,
        cameraMovingContext: CameraMovingContext,
    ) {
        makeNativeCall { ptr ->
            CoreNativeSdk.nativeFitBounds(ptr, northEast, southWest, padding, animationDurationMillis, cameraMovingContext)
        }
    }

    internal fun setPadding(padding: MapInsets, animationDurationMillis: Int, cameraMovingContext: CameraMovingContext) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetPadding(ptr, padding, animationDurationMillis, cameraMovingContext) }
    }

    fun setZoomInertiaRate(zoomPerSecond: Double) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetInertiaRate(ptr, 0, zoomPerSecond) }
    }

    fun setRotationInertiaRate(degreesPerSecond: Double) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetInertiaRate(ptr, 1, degreesPerSecond) }
    }

    fun setScrollInertiaRate(decelerationRate: Double) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetInertiaRate(ptr, 2, decelerationRate) }
    }

    fun coordinatesByViewPoint(point: PointD): LatLon =
        makeNativeCall { ptr -> CoreNativeSdk.nativeCoordinatesByViewPoint(ptr, point) }

    fun viewPointByCoordinates(coordinates: LatLon): PointD =
        makeNativeCall { ptr -> CoreNativeSdk.nativeViewPointByCoordinates(ptr, coordinates) }

    fun getBoundsFromCameraParams(cameraOptions: CameraOptions): MapBounds =
        makeNativeCall { ptr -> CoreNativeSdk.nativeGetBoundsFromCameraParams(ptr, cameraOptions) }

    /**
     * A marker with the same id is replaced. index orders the markers: a higher one lies on top.
     */
    fun addMarker(
        markerId: Int,
        coordinate: LatLon,
        imageAlignment: MarkerImageAlignment,
        symbolAnnotation: SymbolAnnotation,
        iconSize: Double?,
        index: Int,
    ) {
        makeNativeCall { ptr ->
            CoreNativeSdk.nativeAddMarker(ptr, markerId, coordinate, imageAlignment, symbolAnnotation, iconSize, index)
        }
    }

    fun removeMarker(markerId: Int) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeRemoveMarker(ptr, markerId) }
    }

    fun removeAllMarkers() {
        makeNativeCall(CoreNativeSdk::nativeRemoveAllMarkers)
    }

    fun selectMapFeature(refId: Long) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSelectMapFeature(ptr, refId) }
    }

    fun deselectMapFeature() {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSelectMapFeature(ptr, null) }
    }

    /**
     * Places the user pointer; a null keeps the pointer's position or bearing.
     */
    fun setUserLocation(coordinates: LatLon?, bearingDegrees: Double?, durationMillis: Int?) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeSetUserLocation(ptr, coordinates, bearingDegrees, durationMillis) }
    }

    internal fun moveBy(dx: Double, dy: Double, cameraMovingContext: CameraMovingContext, cameraMovingPhase: CameraMovingPhase?) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeMoveBy(ptr, dx, dy, cameraMovingContext, cameraMovingPhase) }
    }

    internal fun rotateBy(degrees: Double, cameraMovingContext: CameraMovingContext, cameraMovingPhase: CameraMovingPhase?) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeRotateBy(ptr, degrees, cameraMovingContext, cameraMovingPhase) }
    }

    fun tap(point: PointD, isLongTap: Boolean) {
        makeNativeCall { ptr -> CoreNativeSdk.nativeTap(ptr, point.x, point.y, isLongTap) }
    }

    companion object {
        @JvmStatic
        fun calculatePointsToMetersRatio(zoom: Double, lat: Double, lon: Double): Double =
            CoreNativeSdk.nativeCalculatePointsToMetersRatio(zoom, lat, lon)
    }
}
