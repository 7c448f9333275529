/*
 * Turns vertical drags on an invisible view into scroll amounts. onDown obtains a VelocityTracker.
 * Each scroll event adds the move to the tracker, measures vertical velocity, scales it by
 * SCROLL_COEFFICIENT and passes it to onScroll if its size exceeds SCROLL_DELTA. onTouchEvent
 * sends every event to the GestureDetector. Up and cancel events that the detector does not
 * consume recycle the tracker, so the next gesture can obtain a fresh one.
 */
package com.vk.maps.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.math.abs

internal class InvisibleScrollView : View {
    constructor(context: Context) : super(context) {
        isLongClickable = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isLongClickable = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        isLongClickable = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        isLongClickable = true
    }

    /**
     * Receives a signed amount that follows the sign of the vertical velocity, so downward drags
     * give positive values.
     */
    var onScroll: (distance: Float) -> Unit = {}
    private var velocityTracker: VelocityTracker? = null

    private val gestureListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent,
                distanceX: Float, distanceY: Float
            ): Boolean {
                // With no tracker, meaning no onDown has started one, the event is not handled.
                velocityTracker?.apply {
                    addMovement(e2)
                    computeCurrentVelocity(UNITS_MS)
                    // Example: yVelocity 2000 px/s gives 2000 × 0.00005 = 0.1, above 0.001, so
                    // onScroll(0.1) runs; 10 px/s gives 0.0005 and is dropped.
                    val distance = yVelocity * SCROLL_COEFFICIENT
                    if (abs(distance) > SCROLL_DELTA) {
                        onScroll.invoke(distance)
                    }
                    // Reports handled even when the amount is below the threshold and nothing is
                    // sent.
                    return true
                }

                return false
            }
            override fun onDown(event: MotionEvent): Boolean {
                // A second down before the tracker is released returns false and keeps the
                // existing tracker.
                return if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker?.addMovement(event)
                    true
                } else {
                    false
                }
            }
        }
    private val gestureDetector = GestureDetector(context, gestureListener)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (gestureDetector.onTouchEvent(event)) {
            true
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Returns true only if a tracker existed; otherwise the default View handling decides.
            velocityTracker?.run {
                recycle()
                velocityTracker = null
                true
            } ?: super.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Passed to computeCurrentVelocity, so velocity is in pixels per second.
         */
        const val UNITS_MS = 1000
        const val SCROLL_COEFFICIENT = 0.00005f
        const val SCROLL_DELTA = 0.001
    }
}
