package com.vk.maps.location

/**
 * How the camera follows the user: not at all, to the user's position, or to the position with
 * the map turned to the user's bearing. The current-location button steps through them with next.
 */
enum class MapMode {
    Free,
    FollowLocation,
    FollowBearingAndLocation;

    fun next(): MapMode = when (this) {
        Free -> FollowLocation
        FollowLocation -> FollowBearingAndLocation
        FollowBearingAndLocation -> FollowLocation
    }
}
