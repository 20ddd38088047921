// Stand-in for the Mapbox Maps SDK (logo plugin): the renderer is not rebuilt here.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin {
    var enabled: Boolean = true
    var marginTop: Float = 0f
    var marginBottom: Float = 0f
}

@get:JvmName("logoPlugin")
val MapView.logo: LogoPlugin
    get() = plugins.getOrPut("logo") { LogoPlugin() } as LogoPlugin

fun MapView.getLogo(): LogoPlugin = logo
