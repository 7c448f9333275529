package com.vk.maps.data

/**
 * Identifies a selected map feature; sourceId is null for a feature of the base map.
 */
data class FeatureId(
    val id: Long,
    val sourceId: String? = null,
)
