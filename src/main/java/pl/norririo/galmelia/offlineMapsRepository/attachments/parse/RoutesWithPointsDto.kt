/*
 * Turns one serialized route record from an offline map attachment into the app's RouteWithPoints
 * model. The track DTO is converted to points through the supplied ShapeConverter. The header
 * fields are wrapped in an anonymous Route: distance and duration get typed units, and fields the
 * record lacks get fixed defaults. Property names double as the serialized keys, so renaming one
 * changes which key is read.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import java.util.Date

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.Serializable

import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.MapRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

@Serializable
data class RoutesWithPointsDto(
    val id: Long,
    val activity_id: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val elevation_up: Double? = null,
    val elevation_down: Double? = null,
    val thumb_url: String?,
    val description: String,
    val distance: Double,
    val duration: Long,
    val level: Int?,
    val track: RoutesWithPointsTrackDto,
) {
    @Suppress("LongMethod")
    fun toRouteWithPoints(shapeConverter: ShapeConverter): RouteWithPoints {
        val routePoints = track.toRoutePoints(shapeConverter)
        // The record's distance is read as kilometers; this local shadows the Double property and
        // feeds both avgSpeed and the route's distance below.
        val distance = distance.kilometers
        // Duration arrives in seconds, so 12 km over 3600 gives an avgSpeed of 12 km/h; a zero
        // duration gives an infinite or NaN speed instead of an exception.
        val duration = duration.toDuration(DurationUnit.SECONDS)
        val route = object : Route {
            // The record has no add date, so it is pinned to the epoch.
            override val addDate: Date = Date(0)
            override val owner: GalmeliaUser? = null
            override val description: String = this@RoutesWithPointsDto.description
            // A missing elevation value counts as zero meters of gain or loss.
            override val elevationGain: Distance = (elevation_up ?: 0.0).meters
            override val elevationLoss: Distance = (elevation_down ?: 0.0).meters
            // km per second scaled to km/h
            override val avgSpeed: Double = distance.inKilometers / duration.toDouble(DurationUnit.SECONDS) * 3600.0
            override val isPublic: Boolean = true
            override val slug: String = ""
            override val activityType: ActivityType = ActivityType.findById(this@RoutesWithPointsDto.activity_id)
            override val startLatLngAlt: LatLngAlt = BaseLatLngAlt(
                latitude = this@RoutesWithPointsDto.latitude,
                longitude = this@RoutesWithPointsDto.longitude,
            )
            override val name: String = this@RoutesWithPointsDto.name
            // The thumbnail is an address, not a photo id, so the route shows none.
            override val thumbId: RouteThumb = RouteThumb.None
            override val score: Double = 0.0
            override val recommended: Boolean = false
            override val isOfficialTrail: Boolean = false
            override val distance: Distance = distance
            override val duration: Duration = duration
            override val creationDate: Date? = null
            override val lastUpdateDate: Date? = null
            override val location: String? = null
            // Tags the route as a map attachment, keyed by the record id; toInt keeps only the low
            // 32 bits, so ids beyond Int range wrap.
            override val routeType: RouteType = RouteType.MapAttachment(MapRouteId(this@RoutesWithPointsDto.id.toInt()))
        }

        // The route header and the converted points travel together in one RouteWithPoints.
        return RouteWithPoints(route, routePoints)
    }
}
