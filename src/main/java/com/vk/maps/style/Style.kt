package com.vk.maps.style

import android.graphics.Bitmap
import com.vk.maps.bridge.DataSourceBridge
import com.vk.maps.bridge.LayerBridge
import com.vk.maps.bridge.StyleBridge
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A map style: its data sources, layers, images and sprites. Changes show on the map once the
 * style is set on it again (MapView.setStyle). Closing it releases this handle only.
 */
class Style internal constructor(internal val styleBridge: StyleBridge) : AutoCloseable {

    /**
     * Registers bitmap under key for markers and layers to name; pixelRatio is how many bitmap
     * pixels make one density-independent point.
     */
    fun addImage(key: String, pixelRatio: Float, bitmap: Bitmap) {
        styleBridge.addImage(key, pixelRatio, bitmap)
    }

    fun addDataSource(dataSource: DataSource) {
        styleBridge.addDataSource(dataSource.bridge)
    }

    fun getDataSourceById(id: String): DataSource? = styleBridge.getDataSourceById(id)?.let(::DataSource)

    fun removeDataSource(dataSource: DataSource) {
        styleBridge.removeDataSource(dataSource)
    }

    fun addLayer(layer: Layer) {
        styleBridge.addLayer(layer.bridge)
    }

    fun getSpriteURL(key: String): String = styleBridge.getSpriteUrl(key)

    fun setSpriteURL(url: String, key: String) {
        styleBridge.setSpriteUrl(url, key)
    }

    fun setSprite(png: ByteArray, metadata: String, key: String) {
        styleBridge.setSprite(png, metadata, key)
    }

    fun removeSprite(key: String) {
        styleBridge.removeSprite(key)
    }

    internal fun getBridgePtr(): Long = styleBridge.bridgePtr

    override fun close() {
        styleBridge.close()
    }

    /**
     * Where MapsSdk's configured style comes from.
     */
    sealed class Type {
        data class Json(val json: String) : Type()
        data class Url(val url: String) : Type()
        data class Predefined(val predefined: PredefinedStyle) : Type()
        data class Instance(val style: Style) : Type()
    }

    /**
     * The styles that the native core carries, by name.
     */
    enum class PredefinedStyle(internal val styleName: String) {
        Light("light"),
        Dark("dark"),
    }

    companion object {
        private const val DEFAULT_SPRITE_KEY = "default"

        /**
         * Builds a style from style JSON: its name, its sources (vector, raster and geojson; others
         * are skipped), its layers in order, and its sprite URL under the key "default".
         */
        @JvmStatic
        fun createFromJson(json: String): Style {
            val root = JSONObject(json)
            val style = Style(StyleBridge(root.optString("name")))
            root.optJSONObject("sources")?.let { sources ->
                for (id in sources.keys()) {
                    val source = sources.getJSONObject(id)
                    val type = DataSource.Type.entries.firstOrNull { it.name.equals(source.optString("type"), true) }
                        ?: continue
                    style.styleBridge.addDataSource(DataSourceBridge(id, type.rawValue, source.toString(), false))
                }
            }
            root.optJSONArray("layers")?.let { layers ->
                for (i in 0 until layers.length()) {
                    style.styleBridge.addLayer(LayerBridge(layers.getJSONObject(i).toString()))
                }
            }
            root.optString("sprite").takeIf { it.isNotEmpty() }?.let { style.setSpriteURL(it, DEFAULT_SPRITE_KEY) }
            return style
        }

        @JvmStatic
        suspend fun createFromUrl(url: String): Style =
            createFromJson(withContext(Dispatchers.IO) { URL(url).readText() })

        @JvmStatic
        fun createWithPredefinedStyle(predefined: PredefinedStyle): Style =
            Style(StyleBridge(predefined.styleName))
    }
}
