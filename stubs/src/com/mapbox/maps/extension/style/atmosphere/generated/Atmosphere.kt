// Stand-in for the Mapbox Maps SDK (atmosphere): the renderer is not rebuilt here.
package com.mapbox.maps.extension.style.atmosphere.generated

class Atmosphere

fun atmosphere(block: Atmosphere.() -> Unit): Atmosphere = Atmosphere().apply(block)
