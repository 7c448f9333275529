/*
 * Holds one recorded track's summary statistics. The defaults describe an empty track with no id
 * and "{}" as user info.
 */
package com.vk.maps.corendk.tracking

data class TrackInfo(
    val trackId: Int = INVALID_ID,
    val userInfo: String = "{}",
    val startTime: Double = 0.0,
    val stopTime: Double = 0.0,
    val distanceM: Double = 0.0,
    val durationS: Double = 0.0,
    val maxSpeedMpS: Double = 0.0,
    val avgSpeedMpS: Double = 0.0,
    val travelDurationS: Double = 0.0,
    val travelAvgSpeedMpS: Double = 0.0,
    val sumHeightGainM: Double = 0.0,
    val sumHeightLossM: Double = 0.0
) {
    companion object {
        /**
         * Zero marks a track without an assigned id and is the default trackId.
         */
        const val INVALID_ID = 0
    }
}
