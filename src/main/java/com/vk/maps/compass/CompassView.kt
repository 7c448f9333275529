package com.vk.maps.compass

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vk.maps.R
import com.vk.maps.data.internal.NativeMapEvent
import com.vk.maps.data.internal.NativeMapEventType
import com.vk.maps.location.MapMode

/**
 * The compass: its needle turns with the map so that it points north; when the map follows the
 * user's bearing it shows that bearing. A click turns the map back north unless the map follows
 * the bearing.
 */
class CompassView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    private var mapMode = MapMode.Free
    private var cameraBearing = 0.0

    init {
        setImageResource(R.drawable.ic_compass)
    }

    fun setMapMode(mode: MapMode) {
        mapMode = mode
    }

    fun handleMapEvent(nativeMapEvent: NativeMapEvent, mode: MapMode) {
        mapMode = mode
        if (nativeMapEvent.type == NativeMapEventType.CameraMove) {
            cameraBearing = nativeMapEvent.cameraValues.bearing
            rotation = -cameraBearing.toFloat()
        }
    }

    fun handleBearingUpdate(mode: MapMode, bearingDegrees: Double) {
        mapMode = mode
        if (mode == MapMode.FollowBearingAndLocation) {
            rotation = -bearingDegrees.toFloat()
        }
    }

    fun handleCompassClick(resetBearing: () -> Unit) {
        if (mapMode != MapMode.FollowBearingAndLocation && cameraBearing != 0.0) resetBearing()
    }

    /**
     * After the current-location button changed the mode: a mode that does not follow the bearing
     * turns a rotated map back north.
     */
    fun handleMyLocationBtnClick(mode: MapMode, resetBearing: () -> Unit) {
        mapMode = mode
        if (mode != MapMode.FollowBearingAndLocation && cameraBearing != 0.0) resetBearing()
    }
}
