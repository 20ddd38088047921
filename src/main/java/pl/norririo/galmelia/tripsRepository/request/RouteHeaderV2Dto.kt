/*
 * Holds a route header with snake_case fields that serve as serialized keys, and turns it into the
 * app's SimpleRouteHeader. toRouteHeader checks the coordinates, turns integer flags into
 * booleans, applies units (kilometers, seconds, meters) and marks the route as the user's own by
 * comparing its author id with the current session's.
 */
package pl.norririo.galmelia.tripsRepository.request

import java.util.Date
import kotlinx.serialization.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.account.ApiGalmeliaUser
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.header.SimpleRouteHeader
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Because is_official, elevation_up and user have defaults, they may be left out of the input.
 */
@Serializable
class RouteHeaderV2Dto (
    // basic
    val id: Long,
    val activity_id: Long,
    val name: String,
    val slug: String,
    val score: Double,
    val recommended: Int,
    val is_official: Int? = null,
    val thumb_id: Int?,

    //geo
    val distance: Double,
    val duration: Long,
    val latitude: Double,
    val longitude: Double,
    val elevation_up: Double? = null,
    val city: String?,
    val modification_date: Long?,
    val user: ApiGalmeliaUser? = null
) {

    fun toRouteHeader(
        userStorage: CurrentUserStorage
    ): RouteHeader {
        // Throws IllegalArgumentException if either coordinate is exactly 0.0.
        require(latitude != 0.0 && longitude != 0.0)

        // Date(Long) reads the value as milliseconds since the epoch, and null stays null.
        val date = modification_date?.let { Date(it) }
        // Routes without an author are attributed to user id 0
        val userId = user?.id ?: 0

        // Flags are true only for the value 1, so recommended 2 or a null is_official gives false.
        // A duration of 3600 becomes one hour. id and activity_id are narrowed with toInt, which
        // wraps values beyond the Int range.
        return SimpleRouteHeader(
            activityType = ActivityType.findById(activity_id.toInt()),
            startLatLngAlt = BaseLatLngAlt(latitude, longitude),
            name = name,
            thumbId = RouteThumb.fromInt(thumb_id),
            score = score,
            recommended = recommended == 1,
            isOfficialTrail = is_official == 1,
            distance = distance.kilometers,
            duration = duration.toDuration(DurationUnit.SECONDS),
            creationDate = null,
            lastUpdateDate = date,
            routeType = RouteType.Online(
                galmeliaRouteId = GalmeliaRouteId(this.id.toInt()),
                userId = userId,
                isMyRoute = userStorage.currentUserSession.userIdOrNull == userId
            ),
            location = city,
            exactPosition = null,
            elevationGain = elevation_up?.meters
        )
    }
}
