// Stand-in for the Mapbox Maps SDK (compass plugin): the renderer is not rebuilt here.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassSettings {
    var enabled: Boolean = true
}

class CompassPlugin {
    val settings = CompassSettings()
    fun updateSettings(block: CompassSettings.() -> Unit) {
        settings.block()
    }
}

@get:JvmName("compassPlugin")
val MapView.compass: CompassPlugin
    get() = plugins.getOrPut("compass") { CompassPlugin() } as CompassPlugin

fun MapView.getCompass(): CompassPlugin = compass
