package pl.norririo.mapboxEngine.converter

import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import pl.norririo.mapEngine.circle.CircleOptions
import pl.norririo.mapEngine.polygon.PolygonOptions

/** Colors are handed to the map as ARGB ints. */
fun Int.toMapboxColor(): Int = this

fun PolygonOptions.toMapboxFillOptions(): PolygonAnnotationOptions =
    PolygonAnnotationOptions()
        .withPoints(listOf(points.map { it.toMapboxLatLng() }))
        .withFillColor(fillColor.toMapboxColor())
        .withFillOutlineColor(strokeColor.toMapboxColor())

/** The radius in meters becomes pixels with the map's meters per pixel at the circle's center. */
fun CircleOptions.toMapboxFillOptions(metersPerPixel: Double): CircleAnnotationOptions =
    CircleAnnotationOptions()
        .withPoint(center.toMapboxLatLng())
        .withCircleRadius(radius.inMeters / metersPerPixel)
        .withCircleColor(fillColor.toMapboxColor())
