package com.vk.maps.style

import com.vk.maps.bridge.LayerBridge

/**
 * A style layer: how one data source is drawn.
 */
class Layer internal constructor(internal val bridge: LayerBridge) {

    /**
     * Builds the layer from its style JSON, which names its id, type, source and paint.
     */
    constructor(layerJson: String) : this(LayerBridge(layerJson))

    internal fun getBridgePtr(): Long = bridge.bridgePtr
}
