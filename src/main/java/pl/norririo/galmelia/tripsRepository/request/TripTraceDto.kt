/*
 * Serializable wrapper around one route; it maps to a domain RouteTrace that pairs the route id
 * with its track points, converted to a latitude/longitude list.
 */
package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.tripsDomain.model.RouteTrace

@Serializable
data class TripTraceDto(
    val route: RouteTraceDto
) {
    fun toRouteTrace(shapeConverter: ShapeConverter): RouteTrace {
        return RouteTrace(
            route.id,
            shapeConverter.convertToLatLngList(route.track.points),
        )
    }
}
