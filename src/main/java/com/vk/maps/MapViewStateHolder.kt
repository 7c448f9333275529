package com.vk.maps

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.vk.maps.bridge.MapViewBridge
import com.vk.maps.data.MapEvent
import com.vk.maps.data.PointD
import com.vk.maps.data.internal.NativeMapEvent
import com.vk.maps.data.internal.NativeMapEventType
import kotlin.math.atan2
import kotlin.math.log2

/**
 * Holds what a MapView's render view shares with the native map view: the bridge, the view's size
 * and the gestures on it. A drag moves the map, a pinch or a double tap zooms, two fingers turning
 * rotate it; a tap or a long press goes to the bridge, which reports a marker or a map tap.
 */
internal class MapViewStateHolder(
    context: Context,
    mapEventsListeners: MapEventsListeners,
) : MapEventListener {

    val mapViewBridge = MapViewBridge(mapEventsListeners, context.resources.displayMetrics.density)

    var scrollGesturesEnabled = true
    var zoomGesturesEnabled = true
    var rotateGesturesEnabled = true
    var pitchGesturesEnabled = true

    private var view: View? = null
    private var singleTapListener: (PointD) -> Unit = {}
    private var rotationListener: (Double) -> Unit = {}
    private var lastAngle: Double? = null
    private val gesture = MapEvent.CameraMovingContext(MapEvent.CameraMovingReason.Gesture)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scrollGesturesEnabled) return false
            mapViewBridge.moveBy(distanceX.toDouble(), distanceY.toDouble(), gesture, null)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val point = PointD(e.x.toDouble(), e.y.toDouble())
            mapViewBridge.tap(point, isLongTap = false)
            singleTapListener(point)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            mapViewBridge.tap(PointD(e.x.toDouble(), e.y.toDouble()), isLongTap = true)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!zoomGesturesEnabled) return false
            mapViewBridge.setZoom(mapViewBridge.zoom + 1, PointD(e.x.toDouble(), e.y.toDouble()), DOUBLE_TAP_ZOOM_MILLIS, null, gesture)
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!zoomGesturesEnabled) return false
            val anchor = PointD(detector.focusX.toDouble(), detector.focusY.toDouble())
            mapViewBridge.setZoom(mapViewBridge.zoom + log2(detector.scaleFactor.toDouble()), anchor, 0, null, gesture)
            return true
        }
    })

    fun setView(view: View) {
        this.view = view
    }

    fun setOnSingleTapConfirmed(listener: (PointD) -> Unit) {
        singleTapListener = listener
    }

    /**
     * The listener hears the camera's bearing after each step of a rotation gesture.
     */
    fun setRotationListener(listener: (Double) -> Unit) {
        rotationListener = listener
    }

    fun onSizeChanged(width: Int, height: Int) {
        mapViewBridge.setViewSize(width, height)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        rotate(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * The angle between the first two fingers; its change turns the map with them.
     */
    private fun rotate(event: MotionEvent) {
        if (event.pointerCount < 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            lastAngle = null
            return
        }
        val angle = Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble()))
        val last = lastAngle
        lastAngle = angle
        if (last == null || !rotateGesturesEnabled || event.actionMasked != MotionEvent.ACTION_MOVE) return
        mapViewBridge.rotateBy(last - angle, gesture, null)
        rotationListener(mapViewBridge.bearingDegrees)
    }

    /**
     * Whatever changes what the map shows asks the render view for a new frame.
     */
    override fun onMapEvent(nativeMapEvent: NativeMapEvent) {
        if (nativeMapEvent.type != NativeMapEventType.Tap && nativeMapEvent.type != NativeMapEventType.LongTap) {
            view?.invalidate()
        }
    }

    fun cleanup() {
        mapViewBridge.cleanup()
    }

    private companion object {
        const val DOUBLE_TAP_ZOOM_MILLIS = 100
    }
}
