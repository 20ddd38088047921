// Stand-in for the Mapbox Maps SDK (source types): the renderer is not rebuilt here.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.TileSet

class RasterSource private constructor(id: String, val tileSize: Long?, val tileSet: TileSet?) : Source(id) {
    class Builder(private val id: String) {
        private var tileSize: Long? = null
        private var tileSet: TileSet? = null
        fun tileSize(size: Long) = apply { tileSize = size }
        fun tileSet(set: TileSet) = apply { tileSet = set }
        fun build() = RasterSource(id, tileSize, tileSet)
    }
}

class GeoJsonSource private constructor(id: String, val data: String?) : Source(id) {
    class Builder(private val id: String) {
        private var data: String? = null
        /**
         * The string is only stored here, while the SDK reads it as inline GeoJSON or as a URL and
         * loads it.
         */
        fun data(data: String) = apply { this.data = data }
        fun build() = GeoJsonSource(id, data)
    }
}

class RasterDemSource(id: String) : Source(id) {
    var url: String? = null
        private set
    var tileSize: Long? = null
        private set
    fun url(url: String) = apply { this.url = url }
    fun tileSize(size: Long) = apply { tileSize = size }
}

fun rasterDemSource(id: String, block: RasterDemSource.() -> Unit): RasterDemSource =
    RasterDemSource(id).apply(block)
