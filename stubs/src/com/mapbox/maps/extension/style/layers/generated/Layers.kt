// Stand-in for the Mapbox Maps SDK (layer types): the renderer is not rebuilt here.
// Each setter stores its value under the property's name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "raster"
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "fill"
    fun fillColor(color: Int) = apply { properties["fill-color"] = color }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "line"
    fun lineWidth(width: Double) = apply { properties["line-width"] = width }
    fun lineColor(color: Int) = apply { properties["line-color"] = color }
}

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override val type = "fill-extrusion"
    fun fillExtrusionColor(color: Int) = apply { properties["fill-extrusion-color"] = color }
    fun fillExtrusionOpacity(opacity: Double) = apply { properties["fill-extrusion-opacity"] = opacity }
    fun fillExtrusionHeight(height: Double) = apply { properties["fill-extrusion-height"] = height }
}

class SkyLayer(layerId: String) : Layer(layerId, null) {
    override val type = "sky"
    fun skyType(skyType: SkyType) = apply { properties["sky-type"] = skyType }
    fun skyAtmosphereSun(sun: List<Double>) = apply { properties["sky-atmosphere-sun"] = sun }
}

fun skyLayer(layerId: String, block: SkyLayer.() -> Unit): SkyLayer = SkyLayer(layerId).apply(block)
