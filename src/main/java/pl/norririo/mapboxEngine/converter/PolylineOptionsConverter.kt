/*
 * Builds polyline annotation options with round line joins. The polyline type is serialised to a
 * JSON string in the annotation's data, so it can later be decoded with the same serializer.
 */
package pl.norririo.mapboxEngine.converter

import com.google.gson.JsonPrimitive
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import kotlinx.serialization.json.Json
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType

fun PolylineOptions.toMapboxLineOptions(): PolylineAnnotationOptions {
    return PolylineAnnotationOptions()
        .withPoints(points.map { it.toMapboxLatLng() })
        .withLineWidth(width)
        .withLineColor(color.toMapboxColor())
        .withLineOffset(offset)
        .withLineJoin(LineJoin.ROUND)
        .withData(JsonPrimitive(Json.encodeToString(PolylineType.serializer(), type)))
}
