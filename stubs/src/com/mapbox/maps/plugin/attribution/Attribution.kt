// Stand-in for the Mapbox Maps SDK (attribution plugin): the renderer is not rebuilt here.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionSettings {
    var enabled: Boolean = true
}

class AttributionPlugin {
    val settings = AttributionSettings()
    fun updateSettings(block: AttributionSettings.() -> Unit) {
        settings.block()
    }
}

@get:JvmName("attributionPlugin")
val MapView.attribution: AttributionPlugin
    get() = plugins.getOrPut("attribution") { AttributionPlugin() } as AttributionPlugin

fun MapView.getAttribution(): AttributionPlugin = attribution
