package com.vk.maps

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.vk.maps.bridge.MapViewBridge
import com.vk.maps.data.Margins
import com.vk.maps.data.PlatformMarker
import com.vk.maps.data.internal.NativeMapEvent
import com.vk.maps.data.internal.NativeMapEventType

/**
 * Shows platform markers as Android views above the map and keeps each at its coordinates as the
 * camera moves. A tap on one (its image and tap margins) goes to the marker tap listener; taps
 * elsewhere pass through to the map.
 */
@Suppress("DEPRECATION")
@SuppressLint("ViewConstructor")
internal class MapOverlayView(
    context: Context,
    private val mapViewBridge: MapViewBridge,
) : FrameLayout(context), MapEventListener {

    private val markers = LinkedHashMap<String, Pair<PlatformMarker, ImageView>>()
    private var markerTapListener: (PlatformMarker) -> Unit = {}

    fun setMarkerTapListener(listener: (PlatformMarker) -> Unit) {
        markerTapListener = listener
    }

    /**
     * A marker with the same id is replaced.
     */
    fun addMarker(marker: PlatformMarker) {
        removeMarker(marker.id)
        val margins = marker.tapMargins ?: Margins()
        val image = ImageView(context).apply {
            setImageBitmap(marker.pin.bitmap)
            setPadding(margins.left, margins.top, margins.right, margins.bottom)
            marker.zIndex?.let { translationZ = it.toFloat() }
            setOnClickListener { markerTapListener(marker) }
        }
        markers[marker.id] = marker to image
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        place(marker, image)
    }

    fun removeMarker(id: String) {
        markers.remove(id)?.let { removeView(it.second) }
    }

    fun removeAllMarkers() {
        markers.clear()
        removeAllViews()
    }

    override fun onMapEvent(nativeMapEvent: NativeMapEvent) {
        if (nativeMapEvent.type == NativeMapEventType.CameraMove || nativeMapEvent.type == NativeMapEventType.MapShown) {
            markers.values.forEach { (marker, image) -> place(marker, image) }
        }
    }

    /**
     * The alignment's point of the image goes on the marker's coordinates.
     */
    private fun place(marker: PlatformMarker, image: ImageView) {
        val point = mapViewBridge.viewPointByCoordinates(marker.coordinates)
        val bitmap = marker.pin.bitmap
        image.translationX = (point.x - bitmap.width * marker.pinAlignment.x - image.paddingLeft).toFloat()
        image.translationY = (point.y - bitmap.height * marker.pinAlignment.y - image.paddingTop).toFloat()
    }
}
