package com.vk.maps.data

/**
 * What a marker shows: the style image registered under iconId, and a text label.
 */
data class SymbolAnnotation(
    val iconId: String,
    val text: String,
)
