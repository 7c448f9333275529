/*
 * Wraps a native map-state handle and routes style and debug calls through it. The asset-manager
 * constructor first builds the handle in native code from MapsSdk.mapViewConfig, then passes it to
 * the Long constructor. Each instance method then hands the held handle to a CoreNativeSdk
 * function by way of makeNativeCall. getStyle and setStyle exchange StyleBridge handles, so a
 * Style read here and one passed back both refer to native style objects.
 */
package com.vk.maps.bridge

import android.content.res.AssetManager
import com.vk.maps.CameraProjection
import com.vk.maps.MapsSdk
import com.vk.maps.style.Style

class MapStateBridge : NativeBridge {
  override val bridgeName get() = "MapStateBridge"

  override fun nativeCleanup(ptr: Long) {
    nativeCleanupMapStateBridge(ptr)
  }

  /**
   * initBridge runs before the delegated constructor, so the native state is built from the config
   * values as they stand at construction time; later config changes do not reach this instance.
   */
  constructor(assetManager: AssetManager) : this(initBridge(assetManager))

  constructor(bridgePtr: Long) : super(bridgePtr)

  /**
   * Each call wraps the returned handle in a new StyleBridge and Style; unlike the StyleBridge
   * lookups, no zero check is made on the handle.
   */
  fun getStyle(): Style {
    val stylePtr = makeNativeCall({ ptr -> nativeGetStyle(ptr) })
    return Style(StyleBridge(stylePtr))
  }

  fun clear() {
    bridgePtr = 0L
  }

  /**
   * Sends the native handle of the style's own bridge, and forwards force to the native side
   * unchanged.
   */
  fun setStyle(style: Style, force: Boolean) {
    makeNativeCall({ ptr -> nativeSetStyle(ptr, style.getBridgePtr(), force) })
  }

  fun getDebugInfo() = makeNativeCall({ ptr -> nativeGetDebugInfo(ptr) })

  /**
   * Key and value go to native code as plain strings, with no checking on this side.
   */
  fun setDebugOption(key: String, value: String) = makeNativeCall({ ptr -> nativeSetDebugOption(ptr, key, value) })

  companion object {
    // The projection is sent as an Int code, Perspective 0 and Earth 1.
    // Only Perspective carries wrapping, so Earth always sends false for both axes. The when has
    // no else, so a new CameraProjection subtype needs a code here.
    private fun initBridge(assetManager: AssetManager): Long {
      // The config is read once for the camera and projection values, while the feature-selection
      // and overlap-mode values are read from MapsSdk.mapViewConfig again and sent as their
      // rawValue Ints.
      val config = MapsSdk.mapViewConfig
      val projection = config.cameraProjection
      return nativeInitMapStateBridge(
        assetManager,
        config.locale,
        config.center.latitude,
        config.center.longitude,
        config.zoomLevel,
        // Projection code expected by the native side
        when (projection) {
          is CameraProjection.Perspective -> 0
          is CameraProjection.Earth -> 1
        },
        projection.minPitchLerpZoom,
        projection.maxPitchLerpZoom,
        (projection as? CameraProjection.Perspective)?.wrapX ?: false,
        (projection as? CameraProjection.Perspective)?.wrapY ?: false,
        MapsSdk.mapViewConfig.selectFeatures.rawValue,
        MapsSdk.mapViewConfig.markersOverlapMode.rawValue,
      )
    }

    @JvmStatic
    private fun nativeInitMapStateBridge(
      assetManager: AssetManager,
      locale: String,
      cameraLat: Double,
      cameraLon: Double,
      cameraZoom: Double,
      cameraProjection: Int,
      minPitchLerpZoom: Double,
      maxPitchLerpZoom: Double,
      wrapX: Boolean,
      wrapY: Boolean,
      selectFeatures: Int,
      markersOverlapMode: Int,
    ): Long = CoreNativeSdk.nativeInitMapStateBridge(assetManager, locale, cameraLat, cameraLon, cameraZoom, cameraProjection, minPitchLerpZoom, maxPitchLerpZoom, wrapX, wrapY, selectFeatures, markersOverlapMode)

    @JvmStatic
    private fun nativeSetLocale(bridgePtr: Long, locale: String) = CoreNativeSdk.nativeSetLocale(bridgePtr, locale)

    @JvmStatic
    private fun nativeCleanupMapStateBridge(bridgePtr: Long) = CoreNativeSdk.nativeCleanupMapStateBridge(bridgePtr)

    @JvmStatic
    internal fun nativeGetStyle(bridgePtr: Long): Long = CoreNativeSdk.nativeGetStyle(bridgePtr)

    @JvmStatic
    internal fun nativeSetStyle(bridgePtr: Long, styleBridgePtr: Long, force: Boolean) = CoreNativeSdk.nativeSetStyle(bridgePtr, styleBridgePtr, force)

    @JvmStatic
    internal fun nativeGetDebugInfo(bridgePtr: Long): String = CoreNativeSdk.nativeGetDebugInfo(bridgePtr)

    @JvmStatic
    internal fun nativeSetDebugOption(bridgePtr: Long, key: String, value: String) = CoreNativeSdk.nativeSetDebugOption(bridgePtr, key, value)
  }
}
