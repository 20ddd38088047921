/*
 * Turns a community route detail and its waypoints into the app's Route and WayPoint types.
 * mapToRoute builds an anonymous Route whose stored values are computed once when it is created;
 * avgSpeed and thumbId are getters instead. Missing optional fields fall back to an empty string,
 * zero meters or zero duration. The session is read once, to flag whether the route is the current
 * user's. toWaypoint returns null for waypoints without a position.
 */
package pl.norririo.galmelia.tripsDomain.communityRoutes

import java.util.Date

import kotlin.time.Duration

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhoto
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhotoSize
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.shared.model.CommunityRouteWaypoint
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.Difficulty
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

fun CommunityRouteDetail.mapToRoute(currentUserSession: CurrentUserSession): Route {
    return object : Route {

        /**
         * The date is built from epoch milliseconds, so any finer precision in createdAt is
         * dropped.
         */
        override val addDate = Date(this@mapToRoute.createdAt.toEpochMilliseconds())
        override val description = this@mapToRoute.description ?: ""
        override val elevationGain = this@mapToRoute.attributes.elevationGain ?: 0.meters
        override val elevationLoss = this@mapToRoute.attributes.elevationLoss ?: 0.meters
        override val isPublic = this@mapToRoute.isPublic
        override val slug = this@mapToRoute.slug
        override val owner = GalmeliaUser(
            this@mapToRoute.user.userId,
            this@mapToRoute.user.login,
            this@mapToRoute.user.name
        )
        override val activityType = ActivityType.findById(this@mapToRoute.categoryId)
        /**
         * Null when the trace has no points.
         */
        override val startLatLngAlt = this@mapToRoute.trace.points.firstOrNull()
        override val name = this@mapToRoute.name
        override val score = this@mapToRoute.score.asNumber()
        override val recommended = this@mapToRoute.isRecommended
        override val isOfficialTrail = this@mapToRoute.isOfficialTrail
        /**
         * Always 0.0; it is not derived from distance and duration.
         */
        override val avgSpeed: Double
            get() = 0.0
        override val distance = this@mapToRoute.attributes.distance
        override val duration = this@mapToRoute.attributes.duration?.toKotlinDuration() ?: Duration.ZERO
        /**
         * This is the same Date instance as addDate, which is valid because addDate is initialised
         * earlier in the object.
         */
        override val creationDate = addDate
        override val lastUpdateDate = Date(this@mapToRoute.updatedAt.toEpochMilliseconds())
        override val location = this@mapToRoute.location
        /**
         * Recomputed on every read: a present thumbId becomes a Photo, and null becomes None.
         */
        override val thumbId: RouteThumb
            get() = this@mapToRoute.thumbId
                ?.let { RouteThumb.Photo(it) }
                ?: RouteThumb.None

        override val routeType: RouteType = RouteType.Online(
            galmeliaRouteId = GalmeliaRouteId(this@mapToRoute.id.asInt()),
            rating = this@mapToRoute.score.asNumber(),
            difficulty = Difficulty.findByIndex(this@mapToRoute.level),
            userId = this@mapToRoute.user.userId,
            userName = this@mapToRoute.user.name,
            userLogin = this@mapToRoute.user.login,
            isMyRoute = currentUserSession.userIdOrNull == this@mapToRoute.user.userId
        )
    }
}

fun CommunityRouteWaypoint.toWaypoint(routeId: Int): WayPoint? {
    // A way point without a position can't stand on the route.
    return WayPoint(
        id = this.id,
        wayPointId = this.id,
        position = LatLngAlt.create(this.position ?: return null),
        name = this.name,
        description = this.description ?: "",
        category = this.categoryId,
        photo = GalmeliaMediaPhoto.generate(this.photoId ?: 0, GalmeliaMediaPhotoSize.VeryLarge)?.photo,
        tripId = routeId
    )
}
