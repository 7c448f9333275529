package com.vk.maps.data

import android.graphics.Bitmap

/**
 * The picture of a platform marker, drawn at its bitmap's own pixel size.
 */
data class MarkerImage(
    val bitmap: Bitmap,
)
