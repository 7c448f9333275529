/*
 * Maps the integer HTTP method codes received with requests to enum values.
 */
package com.vk.maps.corendk.network

internal enum class HttpMethodValue(val value: Int) {
    Get(0),
    Post(1),
    Put(2),
    Delete(3),
    Head(4),
    Patch(5);

    companion object {
        /**
         * Any unknown code, such as 9, falls back to Get.
         */
        fun fromInt(value: Int): HttpMethodValue = values().firstOrNull { it.value == value } ?: Get
    }
}
