// Stand-in for the Mapbox Maps SDK (style DSL): the renderer is not rebuilt here.
// Collects the sources, layers, terrain and atmosphere that MapboxMap.loadStyle puts into the new style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.terrain.generated.Terrain

class StyleContract(val styleUri: String) {
    private val sources = mutableListOf<Source>()
    private val layers = mutableListOf<Layer>()
    private var terrain: Terrain? = null
    private var atmosphere: Atmosphere? = null

    operator fun Source.unaryPlus() { sources.add(this) }
    operator fun Layer.unaryPlus() { layers.add(this) }
    operator fun Terrain.unaryPlus() { terrain = this }
    operator fun Atmosphere.unaryPlus() { atmosphere = this }

    fun applyTo(style: Style) {
        sources.forEach { style.addSource(it) }
        layers.forEach { style.addLayer(it) }
        style.terrain = terrain
        style.atmosphere = atmosphere
    }
}

fun style(styleUri: String, block: StyleContract.() -> Unit): StyleContract =
    StyleContract(styleUri).apply(block)
