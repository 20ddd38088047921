/*
 * Converts a serialized route header record into the app's RouteHeader model. The class keeps
 * fields as received, and toRouteHeader checks the coordinates, converts units, and builds a
 * SimpleRouteHeader marked as an online route, using the passed user storage to decide ownership.
 */
package pl.norririo.galmelia.tripsRepository.request

import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.units.distance.kilometers
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.header.SimpleRouteHeader
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Properties carry no SerialName, so serialized keys must match these names exactly;
 * isOfficialTrail alone has a default, so it may be absent.
 */
@Serializable
class RouteHeaderDto(
    val id: Long,
    val activity_id: Long,
    val name: String,
    val slug: String,
    val score: Double,
    val recommended: Int,
    val thumb_id: Int?,
    val distance: Double,
    val duration: Double,
    val latitude: Double,
    val longitude: Double,
    val modificationDate: Long?,
    val isOfficialTrail: Boolean? = null,
    val location: String?,
    val owner: Int,
) {
    fun toRouteHeader(
        userStorage: CurrentUserStorage
    ): RouteHeader {
        // A coordinate of exactly 0.0 makes the call throw, so callers must handle the exception.
        if (latitude == 0.0 || longitude == 0.0) {
            throw IllegalArgumentException()
        }

        // Only recommended == 1 counts as true, distance is read as kilometers and duration as
        // seconds (90.0 gives 1m30s), and modificationDate becomes a Date from epoch milliseconds.
        // isMyRoute is false when no user id is present.
        return SimpleRouteHeader(
            activityType = ActivityType.findById(activity_id.toInt()),
            startLatLngAlt = BaseLatLngAlt(latitude, longitude),
            name = name,
            thumbId = RouteThumb.fromInt(thumb_id),
            score = score,
            recommended = recommended == 1,
            isOfficialTrail = isOfficialTrail ?: false,
            distance = distance.kilometers,
            duration = duration.toDuration(DurationUnit.SECONDS),
            creationDate = null,
            lastUpdateDate = modificationDate?.let { Date(it) },
            routeType = RouteType.Online(
                galmeliaRouteId = GalmeliaRouteId(id.toInt()),
                userId = owner,
                isMyRoute = owner == userStorage.currentUserSession.userIdOrNull
            ),
            location = location,
            null
        )
    }
}
