package com.vk.maps

import com.vk.maps.data.internal.NativeMapEvent

/**
 * Receives every map event after its conversion from the native form, on the UI thread.
 */
internal interface MapEventListener {
    fun onMapEvent(nativeMapEvent: NativeMapEvent)
}
