// Stand-in for the Mapbox Maps SDK (style sources): the renderer is not rebuilt here.
// Sources are kept by id in the style's source map.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

class TileSet private constructor(val tilejson: String, val tiles: List<String>) {
    class Builder(private val tilejson: String, private val tiles: List<String>) {
        fun build() = TileSet(tilejson, tiles)
    }
}

fun Style.addSource(source: Source) {
    sourceMap[source.sourceId] = source
}

fun Style.getSource(sourceId: String): Source? = sourceMap[sourceId]
