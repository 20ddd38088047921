/*
 * Pairs a route's list fields with its track points, under names of its own (rating, isOfficial,
 * city) instead of RouteHeader's. SimpleRouteTrackHeader holds them as a data class, so its
 * equality and copy go by all fourteen fields.
 */
package pl.norririo.galmelia.tripsCommon.header

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.route.RouteType

/** A route found by a search, with its simplified track for drawing on the map. */
interface RouteTrackHeader {
    val activityType: ActivityType
    /**
     * Unlike RouteHeader.startLatLngAlt, this position is not nullable.
     */
    val coordinate: LatLngAlt
    val name: String
    val routeThumb: RouteThumb
    val rating: Double
    val isRecommended: Boolean
    val isOfficial: Boolean
    val distance: Distance
    val duration: Duration
    val elevationUp: Distance?
    val modificationDate: Date?
    val routeType: RouteType
    val track: List<LatLng>
    val city: String?
}

/**
 * Equality compares the whole track list point by point, so comparing two headers costs as much as
 * the track is long.
 */
data class SimpleRouteTrackHeader(
    override val activityType: ActivityType,
    override val coordinate: LatLngAlt,
    override val name: String,
    override val routeThumb: RouteThumb,
    override val rating: Double,
    override val isRecommended: Boolean,
    override val isOfficial: Boolean,
    override val distance: Distance,
    override val duration: Duration,
    override val elevationUp: Distance?,
    override val modificationDate: Date?,
    override val routeType: RouteType,
    override val track: List<LatLng>,
    override val city: String?,
) : RouteTrackHeader
