// Stand-in for the Mapbox Maps SDK (a loaded map style): the renderer is not rebuilt here.
// The style keeps its layers, sources and images in plain collections that the code reads back.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.atmosphere.generated.Atmosphere
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.terrain.generated.Terrain

data class StyleObjectInfo(val id: String, val type: String)

class Style(val styleURI: String) {
    /** Layers from bottom to top. A style loaded from a URI starts with its background layer. */
    val layerList: MutableList<Layer> = mutableListOf(BackgroundLayer())
    val sourceMap: LinkedHashMap<String, Source> = linkedMapOf()
    private val images = hashMapOf<String, Bitmap>()
    var terrain: Terrain? = null
    var atmosphere: Atmosphere? = null

    val styleLayers: List<StyleObjectInfo>
        get() = layerList.map { StyleObjectInfo(it.layerId, it.type) }

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun removeStyleLayer(layerId: String): Boolean = layerList.removeAll { it.layerId == layerId }

    /** A source still used by a layer is not removed. */
    fun removeStyleSource(sourceId: String): Boolean {
        if (layerList.any { it.sourceId == sourceId }) return false
        return sourceMap.remove(sourceId) != null
    }

    private class BackgroundLayer : Layer("background", null) {
        override val type = "background"
    }
}
