// Stand-in for the Mapbox Maps SDK (scale bar plugin): the renderer is not rebuilt here.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarSettings {
    var enabled: Boolean = true
}

class ScaleBarPlugin {
    val settings = ScaleBarSettings()
    fun updateSettings(block: ScaleBarSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugins.getOrPut("scalebar") { ScaleBarPlugin() } as ScaleBarPlugin

fun MapView.getScaleBar(): ScaleBarPlugin = scalebar
