package com.vk.maps

/**
 * Whether markers may overlap each other. rawValue is the native code.
 */
enum class MarkersOverlapMode(internal val rawValue: Int) {
    Enabled(0),
    Disabled(1),
}
