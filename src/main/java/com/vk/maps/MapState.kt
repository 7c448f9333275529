/*
 * Wraps a MapStateBridge and forwards every style and debug call to it unchanged. MapState owns
 * the bridge, so closing the state closes the bridge too.
 */
package com.vk.maps

import android.content.Context
import com.vk.maps.bridge.MapStateBridge
import com.vk.maps.style.Style

class MapState internal constructor(
    stateBridge: MapStateBridge
) : AutoCloseable {

    internal val mapStateBridge: MapStateBridge = stateBridge

    /**
     * Builds the bridge from the context's AssetManager; only the assets are passed on, not the
     * Context itself.
     */
    constructor(context: Context) : this(
        MapStateBridge(context.resources.assets)
    )

    internal fun setStyle(style: Style, force: Boolean = false) {
        mapStateBridge.setStyle(style, force)
    }

    internal fun getStyle(): Style = mapStateBridge.getStyle()

    internal fun getDebugInfo(): String = mapStateBridge.getDebugInfo()

    internal fun setDebugOption(key: String, value: String) {
        mapStateBridge.setDebugOption(key, value)
    }

    override fun close() {
        mapStateBridge.close()
    }
}
