// Stand-in for the Mapbox Maps SDK (camera and query value types): the renderer is not rebuilt here.
// Only the members the project's code calls.
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/** Insets in pixels, in the order top, left, bottom, right. */
data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

class RenderedQueryGeometry(val screenBox: ScreenBox)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Any?)

/**
 * Only the feature is kept, whereas the SDK's QueriedFeature also carries the source, the source
 * layer and the feature state.
 */
class QueriedFeature(val feature: Feature)

/** Either a value or an error. */
class Expected<E, V>(val error: E?, val value: V?)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

interface MapInterface {
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate
}

data class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean {
        val lat = point.latitude()
        var lng = point.longitude()
        if (wrappedCoordinates) lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
        return lat >= southwest.latitude() && lat <= northeast.latitude() &&
            lng >= southwest.longitude() && lng <= northeast.longitude()
    }
}

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions(center, padding, zoom, bearing, pitch)

class CameraOptions(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    fun toBuilder(): Builder =
        Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}
