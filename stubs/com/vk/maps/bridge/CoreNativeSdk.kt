/*
 * Stand-in for the native map core of the VK Maps SDK (the library "core-native-sdk", a C++ renderer
 * that no registry serves). It is what the bridges of com.vk.maps.bridge call in place of their
 * native methods. It keeps the map states, their camera, markers and style (data sources, layers,
 * images, sprites) and the map views that the Kotlin code hands it, answers the bridges' queries
 * from that state (Web Mercator with 256-point tiles, the map seen from straight above), and sends
 * the events a renderer sends: MapShown once a bound map state has a view with a size, StyleSet and
 * StyleUpdated, CameraMove (Began, then Ended) for every camera change, and taps on markers or on
 * the map. It draws nothing, loads no tiles, and moves the camera at once, without animation.
 */
package com.vk.maps.bridge

import android.content.res.AssetManager
import com.vk.maps.MapEventListenerJNI
import com.vk.maps.corendk.CoreUtils
import com.vk.maps.data.AnimationOptions
import com.vk.maps.data.CameraOptions
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapBounds
import com.vk.maps.data.MapEvent
import com.vk.maps.data.MapInsets
import com.vk.maps.data.MarkerImageAlignment
import com.vk.maps.data.PointD
import com.vk.maps.data.SymbolAnnotation
import com.vk.maps.data.internal.NativeMapEventJNI
import com.vk.maps.data.internal.NativeMapEventType
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.tan
import org.json.JSONObject

internal object CoreNativeSdk {
    private const val TILE_SIZE = 256.0
    private const val MAX_LATITUDE = 85.05112878
    private const val MIN_ZOOM = 0.0
    private const val MAX_ZOOM = 20.0
    private const val MAX_PITCH = 60.0
    private const val EARTH_CIRCUMFERENCE_M = 40075016.686

    // ---- handles: every pointer handed out names one native object; releasing it drops the name ----
    private val objects = HashMap<Long, Any>()
    private var lastPtr = 0L

    @Synchronized
    private fun newPtr(obj: Any): Long {
        objects[++lastPtr] = obj
        return lastPtr
    }

    @Synchronized
    private fun lookup(ptr: Long): Any? = objects[ptr]

    private inline fun <reified T> obj(ptr: Long): T =
        lookup(ptr) as? T ?: throw IllegalStateException("No native ${T::class.java.simpleName} at $ptr")

    @Synchronized
    private fun release(ptr: Long) {
        objects.remove(ptr)
    }

    // ---- the native objects ----
    private class NativeStyle(val name: String) {
        val sources = mutableListOf<NativeSource>()
        val layers = mutableListOf<NativeLayer>()
        val images = HashMap<String, NativeImage>()
        val spriteUrls = HashMap<String, String>()
        val sprites = HashMap<String, Pair<ByteArray, String>>()
        var revision = 0
    }

    private class NativeSource(val id: String, val type: Int, var json: String, var handleTaps: Boolean)

    private class NativeLayer(val id: String, val sourceId: String?, val json: String, var visible: Boolean)

    private class NativeImage(val width: Int, val height: Int, val pixelRatio: Float, val pixels: IntArray)

    private class NativeMarker(
        val id: Int,
        val coordinate: LatLon,
        val alignment: MarkerImageAlignment,
        val symbol: SymbolAnnotation,
        val iconSize: Double?,
        val index: Int,
    )

    private class Camera(var center: LatLon, var zoom: Double) {
        var bearing = 0.0
        var pitch = 0.0
        var padding = MapInsets()
        var minZoom: Double? = null
        var maxZoom: Double? = null

        fun copy() = Camera(center, zoom).also {
            it.bearing = bearing
            it.pitch = pitch
            it.padding = padding
            it.minZoom = minZoom
            it.maxZoom = maxZoom
        }
    }

    private class NativeMapState(val camera: Camera, val wrapX: Boolean, var locale: String) {
        var style = NativeStyle("")
        var appliedRevision = 0
        val markers = LinkedHashMap<Int, NativeMarker>()
        val debugOptions = HashMap<String, String>()
        var selectedFeature: Long? = null
        var view: NativeMapView? = null
    }

    private class NativeMapView(val listener: MapEventListenerJNI, val pixelRatio: Float) {
        var state: NativeMapState? = null
        var width = 0
        var height = 0
        var shown = false
        var userLocation: LatLon? = null
        var userBearing: Double? = null
        val inertia = DoubleArray(3)
    }

    // ---- MapStateBridge ----
    fun nativeInitMapStateBridge(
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
    ): Long = newPtr(NativeMapState(Camera(LatLon(cameraLat, cameraLon), cameraZoom.coerceIn(MIN_ZOOM, MAX_ZOOM)), wrapX, locale))

    fun nativeSetLocale(bridgePtr: Long, locale: String) {
        obj<NativeMapState>(bridgePtr).locale = locale
    }

    fun nativeCleanupMapStateBridge(bridgePtr: Long) = release(bridgePtr)

    fun nativeGetStyle(bridgePtr: Long): Long = newPtr(obj<NativeMapState>(bridgePtr).style)

    /**
     * Another style sends StyleSet; the same style again sends StyleUpdated when it changed since it
     * was last set, or when force is given.
     */
    fun nativeSetStyle(bridgePtr: Long, styleBridgePtr: Long, force: Boolean) {
        val state = obj<NativeMapState>(bridgePtr)
        val style = obj<NativeStyle>(styleBridgePtr)
        val type = when {
            style !== state.style -> NativeMapEventType.StyleSet
            force || style.revision != state.appliedRevision -> NativeMapEventType.StyleUpdated
            else -> null
        }
        state.style = style
        state.appliedRevision = style.revision
        if (type != null) state.view?.emit(type)
    }

    fun nativeGetDebugInfo(bridgePtr: Long): String {
        val state = obj<NativeMapState>(bridgePtr)
        val c = state.camera
        return "zoom %.2f, center %.6f,%.6f, bearing %.1f, pitch %.1f, style '%s': %d sources, %d layers, %d images; %d markers"
            .format(c.zoom, c.center.latitude, c.center.longitude, c.bearing, c.pitch, state.style.name,
                state.style.sources.size, state.style.layers.size, state.style.images.size, state.markers.size)
    }

    fun nativeSetDebugOption(bridgePtr: Long, key: String, value: String) {
        obj<NativeMapState>(bridgePtr).debugOptions[key] = value
    }

    // ---- StyleBridge ----
    fun nativeInitStyleBridge(): Long = newPtr(NativeStyle(""))

    fun nativeInitStyleBridgeWithName(name: String): Long = newPtr(NativeStyle(name))

    fun nativeCleanupStyleBridge(bridgePtr: Long) = release(bridgePtr)

    fun nativeGetStyleName(bridgePtr: Long): String = obj<NativeStyle>(bridgePtr).name

    private inline fun changeStyle(bridgePtr: Long, change: NativeStyle.() -> Unit) {
        obj<NativeStyle>(bridgePtr).apply { change(); revision++ }
    }

    /**
     * A source with the same id is replaced.
     */
    fun nativeAddDataSource(bridgePtr: Long, dataSourceBridgePtr: Long) = changeStyle(bridgePtr) {
        val source = obj<NativeSource>(dataSourceBridgePtr)
        sources.removeAll { it.id == source.id }
        sources += source
    }

    fun nativeGetDataSources(bridgePtr: Long): LongArray =
        obj<NativeStyle>(bridgePtr).sources.map { newPtr(it) }.toLongArray()

    fun nativeGetDataSourceById(bridgePtr: Long, id: String): Long =
        obj<NativeStyle>(bridgePtr).sources.firstOrNull { it.id == id }?.let { newPtr(it) } ?: 0L

    fun nativeGetDataSourceByIndex(bridgePtr: Long, index: Int): Long =
        obj<NativeStyle>(bridgePtr).sources.getOrNull(index)?.let { newPtr(it) } ?: 0L

    fun nativeRemoveDataSource(bridgePtr: Long, dataSourcePtr: Long) = changeStyle(bridgePtr) {
        val source = obj<NativeSource>(dataSourcePtr)
        sources.removeAll { it === source }
    }

    fun nativeRemoveDataSourceById(bridgePtr: Long, dataSourceId: String) = changeStyle(bridgePtr) {
        sources.removeAll { it.id == dataSourceId }
    }

    /**
     * A layer with the same id is replaced.
     */
    fun nativeAddLayer(bridgePtr: Long, layerBridgePtr: Long) =
        nativeInsertLayer(bridgePtr, layerBridgePtr, Int.MAX_VALUE)

    fun nativeGetLayers(bridgePtr: Long): LongArray =
        obj<NativeStyle>(bridgePtr).layers.map { newPtr(it) }.toLongArray()

    fun nativeGetLayerById(bridgePtr: Long, id: String): Long =
        obj<NativeStyle>(bridgePtr).layers.firstOrNull { it.id == id }?.let { newPtr(it) } ?: 0L

    fun nativeGetLayerByIndex(bridgePtr: Long, index: Int): Long =
        obj<NativeStyle>(bridgePtr).layers.getOrNull(index)?.let { newPtr(it) } ?: 0L

    fun nativeInsertLayer(bridgePtr: Long, layerBridgePtr: Long, index: Int) = changeStyle(bridgePtr) {
        val layer = obj<NativeLayer>(layerBridgePtr)
        layers.removeAll { it.id == layer.id }
        layers.add(index.coerceIn(0, layers.size), layer)
    }

    /**
     * Without a layer of that id the layer goes on top.
     */
    fun nativeInsertLayerBefore(bridgePtr: Long, layerBridgePtr: Long, layerId: String) {
        val layers = obj<NativeStyle>(bridgePtr).layers
        val index = layers.indexOfFirst { it.id == layerId }
        nativeInsertLayer(bridgePtr, layerBridgePtr, if (index < 0) Int.MAX_VALUE else index)
    }

    fun nativeRemoveLayer(bridgePtr: Long, layerPtr: Long) = changeStyle(bridgePtr) {
        val layer = obj<NativeLayer>(layerPtr)
        layers.removeAll { it === layer }
    }

    fun nativeRemoveLayerById(bridgePtr: Long, layerId: String) = changeStyle(bridgePtr) {
        layers.removeAll { it.id == layerId }
    }

    fun nativeAddImage(bridgePtr: Long, pixels: IntArray, width: Int, height: Int, pixelRatio: Float, key: String) =
        changeStyle(bridgePtr) { images[key] = NativeImage(width, height, pixelRatio, pixels) }

    fun nativeRemoveImage(bridgePtr: Long, key: String) = changeStyle(bridgePtr) { images.remove(key) }

    fun nativeHasImage(bridgePtr: Long, key: String): Boolean = key in obj<NativeStyle>(bridgePtr).images

    fun nativeSetSpriteUrl(bridgePtr: Long, spriteUrl: String, key: String) =
        changeStyle(bridgePtr) { spriteUrls[key] = spriteUrl }

    fun nativeSetSprite(bridgePtr: Long, rawImage: ByteArray, metadata: String, key: String) =
        changeStyle(bridgePtr) { sprites[key] = rawImage to metadata }

    /**
     * "" when no URL is set under key.
     */
    fun nativeGetSpriteUrl(bridgePtr: Long, key: String): String = obj<NativeStyle>(bridgePtr).spriteUrls[key] ?: ""

    fun nativeRemoveSprite(bridgePtr: Long, key: String) = changeStyle(bridgePtr) {
        spriteUrls.remove(key)
        sprites.remove(key)
    }

    // ---- DataSourceBridge and LayerBridge ----
    fun nativeInitDataSourceBridge(id: String, type: Int, dataSourceJson: String, receiveTapEvents: Boolean): Long =
        newPtr(NativeSource(id, type, dataSourceJson, receiveTapEvents))

    /**
     * The id of the data source or layer at bridgePtr.
     */
    fun nativeGetId(bridgePtr: Long): String = when (val o = lookup(bridgePtr)) {
        is NativeSource -> o.id
        is NativeLayer -> o.id
        else -> throw IllegalStateException("No native source or layer at $bridgePtr")
    }

    fun nativeIsHandleTapsAvailable(bridgePtr: Long): Boolean = obj<NativeSource>(bridgePtr).handleTaps

    fun nativeSetHandleTapsAvailable(bridgePtr: Long, available: Boolean) {
        obj<NativeSource>(bridgePtr).handleTaps = available
    }

    fun nativeGetType(bridgePtr: Long): Int = obj<NativeSource>(bridgePtr).type

    fun nativeSetGeoJSON(bridgePtr: Long, geoJSON: String) {
        obj<NativeSource>(bridgePtr).json = geoJSON
    }

    fun nativeSetEncodedPolyline(bridgePtr: Long, polyline: String) {
        obj<NativeSource>(bridgePtr).json = CoreUtils.toGeoJson(polyline)
    }

    fun nativeCleanupDataSourceBridge(bridgePtr: Long) = release(bridgePtr)

    fun nativeInitLayerBridge(layerId: String, dataSourceBridgePtr: Long): Long =
        newPtr(NativeLayer(layerId, obj<NativeSource>(dataSourceBridgePtr).id, "{}", true))

    /**
     * Reads the layer's id, its source and its layout visibility ("none" hides it).
     */
    fun nativeInitLayerBridgeFromJson(layerJson: String): Long {
        val json = JSONObject(layerJson)
        val visible = json.optJSONObject("layout")?.optString("visibility") != "none"
        return newPtr(NativeLayer(json.getString("id"), json.optString("source").ifEmpty { null }, layerJson, visible))
    }

    fun nativeIsLayerVisible(bridgePtr: Long): Boolean = obj<NativeLayer>(bridgePtr).visible

    fun nativeSetLayerVisible(bridgePtr: Long, isVisible: Boolean) {
        obj<NativeLayer>(bridgePtr).visible = isVisible
    }

    fun nativeCleanupLayerBridge(bridgePtr: Long) = release(bridgePtr)

    // ---- MapViewBridge ----
    fun nativeInitMapViewBridge(listener: MapEventListenerJNI, pixelRatio: Float): Long =
        newPtr(NativeMapView(listener, pixelRatio))

    fun nativeCleanupMapViewBridge(bridgePtr: Long) {
        nativeExtractMapState(bridgePtr)
        release(bridgePtr)
    }

    /**
     * Binds the map state to the view, in place of the one bound before.
     */
    fun nativeSetMapState(bridgePtr: Long, mapStatePtr: Long) {
        val view = obj<NativeMapView>(bridgePtr)
        val state = obj<NativeMapState>(mapStatePtr)
        nativeExtractMapState(bridgePtr)
        state.view?.state = null
        state.view = view
        view.state = state
        view.showIfReady()
    }

    fun nativeExtractMapState(bridgePtr: Long) {
        val view = obj<NativeMapView>(bridgePtr)
        view.state?.view = null
        view.state = null
        view.shown = false
    }

    fun nativeSetViewSize(bridgePtr: Long, width: Int, height: Int) {
        val view = obj<NativeMapView>(bridgePtr)
        view.width = width
        view.height = height
        view.showIfReady()
    }

    private fun NativeMapView.showIfReady() {
        if (!shown && state != null && width > 0 && height > 0) {
            shown = true
            emit(NativeMapEventType.MapShown)
        }
    }

    private fun camera(bridgePtr: Long): Camera = obj<NativeMapView>(bridgePtr).state?.camera ?: Camera(LatLon(0.0, 0.0), 0.0)

    fun nativeGetZoom(bridgePtr: Long): Double = camera(bridgePtr).zoom

    fun nativeGetMinZoom(bridgePtr: Long): Double? = camera(bridgePtr).minZoom

    fun nativeGetMaxZoom(bridgePtr: Long): Double? = camera(bridgePtr).maxZoom

    fun nativeGetBearing(bridgePtr: Long): Double = camera(bridgePtr).bearing

    fun nativeGetPitch(bridgePtr: Long): Double = camera(bridgePtr).pitch

    fun nativeGetCenter(bridgePtr: Long): LatLon = camera(bridgePtr).center

    fun nativeGetBounds(bridgePtr: Long): MapBounds = obj<NativeMapView>(bridgePtr).let { it.bounds(camera(bridgePtr)) }

    fun nativeSetMinMaxZoom(bridgePtr: Long, minZoom: Double?, maxZoom: Double?) {
        val camera = camera(bridgePtr)
        camera.minZoom = minZoom
        camera.maxZoom = maxZoom
        moveCamera(bridgePtr, null, null) { zoom = clampZoom(zoom) }
    }

    fun nativeFlyTo(bridgePtr: Long, cameraOptions: CameraOptions, animationOptions: AnimationOptions?, context: Any?) =
        moveCamera(bridgePtr, context, null) { apply(cameraOptions) }

    /**
     * With an anchor, the point under it stays where it is. A phase reports only that phase of a
     * move that the caller runs in steps.
     */
    fun nativeSetZoom(bridgePtr: Long, zoom: Double, anchor: PointD?, durationMillis: Int, phase: MapEvent.CameraMovingPhase?, context: Any?) {
        val view = obj<NativeMapView>(bridgePtr)
        moveCamera(bridgePtr, context, phase) {
            val fixed = anchor?.let { view.coordinatesAt(this, it) }
            this.zoom = clampZoom(zoom)
            if (anchor != null && fixed != null) {
                val now = view.pointOf(this, fixed)
                center = view.coordinatesAt(this, PointD(view.centerX(this) + now.x - anchor.x, view.centerY(this) + now.y - anchor.y))
            }
        }
    }

    fun nativeSetBearing(bridgePtr: Long, degrees: Double, durationMillis: Int, context: Any?) =
        moveCamera(bridgePtr, context, null) { bearing = normalizeBearing(degrees) }

    fun nativeSetPitch(bridgePtr: Long, degrees: Double, durationMillis: Int, context: Any?) =
        moveCamera(bridgePtr, context, null) { pitch = degrees.coerceIn(0.0, MAX_PITCH) }

    fun nativeSetPadding(bridgePtr: Long, padding: MapInsets, durationMillis: Int, context: Any?) =
        moveCamera(bridgePtr, context, null) { this.padding = padding }

    /**
     * Centres the rectangle and takes the largest zoom at which it fits inside the padding, with the
     * map turned north up.
     */
    fun nativeFitBounds(bridgePtr: Long, northEast: LatLon, southWest: LatLon, padding: MapInsets, durationMillis: Int, context: Any?) {
        val view = obj<NativeMapView>(bridgePtr)
        moveCamera(bridgePtr, context, null) {
            val (x1, y1) = project(northEast, 0.0, view.pixelRatio)
            val (x2, y2) = project(southWest, 0.0, view.pixelRatio)
            val width = view.width - padding.left - padding.right
            val height = view.height - padding.top - padding.bottom
            val dx = kotlin.math.abs(x2 - x1)
            val dy = kotlin.math.abs(y2 - y1)
            if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
                zoom = clampZoom(log2(min(if (dx > 0) width / dx else Double.MAX_VALUE, if (dy > 0) height / dy else Double.MAX_VALUE)))
            }
            center = unproject((x1 + x2) / 2, (y1 + y2) / 2, 0.0, view.pixelRatio)
            bearing = 0.0
            this.padding = padding
        }
    }

    /**
     * The inertia rates are kept; the stand-in has no gesture inertia to apply them to.
     */
    fun nativeSetInertiaRate(bridgePtr: Long, kind: Int, rate: Double) {
        obj<NativeMapView>(bridgePtr).inertia[kind] = rate
    }

    fun nativeCoordinatesByViewPoint(bridgePtr: Long, point: PointD): LatLon =
        obj<NativeMapView>(bridgePtr).coordinatesAt(camera(bridgePtr), point)

    fun nativeViewPointByCoordinates(bridgePtr: Long, coordinates: LatLon): PointD =
        obj<NativeMapView>(bridgePtr).pointOf(camera(bridgePtr), coordinates)

    fun nativeGetBoundsFromCameraParams(bridgePtr: Long, cameraOptions: CameraOptions): MapBounds {
        val camera = camera(bridgePtr).copy()
        camera.apply(cameraOptions)
        return obj<NativeMapView>(bridgePtr).bounds(camera)
    }

    /**
     * Points per metre on the ground at the latitude: the world is 256 * 2^zoom points wide.
     */
    fun nativeCalculatePointsToMetersRatio(zoom: Double, lat: Double, lon: Double): Double =
        TILE_SIZE * 2.0.pow(zoom) / (EARTH_CIRCUMFERENCE_M * cos(Math.toRadians(lat)))

    // ---- markers and features ----
    fun nativeAddMarker(
        bridgePtr: Long,
        markerId: Int,
        coordinate: LatLon,
        imageAlignment: MarkerImageAlignment,
        symbolAnnotation: SymbolAnnotation,
        iconSize: Double?,
        index: Int,
    ) {
        val state = obj<NativeMapView>(bridgePtr).state ?: return
        state.markers[markerId] = NativeMarker(markerId, coordinate, imageAlignment, symbolAnnotation, iconSize, index)
    }

    fun nativeRemoveMarker(bridgePtr: Long, markerId: Int) {
        obj<NativeMapView>(bridgePtr).state?.markers?.remove(markerId)
    }

    fun nativeRemoveAllMarkers(bridgePtr: Long) {
        obj<NativeMapView>(bridgePtr).state?.markers?.clear()
    }

    fun nativeSelectMapFeature(bridgePtr: Long, refId: Long?) {
        obj<NativeMapView>(bridgePtr).state?.selectedFeature = refId
    }

    /**
     * The user pointer's position and bearing; a null keeps what was there.
     */
    fun nativeSetUserLocation(bridgePtr: Long, coordinates: LatLon?, bearingDegrees: Double?, durationMillis: Int?) {
        val view = obj<NativeMapView>(bridgePtr)
        coordinates?.let { view.userLocation = it }
        bearingDegrees?.let { view.userBearing = it }
    }

    // ---- gestures ----
    /**
     * Moves the camera by (dx, dy) view pixels, as a drag by (-dx, -dy) does.
     */
    fun nativeMoveBy(bridgePtr: Long, dx: Double, dy: Double, context: Any?, phase: MapEvent.CameraMovingPhase?) {
        val view = obj<NativeMapView>(bridgePtr)
        moveCamera(bridgePtr, context, phase) {
            center = view.coordinatesAt(this, PointD(view.centerX(this) + dx, view.centerY(this) + dy))
        }
    }

    fun nativeRotateBy(bridgePtr: Long, degrees: Double, context: Any?, phase: MapEvent.CameraMovingPhase?) =
        moveCamera(bridgePtr, context, phase) { bearing = normalizeBearing(bearing + degrees) }

    /**
     * The topmost marker whose image covers the point is selected; otherwise the tap goes to the map.
     */
    fun nativeTap(bridgePtr: Long, x: Double, y: Double, isLongTap: Boolean) {
        val view = obj<NativeMapView>(bridgePtr)
        val state = view.state ?: return
        val at = view.coordinatesAt(state.camera, PointD(x, y))
        val marker = state.markers.values.sortedBy { it.index }.lastOrNull { view.covers(state, it, x, y) }
        if (marker != null) {
            view.listener.onMarkerSelected(marker.id, x, y, at.latitude, at.longitude, isLongTap)
        } else {
            view.emit(if (isLongTap) NativeMapEventType.LongTap else NativeMapEventType.Tap, PointD(x, y), at)
        }
    }

    private fun NativeMapView.covers(state: NativeMapState, marker: NativeMarker, x: Double, y: Double): Boolean {
        val image = state.style.images[marker.symbol.iconId] ?: return false
        val scale = (marker.iconSize ?: 1.0) * pixelRatio / image.pixelRatio
        val width = image.width * scale
        val height = image.height * scale
        val p = pointOf(state.camera, marker.coordinate)
        val left = p.x - width * marker.alignment.x
        val top = p.y - height * marker.alignment.y
        return x >= left && x <= left + width && y >= top && y <= top + height
    }

    // ---- the camera and its projection ----
    private fun Camera.clampZoom(zoom: Double) = zoom.coerceIn(minZoom ?: MIN_ZOOM, max(minZoom ?: MIN_ZOOM, maxZoom ?: MAX_ZOOM))

    private fun normalizeBearing(degrees: Double) = ((degrees % 360.0) + 360.0) % 360.0

    private fun Camera.apply(options: CameraOptions) {
        (options.coordinates as? CameraOptions.Coordinates.Center)?.let { center = it.latLon }
        options.zoom?.let { zoom = clampZoom(it) }
        options.bearingDegrees?.let { bearing = normalizeBearing(it) }
        options.pitchDegrees?.let { pitch = it.coerceIn(0.0, MAX_PITCH) }
        options.padding?.let { padding = it }
    }

    /**
     * Applies change to the bound state's camera, then reports the move: the given phase alone, or
     * Began and Ended.
     */
    private fun moveCamera(bridgePtr: Long, context: Any?, phase: MapEvent.CameraMovingPhase?, change: Camera.() -> Unit) {
        val view = obj<NativeMapView>(bridgePtr)
        val state = view.state ?: return
        state.camera.change()
        state.camera.center = LatLon(
            state.camera.center.latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE),
            if (state.wrapX) normalizeLongitude(state.camera.center.longitude) else state.camera.center.longitude.coerceIn(-180.0, 180.0),
        )
        val phases = phase?.let { listOf(it) } ?: listOf(MapEvent.CameraMovingPhase.Began, MapEvent.CameraMovingPhase.Ended)
        phases.forEach { view.emit(NativeMapEventType.CameraMove, reason = context, phase = it) }
    }

    private fun normalizeLongitude(lon: Double) = if (lon in -180.0..180.0) lon else ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    private fun worldSize(zoom: Double, pixelRatio: Float) = TILE_SIZE * 2.0.pow(zoom) * pixelRatio

    private fun project(point: LatLon, zoom: Double, pixelRatio: Float): Pair<Double, Double> {
        val size = worldSize(zoom, pixelRatio)
        val lat = Math.toRadians(point.latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
        return (point.longitude + 180.0) / 360.0 * size to (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * size
    }

    private fun unproject(x: Double, y: Double, zoom: Double, pixelRatio: Float): LatLon {
        val size = worldSize(zoom, pixelRatio)
        val lat = Math.toDegrees(2.0 * atan(exp(PI * (1.0 - 2.0 * y / size))) - PI / 2.0)
        return LatLon(lat, x / size * 360.0 - 180.0)
    }

    /**
     * The camera's centre sits in the middle of the view less its padding.
     */
    private fun NativeMapView.centerX(camera: Camera) = (width + camera.padding.left - camera.padding.right) / 2.0

    private fun NativeMapView.centerY(camera: Camera) = (height + camera.padding.top - camera.padding.bottom) / 2.0

    /**
     * The map turns by the bearing: with bearing 90 what lies east of the centre shows above it.
     */
    private fun NativeMapView.pointOf(camera: Camera, coordinates: LatLon): PointD {
        val (cx, cy) = project(camera.center, camera.zoom, pixelRatio)
        val (x, y) = project(coordinates, camera.zoom, pixelRatio)
        val angle = Math.toRadians(camera.bearing)
        val dx = x - cx
        val dy = y - cy
        return PointD(centerX(camera) + dx * cos(angle) + dy * sin(angle), centerY(camera) - dx * sin(angle) + dy * cos(angle))
    }

    private fun NativeMapView.coordinatesAt(camera: Camera, point: PointD): LatLon {
        val (cx, cy) = project(camera.center, camera.zoom, pixelRatio)
        val angle = Math.toRadians(camera.bearing)
        val sx = point.x - centerX(camera)
        val sy = point.y - centerY(camera)
        return unproject(cx + sx * cos(angle) - sy * sin(angle), cy + sx * sin(angle) + sy * cos(angle), camera.zoom, pixelRatio)
    }

    private fun NativeMapView.bounds(camera: Camera): MapBounds {
        val corners = listOf(PointD(0.0, 0.0), PointD(width.toDouble(), 0.0), PointD(0.0, height.toDouble()), PointD(width.toDouble(), height.toDouble()))
            .map { coordinatesAt(camera, it) }
        return MapBounds(
            LatLon(corners.minOf { it.latitude }, corners.minOf { it.longitude }),
            LatLon(corners.maxOf { it.latitude }, corners.maxOf { it.longitude }),
        )
    }

    // ---- events ----
    private fun NativeMapView.emit(
        type: NativeMapEventType,
        point: PointD = PointD(0.0, 0.0),
        at: LatLon = LatLon(0.0, 0.0),
        reason: Any? = null,
        phase: MapEvent.CameraMovingPhase = MapEvent.CameraMovingPhase.Finished,
    ) {
        val camera = state?.camera ?: return
        val bounds = bounds(camera)
        listener.onMapEvent(
            NativeMapEventJNI(
                type.jniValue, at.latitude, at.longitude, point.x, point.y,
                camera.zoom, camera.bearing, camera.pitch, camera.center.latitude, camera.center.longitude,
                bounds.northEast.latitude, bounds.northEast.longitude, bounds.southWest.latitude, bounds.southWest.longitude,
                reason, phase.jniValue,
            )
        )
    }
}
