/*
 * Deserializes a track of encoded points with optional space-separated elevations and turns it
 * into route points: the ShapeConverter decodes the positions, and each gets a zero duration.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.tripsCommon.point.RoutePoint
import pl.norririo.galmelia.tripsCommon.point.SimpleRoutePoint
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Serializable
data class RoutesWithPointsTrackDto(
    val points: String,
    val elevation: String?,
) {
    fun toRoutePoints(shapeConverter: ShapeConverter): List<RoutePoint> {
        // Non-numeric tokens, including empty ones from doubled spaces, throw
        // NumberFormatException.
        val elevationValues = elevation?.split(' ')?.map { it.toDouble() }
        val latLngs = shapeConverter.convertToLatLngList(points, elevationValues)
        return latLngs.map {
            SimpleRoutePoint(
                position = it,
                time = 0.toDuration(DurationUnit.SECONDS)
            )
        }
    }
}
