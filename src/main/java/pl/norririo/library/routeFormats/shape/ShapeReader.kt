/*
 * Parses shape text into one shape, or into every shape the text holds.
 */
package pl.norririo.library.routeFormats.shape

import pl.norririo.library.latLngAlt.LatLngAlt

interface ShapeReader<T : LatLngAlt> {
    fun convertToShape(shapeText: String): Shape<T>

    fun convertToShapes(shapeText: String): List<Shape<T>>
}
