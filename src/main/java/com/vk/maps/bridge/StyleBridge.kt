/*
 * Wraps a native style handle and exposes its data sources, layers, sprites and images to Kotlin.
 * Each instance method passes the held handle through makeNativeCall to a CoreNativeSdk function
 * in the companion, along with the bridgePtr of any DataSourceBridge or LayerBridge it receives.
 * Native lookups return raw Long handles. The list calls wrap each handle in a fresh bridge
 * object, while the single lookups go through getDataSourceByPtr or getLayerByPtr, which turn a
 * zero handle into null. addImage converts a Bitmap into an Int pixel array, swapping the red and
 * blue channels, before sending it.
 */
package com.vk.maps.bridge

import android.graphics.Bitmap
import com.vk.maps.style.DataSource
import com.vk.maps.style.Layer

internal class StyleBridge : NativeBridge {
  override val bridgeName get() = "StyleBridge"

  fun getName() = makeNativeCall({ ptr -> nativeGetStyleName(ptr) })

  override fun nativeCleanup(ptr: Long) {
    nativeCleanupStyleBridge(ptr)
  }

  /**
   * There are three ways to get a handle: a new unnamed native style, a new native style created
   * from a name, or an existing handle such as the one MapStateBridge.getStyle returns.
   */
  constructor() : super(nativeInitStyleBridge())

  constructor(name: String) : super(nativeInitStyleBridgeWithName(name))

  constructor(stylePtr: Long) : super(stylePtr)

  companion object {

    // A zero handle means the native lookup found nothing, so it becomes null instead of a bridge
    // wrapped around 0.
    internal fun getDataSourceByPtr(ptr: Long): DataSourceBridge? {
      if (ptr != 0L) {
        return DataSourceBridge(ptr)
      }
      return null
    }

    @JvmStatic
    private fun nativeCleanupStyleBridge(bridgePtr: Long) = CoreNativeSdk.nativeCleanupStyleBridge(bridgePtr)

    @JvmStatic
    internal fun nativeAddDataSource(bridgePtr: Long, dataSourceBridgePtr: Long) = CoreNativeSdk.nativeAddDataSource(bridgePtr, dataSourceBridgePtr)

    @JvmStatic
    internal fun nativeGetDataSources(bridgePtr: Long): LongArray = CoreNativeSdk.nativeGetDataSources(bridgePtr)

    @JvmStatic
    internal fun nativeGetDataSourceById(bridgePtr: Long, id: String): Long = CoreNativeSdk.nativeGetDataSourceById(bridgePtr, id)

    @JvmStatic
    internal fun nativeGetDataSourceByIndex(bridgePtr: Long, index: Int): Long = CoreNativeSdk.nativeGetDataSourceByIndex(bridgePtr, index)

    @JvmStatic
    internal fun nativeRemoveDataSource(bridgePtr: Long, dataSourcePtr: Long) = CoreNativeSdk.nativeRemoveDataSource(bridgePtr, dataSourcePtr)

    @JvmStatic
    internal fun nativeRemoveDataSourceById(bridgePtr: Long, dataSourceId: String) = CoreNativeSdk.nativeRemoveDataSourceById(bridgePtr, dataSourceId)

    // Applies the same zero-to-null rule as getDataSourceByPtr, here to layer handles.
    internal fun getLayerByPtr(ptr: Long): LayerBridge? {
      if (ptr != 0L) {
        return LayerBridge(ptr)
      }
      return null
    }

    @JvmStatic
    internal fun nativeAddLayer(bridgePtr: Long, layerBridgePtr: Long) = CoreNativeSdk.nativeAddLayer(bridgePtr, layerBridgePtr)

    @JvmStatic
    internal fun nativeGetLayers(bridgePtr: Long): LongArray = CoreNativeSdk.nativeGetLayers(bridgePtr)

    @JvmStatic
    internal fun nativeGetLayerById(bridgePtr: Long, id: String): Long = CoreNativeSdk.nativeGetLayerById(bridgePtr, id)

    @JvmStatic
    internal fun nativeGetLayerByIndex(bridgePtr: Long, index: Int): Long = CoreNativeSdk.nativeGetLayerByIndex(bridgePtr, index)

    @JvmStatic
    internal fun nativeInsertLayer(bridgePtr: Long, layerBridgePtr: Long, index: Int) = CoreNativeSdk.nativeInsertLayer(bridgePtr, layerBridgePtr, index)

    @JvmStatic
    internal fun nativeInsertLayerBefore(bridgePtr: Long, layerBridgePtr: Long, layerId: String) = CoreNativeSdk.nativeInsertLayerBefore(bridgePtr, layerBridgePtr, layerId)

    @JvmStatic
    internal fun nativeRemoveLayer(bridgePtr: Long, layerPtr: Long) = CoreNativeSdk.nativeRemoveLayer(bridgePtr, layerPtr)

    @JvmStatic
    internal fun nativeRemoveLayerById(bridgePtr: Long, layerId: String) = CoreNativeSdk.nativeRemoveLayerById(bridgePtr, layerId)

    @JvmStatic
    internal fun nativeGetStyleName(bridgePtr: Long): String = CoreNativeSdk.nativeGetStyleName(bridgePtr)

    // pixels holds width * height packed Ints in row order, as built by addImage; pixelRatio and
    // key are forwarded unchanged.
    @JvmStatic
    internal fun nativeAddImage(
      bridgePtr: Long,
      pixels: IntArray,
      width: Int,
      height: Int,
      pixelRatio: Float,
      key: String,
    ) = CoreNativeSdk.nativeAddImage(bridgePtr, pixels, width, height, pixelRatio, key)

    @JvmStatic
    internal fun nativeRemoveImage(bridgePtr: Long, key: String) = CoreNativeSdk.nativeRemoveImage(bridgePtr, key)

    @JvmStatic
    internal fun nativeHasImage(bridgePtr: Long, key: String): Boolean = CoreNativeSdk.nativeHasImage(bridgePtr, key)

    @JvmStatic
    internal fun nativeSetSpriteUrl(bridgePtr: Long, spriteUrl: String, key: String) = CoreNativeSdk.nativeSetSpriteUrl(bridgePtr, spriteUrl, key)

    // The raw image bytes and the metadata string are passed as given; the same key is what
    // getSpriteUrl and removeSprite take.
    @JvmStatic
    internal fun nativeSetSprite(bridgePtr: Long, rawImage: ByteArray, metadata: String, key: String) = CoreNativeSdk.nativeSetSprite(bridgePtr, rawImage, metadata, key)

    @JvmStatic
    internal fun nativeGetSpriteUrl(bridgePtr: Long, key: String): String = CoreNativeSdk.nativeGetSpriteUrl(bridgePtr, key)

    @JvmStatic
    internal fun nativeRemoveSprite(bridgePtr: Long, key: String) = CoreNativeSdk.nativeRemoveSprite(bridgePtr, key)

    @JvmStatic
    private fun nativeInitStyleBridge(): Long = CoreNativeSdk.nativeInitStyleBridge()

    @JvmStatic
    private fun nativeInitStyleBridgeWithName(name: String): Long = CoreNativeSdk.nativeInitStyleBridgeWithName(name)
  }

  fun addDataSource(dataSourceBridge: DataSourceBridge) {
    makeNativeCall({ ptr -> nativeAddDataSource(ptr, dataSourceBridge.bridgePtr) })
  }
  /**
   * Each call builds new DataSourceBridge objects around the returned handles, so two calls never
   * share wrapper instances; handles are not checked for zero here.
   */
  fun getDataSources() = makeNativeCall({ ptr -> nativeGetDataSources(ptr).map { DataSourceBridge(it) } })
  fun getDataSourceById(id: String) = makeNativeCall({ ptr -> getDataSourceByPtr(nativeGetDataSourceById(ptr, id)) })
  /**
   * The index is passed unchecked, and a zero handle from native code yields null.
   */
  fun getDataSourceByIndex(index: Int) = makeNativeCall({ ptr -> getDataSourceByPtr(nativeGetDataSourceByIndex(ptr, index)) })
  fun removeDataSource(dataSourceId: String) = makeNativeCall({ ptr -> nativeRemoveDataSourceById(ptr, dataSourceId) })
  /**
   * Removes by the native handle of the given DataSource, whereas the String overload removes by
   * id.
   */
  fun removeDataSource(dataSource: DataSource) = makeNativeCall({ ptr -> nativeRemoveDataSource(ptr, dataSource.getBridgePtr()) })

  fun getLayers() = makeNativeCall({ ptr -> nativeGetLayers(ptr).map { LayerBridge(it) } })
  fun addLayer(layerBridge: LayerBridge) = makeNativeCall({ ptr -> nativeAddLayer(ptr, layerBridge.bridgePtr) })
  /**
   * Places the layer at a numeric position, while insertLayerBefore places it ahead of the layer
   * with the given id; addLayer takes no position.
   */
  fun insertLayer(layerBridge: LayerBridge, index: Int) = makeNativeCall({ ptr -> nativeInsertLayer(ptr, layerBridge.bridgePtr, index) })
  fun insertLayerBefore(layerBridge: LayerBridge, layerId: String) = makeNativeCall({ ptr -> nativeInsertLayerBefore(ptr, layerBridge.bridgePtr, layerId) })
  fun removeLayerById(layerId: String) = makeNativeCall({ ptr -> nativeRemoveLayerById(ptr, layerId) })
  fun removeLayer(layer: Layer) = makeNativeCall({ ptr -> nativeRemoveLayer(ptr, layer.getBridgePtr()) })
  fun getLayerById(id: String) = makeNativeCall({ ptr -> getLayerByPtr(nativeGetLayerById(ptr, id)) })
  fun getLayerByIndex(index: Int) = makeNativeCall({ ptr -> getLayerByPtr(nativeGetLayerByIndex(ptr, index)) })

  fun getSpriteUrl(key: String) = makeNativeCall({ ptr -> nativeGetSpriteUrl(ptr, key) })
  fun setSpriteUrl(spriteUrl: String, key: String) = makeNativeCall({ ptr -> nativeSetSpriteUrl(ptr, spriteUrl, key) })
  fun setSprite(rawImage: ByteArray, metadata: String, key: String) = makeNativeCall({ ptr -> nativeSetSprite(ptr, rawImage, metadata, key) })
  fun removeSprite(key: String) = makeNativeCall({ ptr -> nativeRemoveSprite(ptr, key) })

  /**
   * getPixels fills the array row by row with stride bitmap.width starting at offset 0, so the
   * buffer must hold exactly width * height entries.
   */
  fun addImage(key: String, pixelRatio: Float, bitmap: Bitmap) = makeNativeCall({ ptr ->
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // Android pixels are packed as ARGB. Each one is rewritten with red and blue exchanged and
    // alpha and green left in place. For example, 0xFF112233 gives a 0xFF, b 0x11, g 0x22 and r
    // 0x33, and becomes 0xFF332211.
    for (i in pixels.indices) {
      val color = pixels[i]
      val a = (color shr 24) and 0xFF
      val b = (color shr 16) and 0xFF // swap blue and red
      val g = (color shr 8) and 0xFF
      val r = color and 0xFF
      pixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
    }
    // The converted array, not the bitmap, is what reaches native code; getPixels copied the
    // pixels, so the bitmap itself is left as it was.
    nativeAddImage(ptr, pixels, bitmap.width, bitmap.height, pixelRatio, key)
  })

  fun removeImage(key: String) = makeNativeCall({ ptr -> nativeRemoveImage(ptr, key) })
  fun hasImage(key: String) = makeNativeCall({ ptr -> nativeHasImage(ptr, key) })
}
