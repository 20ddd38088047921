/*
 * Converts between map bounds and rectangular polygons, and flattens any shape into one list of
 * its points, recursing through shape collections.
 */
package pl.norririo.library.routeFormats.shape.extensions

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.routeFormats.shape.Shape

fun Shape.Companion.from(bounds: MapBounds): Shape.Polygon<LatLngAlt> {
    // Corners run NE, NW, SW, SE, with the two missing corners built by mixing the other corners'
    // coordinates; the first point is not repeated at the end.
    val points = listOf(
        LatLngAlt.create(bounds.northEastLatLngAlt),
        LatLngAlt.create(bounds.northEastLatLngAlt.latitude, bounds.southWestLatLngAlt.longitude),
        LatLngAlt.create(bounds.southWestLatLngAlt),
        LatLngAlt.create(bounds.southWestLatLngAlt.latitude, bounds.northEastLatLngAlt.longitude)
    )
    return Shape.Polygon(points, emptyList())
}

fun Shape.Polygon<LatLngAlt>.asBounds(): MapBounds? = MapBounds.fromOrNull(points)

fun <T : LatLngAlt> Shape<T>.getPoints(): List<LatLngAlt> {
    return when (this) {
        is Shape.Line -> points
        is Shape.Multiline -> lines.flatMap { it.points }
        is Shape.Polygon -> this.points
        is Shape.Multipolygon -> polygons.flatMap { it.points }
        is Shape.Multipoint -> this.points
        is Shape.Point -> listOf(this.point)
        is Shape.Collection -> shapes.flatMap { it.getPoints() }
    }
}
