/*
 * Manages map markers and map-feature selection. Integer-id markers and feature selection go to
 * the map view bridge, while deprecated platform markers go to the overlay view. Clearing all
 * markers empties both stores, since each add path writes to only one.
 */
package com.vk.maps.controllers

import com.vk.maps.MapOverlayView
import com.vk.maps.bridge.MapViewBridge
import com.vk.maps.data.Marker
import com.vk.maps.data.PlatformMarker
import com.vk.maps.data.SymbolAnnotation
import java.security.InvalidParameterException

public class OverlayController internal constructor(
  private val mapViewBridge: MapViewBridge,
  private val mapOverlayView: MapOverlayView
) {
  @set:JvmName("setMarkerClickListener")
  public var markerClickListener: (OverlayController, markerId: Int) -> Unit = { _, _ -> }

  @Deprecated(message = "Use markerClickListener instead")
  public var platformMarkerTapListener: (OverlayController, PlatformMarker) -> Unit = { _, _ -> }

  @Deprecated(
    message = "Use addMarker method instead",
    replaceWith = ReplaceWith(
      expression = "addMarker(marker: Marker)"
    )
  )
  /**
   * Platform markers bypass the bridge and live only in the overlay view.
   */
  public fun addPlatformMarker(marker: PlatformMarker) {
    mapOverlayView.addMarker(marker)
  }

  @Deprecated(
    message = "Use removeMarker method instead",
    replaceWith = ReplaceWith(
      expression = "removeMarker(markerId: Int)"
    )
  )
  public fun removePlatformMarker(id: String) {
    mapOverlayView.removeMarker(id)
  }

  public fun addMarker(marker: Marker) {
    // Negative ids are rejected before reaching the bridge, so ids stored there are zero or
    // greater.
    if (marker.id < 0) {
      throw InvalidParameterException("id is less than 0.")
    }
    // Icon size stays null and the marker's zIndex becomes the bridge's draw index.
    mapViewBridge.addMarker(
      markerId = marker.id,
      coordinate = marker.latLon,
      imageAlignment = marker.alignment,
      symbolAnnotation = SymbolAnnotation(marker.iconId, ""),
      iconSize = null,
      index = marker.zIndex,
    )
  }

  public fun removeMarker(id: Int) {
    mapViewBridge.removeMarker(id)
  }

  public fun removeAllMarkers() {
    mapOverlayView.removeAllMarkers()
    mapViewBridge.removeAllMarkers()
  }

  public fun selectMapFeature(refId: String) {
    // refId must parse as a Long, or toLong throws NumberFormatException.
    mapViewBridge.selectMapFeature(refId.toLong())
  }

  public fun deselectMapFeature(): Unit =
    mapViewBridge.deselectMapFeature()
}
