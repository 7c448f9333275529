/*
 * MapView is a FrameLayout that stacks a native render view, a marker overlay and on-screen
 * controls (compass, zoom buttons, current-location button, an invisible scroll-to-zoom strip and
 * a logo), and ties them to a shared MapViewStateHolder and its bridge. Native map events reach
 * the state holder, the overlay, the location-button controller and the compass through one
 * MapEventsListeners dispatcher. The `mode` property drives follow behaviour: clicks on the
 * location button and camera-controller callbacks assign it, and location updates from
 * UserPointerController then steer the camera. A MapState can be detached and re-attached. A style
 * from the SDK config loads on a background coroutine, and destroy stops that work and the debug
 * refresh loop.
 */
package com.vk.maps

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vk.maps.compass.CompassView
import com.vk.maps.controllers.CameraController
import com.vk.maps.controllers.CameraControllerListener
import com.vk.maps.controllers.OverlayController
import com.vk.maps.controllers.UserPointerController
import com.vk.maps.controllers.UserPointerListener
import com.vk.maps.data.AnimationOptions
import com.vk.maps.data.CameraOptions
import com.vk.maps.data.FeatureId
import com.vk.maps.data.LatLon
import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD
import com.vk.maps.data.internal.NativeMapEvent
import com.vk.maps.location.CurrentLocationBtnController
import com.vk.maps.location.CurrentLocationButton
import com.vk.maps.location.MapMode
import com.vk.maps.style.Style
import com.vk.maps.zoom.InvisibleScrollView
import com.vk.maps.zoom.ZoomView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MapView : FrameLayout, CameraControllerListener {

    /**
     * The setter passes the requested mode through nextModeListener, stores the result and then
     * calls modeUpdated. There is no equality check, so assigning the same follow mode again
     * re-centres the camera.
     */
    var mode: MapMode = MapMode.Free
        set(value) {
            val nextMode = nextModeListener(value)
            field = nextMode
            modeUpdated(nextMode)
        }

    /**
     * Lets a client substitute the mode actually applied; the default returns the request
     * unchanged. Whatever it returns is what gets stored and reported.
     */
    var nextModeListener: (MapMode) -> MapMode = { it }

    var modeUpdateListener: (MapMode) -> Unit = {}

    /**
     * Each of these listener setters also copies the lambda into mapEventsListeners, so events
     * dispatched there always reach the current listener.
     */
    var eventsListener: (MapEvent) -> Unit = {}
        set(value) {
            field = value
            mapEventsListeners.eventsListener = value
        }

    var errorListener: (String) -> Unit = {}
        set(value) {
            field = value
            mapEventsListeners.errorListener = value
        }

    var onFeatureSelectedListener: (FeatureId, PointD, LatLon) -> Unit = { _, _, _ -> }
        set(value) {
            field = value
            mapEventsListeners.onFeatureSelectedListener = value
        }

    /**
     * All three controllers are built once in init and share the state holder's mapViewBridge.
     */
    var overlayController: OverlayController
    var cameraController: CameraController
    var userPointerController: UserPointerController

    /**
     * Assigned first in init. The `= true` defaults of the gesture flags below write their backing
     * fields directly without running the setters, so the state holder keeps its own defaults
     * until a flag is assigned.
     */
    private lateinit var mapViewStateHolder: MapViewStateHolder
    private val mapEventsListeners = MapEventsListeners()

    /**
     * Only used for loadStyle; the SupervisorJob keeps one failed child from cancelling the scope,
     * and destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val renderTarget: RenderTarget

    /**
     * Null after extractMapState until setMapState runs; style, debug info, setStyle and
     * setDebugOption all do nothing or return null while it is null.
     */
    private var mapState: MapState? = null

    private val mapOverlayView: MapOverlayView
    private val currentLocationBtnController: CurrentLocationBtnController
    private val compassView: CompassView
    private val zoomView: ZoomView
    private val currentLocationButton: CurrentLocationButton
    private val invisibleScrollView: InvisibleScrollView

    var scrollGesturesEnabled: Boolean = true
        set(value) {
            field = value
            mapViewStateHolder.scrollGesturesEnabled = value
        }
    var zoomGesturesEnabled: Boolean = true
        set(value) {
            field = value
            mapViewStateHolder.zoomGesturesEnabled = value
        }
    var rotateGesturesEnabled: Boolean = true
        set(value) {
            field = value
            mapViewStateHolder.rotateGesturesEnabled = value
        }
    var pitchGesturesEnabled: Boolean = true
        set(value) {
            field = value
            mapViewStateHolder.pitchGesturesEnabled = value
        }

    /**
     * Whether the scroll-to-zoom area is visible
     */
    var scrollToZoomAreaEnabled: Boolean = true
        set(value) {
            field = value
            invisibleScrollView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    var zoomButtonsVisible: Boolean = true
        set(value) {
            field = value
            zoomView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Whether the compass is visible
     */
    var compassVisible: Boolean = true
        set(value) {
            field = value
            compassView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    var currentLocationButtonVisible: Boolean = true
        set(value) {
            field = value
            currentLocationButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Recomputed on every read. Horizontal padding goes to both left and right, vertical padding
     * to top and bottom. For example, horizontalDp 8 at density 2.0 gives marginLeft = view_margin
     * in pixels + 16.
     */
    private val logoParams: LogoParams
        get() {
            val logoAdditionalPadding = MapsSdk.mapViewConfig.logoConfig
            val defaultMargin = resources.getDimension(R.dimen.view_margin).toInt()
            val w = resources.getDimension(R.dimen.logo_width).toInt()
            val h = resources.getDimension(R.dimen.logo_height).toInt()

            return LogoParams(
                width = w,
                height = h,
                marginLeft = defaultMargin +
                    logoAdditionalPadding.logoAdditionalPaddings.horizontalDp.dpToPx(),
                marginTop = defaultMargin +
                    logoAdditionalPadding.logoAdditionalPaddings.verticalDp.dpToPx(),
                marginRight = defaultMargin +
                    logoAdditionalPadding.logoAdditionalPaddings.horizontalDp.dpToPx(),
                marginBottom = defaultMargin +
                    logoAdditionalPadding.logoAdditionalPaddings.verticalDp.dpToPx(),
                logoAlignment = logoAdditionalPadding.logoAlignment
            )
        }

    private val debugInfoHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every DEBUG_INFO_UPDATE_MILLIS on the main looper until removeCallbacks runs
     * in removeDebugInfoView or destroy; the text becomes null while no map state is attached.
     */
    private val debugInfoRunnable = object : Runnable {
        override fun run() {
            debugInfoView?.text = debugInfo
            debugInfoHandler.postDelayed(this, DEBUG_INFO_UPDATE_MILLIS)
        }
    }

    private val debugInfo: String?
        get() = mapState?.getDebugInfo()

    private var debugInfoView: TextView? = null

    /**
     * Each read asks the current map state again; the sprite methods below close the returned
     * instance with `use`.
     */
    val style: Style?
        get() = mapState?.getStyle()

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(
        context,
        attrs,
        defStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )

    /**
     * Inflation comes first so that the findViewById calls below find the compass, zoom,
     * location-button, scroll and logo views. The state holder is registered as the first event
     * listener.
     */
    init {
        inflate(context, R.layout.map_view_native, this)

        mapViewStateHolder = MapViewStateHolder(context, mapEventsListeners)
        mapEventsListeners.addMapEventListener(mapViewStateHolder)

        renderTarget = MapsSdk.mapViewConfig.renderTarget
        when (renderTarget) {
            RenderTarget.Surface -> {
                val renderView = MapSurfaceView(context, mapViewStateHolder)
                mapViewStateHolder.setView(renderView)
                // Index 0 puts the render view beneath the overlay at index 1 and the inflated
                // controls.
                addView(renderView, 0)
            }

            RenderTarget.Texture -> {
                val renderView = MapTextureView(context, mapViewStateHolder)
                mapViewStateHolder.setView(renderView)
                addView(renderView, 0)
            }
        }

        mapOverlayView = MapOverlayView(context, mapViewStateHolder.mapViewBridge)
        mapEventsListeners.addMapEventListener(mapOverlayView)
        addView(mapOverlayView, 1)
        overlayController = OverlayController(mapViewStateHolder.mapViewBridge, mapOverlayView)
        // The overlay controller's tap handler runs before the public PlatformMarkerTap event is
        // emitted.
        mapOverlayView.setMarkerTapListener {
            overlayController.platformMarkerTapListener(overlayController, it)
            eventsListener(MapEvent.PlatformMarkerTap(it.id))
        }
        mapViewStateHolder.setOnSingleTapConfirmed(
            SingleTapListener(this)
        )
        // Passing `this` as CameraControllerListener lets the camera controller call
        // forceFreeMapMode.
        cameraController = CameraController(mapViewStateHolder.mapViewBridge, this)
        currentLocationBtnController = CurrentLocationBtnController(this)
        mapEventsListeners.addMapEventListener(currentLocationBtnController)
        mapEventsListeners.overlayController = overlayController

        compassView = findViewById(R.id.compassView)
        compassView.setOnClickListener {
            // handleCompassClick decides whether to run the lambda, which turns the camera back to
            // north over 100 ms and reports the Compass control as the reason.
            compassView.handleCompassClick {
                cameraController.setBearing(degrees = 0.0, animationDurationMillis = 100, cameraMovingReason = MapEvent.CameraMovingReason.Control(control = MapEvent.Control.Compass)) }
        }
        compassView.setMapMode(mode)

        mapEventsListeners.addMapEventListener(object : MapEventListener {
            override fun onMapEvent(nativeMapEvent: NativeMapEvent) {
                // Reads `mode` at event time, so mode changes made after construction are seen.
                compassView.handleMapEvent(nativeMapEvent, mode)
            }
        })
        userPointerController = UserPointerController(
            mapViewStateHolder.mapViewBridge,
            object : UserPointerListener {
                override fun setCurrentLocation(coordinates: LatLon?, bearingDegrees: Double?, durationMillis: Int?) {
                    // Location updates move the camera only in a follow mode and only with known
                    // coordinates. Bearing is applied only in FollowBearingAndLocation.
                    if (coordinates == null || mode == MapMode.Free) return

                    val cameraOptions = CameraOptions(
                        coordinates = CameraOptions.Coordinates.Center(coordinates),
                        zoom = null,
                        bearingDegrees = if (mode == MapMode.FollowBearingAndLocation) {
                            bearingDegrees
                        } else {
                            null
                        }
                    )

                    // Skipped while the location-button flight runs, so periodic follow updates do
                    // not cut that animation short. A null duration passes null animation options.
                    if (!currentLocationBtnController.isAnimating) {
                        cameraController.flyTo(
                            cameraOptions = cameraOptions,
                            animationOptions = durationMillis?.let { AnimationOptions(AnimationOptions.Easing.Linear, AnimationOptions.Duration.ExactMillis(it)) },
                            cameraMovingReason = MapEvent.CameraMovingReason.FollowMode
                        )
                    }
                }

                override fun setCurrentBearing(bearingDegrees: Double) {
                    compassView.handleBearingUpdate(mode, bearingDegrees)
                }
            }
        )

        // The return value of setMapState is ignored here, unlike in the public setMapState.
        mapState = MapState(context).also {
            mapViewStateHolder.mapViewBridge.setMapState(it)
        }

        zoomView = findViewById(R.id.zoomView)
        zoomView.onPlusButtonClicked = PlusButtonListener(this)
        zoomView.onMinusButtonClicked = MinusButtonListener(this)

        currentLocationButton = findViewById(R.id.currentLocationButtonView)
        currentLocationButton.onClickListener = {
            mode = with(userPointerController) {
                // With known coordinates the mode advances with next(); without them it falls back
                // to Free. The assignment runs the setter, including nextModeListener and
                // modeUpdated.
                coordinates?.let { mode.next() } ?: MapMode.Free
            }
            compassView.handleMyLocationBtnClick(mode) {
                cameraController.setBearing(degrees = 0.0, animationDurationMillis = 100, cameraMovingReason = MapEvent.CameraMovingReason.Control(control = MapEvent.Control.Compass))
            }
        }

        invisibleScrollView = findViewById(R.id.invisibleScrollView)
        invisibleScrollView.onScroll = ScrollListener(this)
        findViewById<LogoView>(R.id.logoView).setLogoParams(logoParams)

        mapViewStateHolder.setRotationListener(RotationListener(this))

        MapsSdk.mapViewConfig.style?.let {
            // The style loads off the main thread; setStyle is then called from that coroutine.
            scope.launch { loadStyle(it) }
        }
    }

    private fun modeUpdated(nextMode: MapMode) {
        // Only the two follow modes move the camera. The button and the client listener are
        // updated for every mode, Free included.
        if (nextMode != MapMode.Free && (nextMode == MapMode.FollowLocation || nextMode == MapMode.FollowBearingAndLocation)) {
            moveToCurrentLocation()
        }
        currentLocationButton.setMode(nextMode)
        modeUpdateListener(nextMode)
    }

    /**
     * Called from the mode setter after the field is stored, so `mode` here is already the new
     * mode and the Free branch is not reached from modeUpdated.
     */
    private fun moveToCurrentLocation() {
        val coordinates = userPointerController.coordinates ?: return
        var bearingDegrees: Double? = when (mode) {
            MapMode.Free -> 0.0
            MapMode.FollowLocation -> null
            MapMode.FollowBearingAndLocation -> userPointerController.bearingDegrees
        }

        // isAnimating is raised before the flight and lowered in the completion callback. A second
        // request during the flight is dropped, and follow updates are suppressed meanwhile.
        if (!currentLocationBtnController.isAnimating) {
            currentLocationBtnController.isAnimating = true
            cameraController.flyTo(
                cameraOptions = CameraOptions(
                    coordinates = CameraOptions.Coordinates.Center(coordinates),
                    zoom = cameraController.zoom.coerceAtLeast(15.0).coerceAtMost(20.0),
                    bearingDegrees = bearingDegrees
                ),
                animationOptions = AnimationOptions(
                    easing = AnimationOptions.Easing.FlyTo(),
                    duration = AnimationOptions.Duration.MaxMillis(5000)
                ),
                cameraMovingReason = MapEvent.CameraMovingReason.Control(MapEvent.Control.CurrentLocation)
            ) {
                currentLocationBtnController.isAnimating = false
            }
        }
    }

    /**
     * Hands the state to the caller and detaches it from the bridge. A second call returns null
     * until setMapState attaches another state.
     */
    fun extractMapState(): MapState? {
        val state = mapState ?: return null
        mapState = null
        mapViewStateHolder.mapViewBridge.extractMapState()
        return state
    }

    /**
     * Closes any attached state first. If the bridge returns a state, that state is kept;
     * otherwise the passed one is. The passed state's mapStateBridge is cleared afterwards in
     * either case.
     */
    fun setMapState(state: MapState) {
        mapState?.close()
        mapState = mapViewStateHolder.mapViewBridge.setMapState(state)
            ?: state
        state.mapStateBridge.clear()
    }

    private fun addDebugInfoView() {
        // Returns early when a view already exists, so repeated enabling never starts a second
        // refresh loop.
        if (debugInfoView != null) return
        val textView = TextView(context)
        val textViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        textViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        textViewParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        val pad = 4f.dpToPx()
        textViewParams.setMargins(pad, pad, pad, pad)
        textView.setTextColor(-0x1)
        textView.setBackgroundColor(-0x1000000)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setPadding(pad, pad, pad, pad)
        textView.alpha = 0.5f
        addView(textView, textViewParams)
        // Starts the refresh loop at once, so text appears without waiting a full interval.
        debugInfoHandler.post(debugInfoRunnable)
        debugInfoView = textView
    }

    private fun removeDebugInfoView() {
        // Stops the loop before removing the view, so the runnable cannot update a detached
        // TextView. With no view present, only the field is cleared.
        debugInfoView?.let {
            debugInfoHandler.removeCallbacks(debugInfoRunnable)
            removeView(it)
        }
        debugInfoView = null
    }

    /**
     * Does nothing while no map state is attached; `force` is passed through unchanged.
     */
    fun setStyle(style: Style, force: Boolean = false) {
        mapState?.setStyle(style, force)
    }

    fun getSpriteURL(key: String): String? = style?.use { it.getSpriteURL(key) }

    fun setSpriteURL(url: String, key: String) {
        // Each sprite change reads the style, edits it, pushes it back with setStyle without
        // force, and then closes the local handle. Without an attached state, nothing happens.
        style?.use {
            it.setSpriteURL(url, key)
            setStyle(it)
        }
    }

    fun setSprite(png: ByteArray, metadata: String, key: String) {
        style?.use {
            it.setSprite(png, metadata, key)
            setStyle(it)
        }
    }

    fun removeSprite(key: String) {
        style?.use {
            it.removeSprite(key)
            setStyle(it)
        }
    }

    /**
     * Stops the debug loop, cancels a pending style load and cleans up the state holder. The debug
     * view and the map state are left as they are.
     */
    fun destroy() {
        debugInfoHandler.removeCallbacks(debugInfoRunnable)
        scope.cancel()
        mapViewStateHolder.cleanup()
    }

    @Suppress("UNUSED_PARAMETER")
    @Deprecated(
        message = "Don't use this method. See UserPointerController setCurrentLocationBearing method"
    )
    /**
     * Kept only for source compatibility; the angle is ignored.
     */
    fun rotateCompassArrow(angle: Float) {
        // no-op
    }

    fun setDebugOption(key: String, value: String) {
        when (key) {
            "debugInfoFlags" -> {
                // toBooleanStrictOrNull accepts only the exact strings "true" and "false". Any
                // other value, such as "TRUE" or "1", removes the view.
                if (value.toBooleanStrictOrNull() == true) {
                    addDebugInfoView()
                } else {
                    removeDebugInfoView()
                }
            }
        }

        // Every key, "debugInfoFlags" included, is also forwarded to the attached map state.
        mapState?.setDebugOption(key, value)
    }

    private suspend fun loadStyle(type: Style.Type) {
        // Json, Url and Predefined variants each build a new Style; an Instance is used as given.
        val style = when (type) {
            is Style.Type.Json -> Style.createFromJson(type.json)
            is Style.Type.Url -> Style.createFromUrl(type.url)
            is Style.Type.Predefined -> Style.createWithPredefinedStyle(type.predefined)
            is Style.Type.Instance -> type.style
        }
        setStyle(style)
    }

    override fun forceFreeMapMode() {
        // Goes through the mode setter, so nextModeListener can still replace Free, and
        // modeUpdated updates the button and the listener.
        mode = MapMode.Free
    }

    /**
     * Chosen once from MapsSdk.mapViewConfig in init and decides whether MapSurfaceView or
     * MapTextureView renders.
     */
    sealed class RenderTarget {
        object Surface : RenderTarget()
        object Texture : RenderTarget()
    }

    /**
     * Sizes and margins are in pixels; margins default to 0 and alignment to BottomRight.
     */
    data class LogoParams(
        val width: Int,
        val height: Int,
        val marginLeft: Int = 0,
        val marginTop: Int = 0,
        val marginRight: Int = 0,
        val marginBottom: Int = 0,
        val logoAlignment: LogoConfig.Alignment = LogoConfig.Alignment.BottomRight
    )

    companion object {

        internal fun Int.dpToPx(): Int = toFloat().dpToPx()

        /**
         * Uses the system display density rather than the view's context and truncates toward
         * zero: 1.5 dp at density 2.75 gives 4.125, so 4 px.
         */
        internal fun Float.dpToPx(): Int {
            return (this * Resources.getSystem().displayMetrics.density).toInt()
        }

        internal fun Float.dpToPxF(): Float {
            return this * Resources.getSystem().displayMetrics.density
        }

        internal fun Double.dpToPxD(): Double {
            return this * Resources.getSystem().displayMetrics.density
        }

        /**
         * Uses scaledDensity, so the result follows the user's font-size setting, unlike the dp
         * conversions above.
         */
        internal fun Float.spToPxF(): Float {
            return this * Resources.getSystem().displayMetrics.scaledDensity
        }

        /**
         * Refresh interval of the debug text overlay, in milliseconds.
         */
        private const val DEBUG_INFO_UPDATE_MILLIS = 1000L
    }
}
