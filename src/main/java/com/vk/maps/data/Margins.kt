package com.vk.maps.data

/**
 * Extra space around a platform marker's image that still counts as a tap on it, in pixels.
 */
data class Margins(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
)
