// Stand-in for the Mapbox Maps SDK (style layers): the renderer is not rebuilt here.
// A layer keeps its properties in a map; adding it puts it in the style's layer list.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String?) {
    abstract val type: String
    val properties: MutableMap<String, Any?> = linkedMapOf()
}

fun Style.addLayer(layer: Layer) {
    removeStyleLayer(layer.layerId)
    layerList.add(layer)
}

/** Puts the layer under the layer [below]; without it (or when it is absent) on top. */
fun Style.addLayerBelow(layer: Layer, below: String?) {
    removeStyleLayer(layer.layerId)
    val index = layerList.indexOfFirst { it.layerId == below }
    if (index < 0) layerList.add(layer) else layerList.add(index, layer)
}
