package com.vk.maps.controllers

import com.vk.maps.bridge.MapViewBridge
import com.vk.maps.data.AnimationOptions
import com.vk.maps.data.CameraOptions
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapBounds
import com.vk.maps.data.MapEvent.CameraMovingContext
import com.vk.maps.data.MapEvent.CameraMovingPhase
import com.vk.maps.data.MapEvent.CameraMovingReason
import com.vk.maps.data.MapEvent.MapCameraAnimationResult
import com.vk.maps.data.MapInsets
import com.vk.maps.data.PointD

/**
 * Every property reads the bridge on each access, so values reflect the camera at that moment and
 * nothing is cached here.
 */
public class CameraController(
  private val mapViewBridge: MapViewBridge,
  private val cameraControllerListener: CameraControllerListener? = null
) {
  public val zoom: Double
    get() = mapViewBridge.zoom

  public val minZoom: Double?
    get() = mapViewBridge.minZoom

  public val maxZoom: Double?
    get() = mapViewBridge.maxZoom

  public val bearingDegrees: Double
    get() = mapViewBridge.bearingDegrees

  public val pitchDegrees: Double
    get() = mapViewBridge.pitchDegrees

  public val centerCoordinates: LatLon
    get() = mapViewBridge.centerCoordinates

  public val mapBounds: MapBounds
    get() = mapViewBridge.mapBounds

  public fun setBearing(
    degrees: Double,
    animationDurationMillis: Int,
    cameraMovingReason: CameraMovingReason = CameraMovingReason.Code,
  ) {
    mapViewBridge.setBearing(
      degrees,
      animationDurationMillis,
      CameraMovingContext(cameraMovingReason)
    )
  }

  public fun setPitch(
    degrees: Double,
    animationDurationMillis: Int,
    cameraMovingReason: CameraMovingReason = CameraMovingReason.Code,
  ) {
    mapViewBridge.setPitch(
      degrees,
      animationDurationMillis,
      CameraMovingContext(cameraMovingReason)
    )
  }

  /**
   * A null reason becomes Code; any other value, even a CameraMovingReason, is wrapped in Custom.
   */
  public fun setZoom(
    zoom: Double,
    anchor: PointD? = null,
    animationDurationMillis: Int = 100,
    reason: Any? = null,
  ) {
    // This call resolves to the private overload because CameraMovingReason is more specific than
    // Any?. Changing that overload's parameter type could make this call itself.
    setZoom(
      zoom,
      anchor,
      animationDurationMillis,
      reason?.let(CameraMovingReason::Custom) ?: CameraMovingReason.Code
    )
  }

  /**
   * If both limits are given and min exceeds max, the call is dropped without notice and the old
   * range stays. Equal limits pass, and either limit may be null.
   */
  public fun setZoomRange(minZoom: Double?, maxZoom: Double?) {
    minZoom?.let { min ->
      maxZoom?.let { max ->
        if (min > max) return
      }
    }
    mapViewBridge.setMinMaxZoom(minZoom, maxZoom)
  }

  public fun zoomIn(
    step: Double,
    animationDurationMillis: Int = 100,
    reason: Any? = null,
  ) {
    // A zero or negative step does nothing. The target is the current zoom plus the step, so zoom
    // 10 with step 1.5 asks for 11.5; no clamping happens here.
    if (step <= 0) return
    setZoom(
      this.zoom + step,
      null,
      animationDurationMillis,
      reason?.let(CameraMovingReason::Custom) ?: CameraMovingReason.Code
    )
  }

  public fun zoomOut(
    step: Double,
    animationDurationMillis: Int = 100,
    reason: Any? = null,
  ) {
    // Mirrors zoomIn: zoom 10 with step 1.5 asks for 8.5.
    if (step <= 0) return
    setZoom(
      this.zoom - step,
      null,
      animationDurationMillis,
      reason?.let(CameraMovingReason::Custom) ?: CameraMovingReason.Code
    )
  }

  /**
   * Reciprocal of pointsPerMeter: 4 points per meter gives 0.25 meters per point. A zero ratio
   * yields Infinity rather than an exception.
   */
  public fun metersPerPoint(zoom: Double, coordinates: LatLon): Double {
    return 1 / pointsPerMeter(zoom, coordinates)
  }

  public fun pointsPerMeter(zoom: Double, coordinates: LatLon): Double {
    return MapViewBridge.calculatePointsToMetersRatio(zoom, coordinates.latitude, coordinates.longitude)
  }

  public fun flyTo(
    cameraOptions: CameraOptions,
    animationOptions: AnimationOptions?,
    cameraMovingReason: CameraMovingReason = CameraMovingReason.Code,
    resetFollowingMode: Boolean = false,
    callback: (MapCameraAnimationResult) -> Unit = {},
  ) {
    // The listener runs before the flight is started, so the mode change happens first. With no
    // listener this does nothing.
    if (resetFollowingMode) {
      cameraControllerListener?.forceFreeMapMode()
    }
    mapViewBridge.flyTo(
      cameraOptions,
      animationOptions,
      CameraMovingContext(
        reason = cameraMovingReason,
        callback = callback
      )
    )
  }

  public fun coordinatesByViewPoint(point: PointD): LatLon {
    return mapViewBridge.coordinatesByViewPoint(point)
  }

  public fun viewPointByCoordinates(coordinates: LatLon): PointD {
    return mapViewBridge.viewPointByCoordinates(coordinates)
  }

  /**
   * Calculates the bounds for the provided [cameraOptions].
   */
  public fun getBoundsFromCameraParams(cameraOptions: CameraOptions): MapBounds {
    return mapViewBridge.getBoundsFromCameraParams(cameraOptions)
  }

  /**
   * Changes map center coordinates and zoom to fit the given bounds.
   *
   * @param northEast coordinates that form the north-east corner of the bounding geometry.
   * @param southWest coordinates that form the south-west corner of the bounding geometry.
   * @param padding additional padding on each side around the given points.
   * @param animationDurationMillis provided animation duration.
   * @param cameraMovingReason the reason for the camera movement.
   */
  public fun fitBounds(
    northEast: LatLon,
    southWest: LatLon,
    padding: MapInsets,
    animationDurationMillis: Int,
    cameraMovingReason: CameraMovingReason = CameraMovingReason.Code,
  ) {
    mapViewBridge.fitBounds(
      northEast = northEast,
      southWest = southWest,
      padding = padding,
      animationDurationMillis = animationDurationMillis,
      cameraMovingContext = CameraMovingContext(cameraMovingReason)
    )
  }

  /**
   * Changes insets. For example parts of the map that don't appear
   * in the view because it's covered by other UI components as if
   * the view were smaller.
   *
   * @param padding The new padding values.
   * @param animationDurationMillis The desired duration of the animation, in milliseconds.
   * @param cameraMovingReason the reason for the camera movement.
   */
  public fun setPadding(
    padding: MapInsets,
    animationDurationMillis: Int,
    cameraMovingReason: CameraMovingReason = CameraMovingReason.Code,
  ) {
    mapViewBridge.setPadding(
      padding = padding,
      animationDurationMillis = animationDurationMillis,
      cameraMovingContext = CameraMovingContext(cameraMovingReason)
    )
  }

  /**
   * Changes the zoom inertia rate, expressed in zoom levels per second.
   * Inertia is the phenomenon that allows the view to continue
   * zooming after a pinch started while a finger is still moving on the view.
   */
  public fun setZoomInertiaRate(zoomPerSecond: Double) {
    mapViewBridge.setZoomInertiaRate(zoomPerSecond)
  }

  /**
   * Changes the rotation inertia rate, expressed in degrees per second.
   * Inertia is the phenomenon that allows the view to continue
   * rotating after a rotation started while a finger is still moving on the view.
   */
  public fun setRotationInertiaRate(degreesPerSecond: Double) {
    mapViewBridge.setRotationInertiaRate(degreesPerSecond)
  }

  /**
   * Changes the scroll inertia rate. The speed of the camera is a function of the speed of the scroll gesture and the deceleration amount.
   */
  public fun setScrollInertiaRate(decelerationRate: Double) {
    mapViewBridge.setScrollInertiaRate(decelerationRate)
  }

  /**
   * Shown callers never pass a phase, so the bridge always gets null here.
   */
  private fun setZoom(
    zoom: Double,
    anchor: PointD?,
    animationDurationMillis: Int,
    cameraMovingReason: CameraMovingReason,
    cameraMovingPhase: CameraMovingPhase? = null
  ) {
    mapViewBridge.setZoom(
      zoom,
      anchor,
      animationDurationMillis,
      cameraMovingPhase,
      CameraMovingContext(cameraMovingReason)
    )
  }
}
