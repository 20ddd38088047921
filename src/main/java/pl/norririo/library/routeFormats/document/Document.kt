package pl.norririo.library.routeFormats.document

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.property.Property
import pl.norririo.library.routeFormats.shape.Shape

/**
 * A whole route file: its own properties (e.g. GPX metadata) and its shapes in file order.
 */
data class Document<T : LatLngAlt>(
    val properties: Map<String, Property>,
    val shapes: List<Shape<T>>
)

interface DocumentReader<T : LatLngAlt> {
    fun convert(string: String): Document<T>

    fun tryToConvert(string: String): Document<T>?
}
