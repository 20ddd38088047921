/*
 * Holds one serialized route record and converts it into a SimpleRouteTrackHeader.
 * toRouteTrackHeader maps its integer flags to booleans and its raw numbers to unit types, reads
 * the current user session to decide ownership, and passes the track string to createTrack.
 */
package pl.norririo.galmelia.tripsRepository.request

import java.util.Date

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.Serializable

import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsCommon.header.SimpleRouteTrackHeader
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Property names match the serialized keys as written; elevation_up defaults to null, so that key
 * may be absent from the input.
 */
@Serializable
internal class RouteTrackDto(
    val id: Long,
    val activity_id: Long,
    val name: String,
    val slug: String,
    val score: Double,
    val recommended: Int,
    val is_official: Int?,
    val thumb_id: Int?,
    val distance: Double,
    val duration: Double,
    val elevation_up: Double? = null,
    val latitude: Double,
    val longitude: Double,
    val city: String?,
    val modification_date: Long?,
    val track: String?,
    val owner: Int
) {

    fun toRouteTrackHeader(userStorage: CurrentUserStorage): RouteTrackHeader {
        // A zero in either coordinate throws, so (0.0, 21.0) is rejected and callers must handle
        // IllegalArgumentException.
        if (latitude == 0.0 || longitude == 0.0) throw IllegalArgumentException()
        // recommended and is_official count as true only when equal to 1, with null is_official
        // giving false; distance is read as kilometers, duration as seconds and elevation as
        // meters; isMyRoute is false when the session has no user id.
        return SimpleRouteTrackHeader(
            activityType = ActivityType.findById(activity_id.toInt()),
            coordinate = BaseLatLngAlt(latitude, longitude),
            name = name,
            routeThumb = RouteThumb.fromInt(thumb_id),
            rating = score,
            isRecommended = recommended == 1,
            isOfficial = is_official?.let { it == 1 } ?: false,
            distance = distance.kilometers,
            duration = duration.toDuration(DurationUnit.SECONDS),
            elevationUp = elevation_up?.meters,
            modificationDate = modification_date?.let{ Date(it) },
            routeType = RouteType.Online(
                galmeliaRouteId = GalmeliaRouteId(id.toInt()),
                userId = owner,
                isMyRoute = userStorage.currentUserSession.userIdOrNull == owner
            ),
            track = createTrack(track),
            city = city
        )
    }

    // Parses a space-separated "lat lng lat lng ..." string; any failure yields an empty track.
    private fun createTrack(stringTrack: String?) = runCatching {
        // A null track makes the following !! throw, which runCatching turns into an empty list.
        stringTrack?.split(" ").let {
            it?.chunked(2)
        }!!.map {
            // A non-numeric token throws NumberFormatException, which drops the whole track rather
            // than just that point.
            LatLng.create(
                latitude = it.first().toDouble(),
                longitude = it.last().toDouble()
            )
        }
    }.getOrElse {
        emptyList()
    }
}
