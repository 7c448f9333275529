package com.vk.maps

/**
 * Whether a tap selects features of the base map. rawValue is the native code.
 */
enum class FeaturesSelectionMode(internal val rawValue: Int) {
    None(0),
    All(1),
}
