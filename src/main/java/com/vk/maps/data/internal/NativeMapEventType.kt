/*
 * Maps integer codes from native events to event kinds. find falls back to Unknown for any
 * unlisted code, such as 7.
 */
package com.vk.maps.data.internal

enum class NativeMapEventType(
    val jniValue: Int
) {
    Unknown(0),
    Tap(1),
    CameraMove(2),
    LongTap(3),
    MapShown(4),
    StyleSet(5),
    StyleUpdated(6);

    companion object {
        fun find(jniValue: Int): NativeMapEventType {
            return values().firstOrNull {
                it.jniValue == jniValue
            } ?: Unknown
        }
    }
}
