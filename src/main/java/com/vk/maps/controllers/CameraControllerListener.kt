/*
 * Callback that CameraController.flyTo uses to force free map mode.
 */
package com.vk.maps.controllers

public fun interface CameraControllerListener {
  public fun forceFreeMapMode()
}
