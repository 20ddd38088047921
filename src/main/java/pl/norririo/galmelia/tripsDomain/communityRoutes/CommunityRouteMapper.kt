package pl.norririo.galmelia.tripsDomain.communityRoutes

import java.util.Date

import kotlin.time.Duration

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.multimedia.PhotoSize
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

        override val addDate = Date(this@mapToRoute.createdAt.toEpochMilliseconds())
        override val description = this@mapToRoute.description ?: ""
        override val elevationGain = this@mapToRoute.attributes.elevationGain
        override val elevationLoss = this@mapToRoute.attributes.elevationLoss
        override val isPublic = this@mapToRoute.isPublic
        override val slug = this@mapToRoute.slug
        override val owner = GalmeliaUser(
            this@mapToRoute.user.userId,
            this@mapToRoute.user.login,
            this@mapToRoute.user.name
        )
        override val activityType = ActivityType.findById(this@mapToRoute.categoryId)
        /**
         * Position is the first trace point, so a route with an empty trace has no position.
         */
        override val position = this@mapToRoute.trace.points.firstOrNull()
        override val name = this@mapToRoute.name
        override val score = this@mapToRoute.score.asNumber()
        override val isRecommended = this@mapToRoute.isRecommended
        override val isOfficialRoute = this@mapToRoute.isOfficialTrail
        /**
         * Average speed is fixed at 0.0 rather than derived from distance and duration.
         */
        override val avgSpeed: Double
            get() = 0.0
        override val distance = this@mapToRoute.attributes.distance
        /**
         * A missing duration maps to zero, so unknown and zero-length durations look the same
         * downstream.
         */
        override val duration = this@mapToRoute.attributes.duration?.toKotlinDuration() ?: Duration.ZERO
        override val modificationDate = Date(this@mapToRoute.updatedAt.toEpochMilliseconds())
        override val city = this@mapToRoute.location
        /**
         * Recomputed on each read, and routes without a thumbId report Unknown.
         */
        override val thumbPhoto: RouteThumb
            get() = this@mapToRoute.thumbId
                ?.let { RouteThumb.Id(it) }
                ?: RouteThumb.Unknown

        override val routeType: RouteType = RouteType.Online(
            id = GalmeliaRouteId(this@mapToRoute.id.toInt()),
            starsCount = this@mapToRoute.score.asNumber(),
            difficulty = Difficulty.findByIndex(this@mapToRoute.level),
            authorId = this@mapToRoute.user.userId,
            authorName = this@mapToRoute.user.name,
            authorLogin = this@mapToRoute.user.login,
            isMine = currentUserSession.userIdOrNull == this@mapToRoute.user.userId
        )
    }
}

fun CommunityRouteWaypoint.toWaypoint(routeId: Int): WayPoint {
    return WayPoint(
        id = this.id,
        idx = this.id,
        pos = this.position,
        title = this.name,
        description = this.description ?: "",
        wayPointType = this.categoryId,
        photo = RouteThumb.fromInt(this.photoId)
            .toPhoto(PhotoSize.Xxlarge),
        routeId = routeId
    )
}
