/*
 * Turns a list of track points and way points into route navigation data, and maps a downloaded
 * detail route onto the shared community route model. The public extension forwards to a private
 * builder that runs on the default dispatcher, keeping turn generation off the calling thread. The
 * builder combines turn instructions, photo attractions and a closing finish instruction into one
 * navigation route.
 */
package pl.norririo.galmelia.trips.detail.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.generatingTurns.generateTurns
import pl.norririo.library.navigationEngine.model.NavigationAttraction
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text
import pl.norririo.library.presentationUtils.text.from
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.CommunityRouteScore
import pl.norririo.galmelia.shared.RouteSource
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.trips.navigation.generateText
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.library.treespotTranslationsLibrary.R
import routes.detail.model.CommunityRouteOwner

/**
 * Returns null when the receiver has fewer than two points; otherwise the result's trace is
 * exactly the receiver list.
 */
internal suspend fun List<LatLngAlt>.generateNavigation(
    navigationConfiguration: NavigationConfiguration,
    wayPoints: List<WayPoint>
): RouteForNavigation? {
    return generateNavigationFromPoints(
        points = this,
        navigationConfiguration = navigationConfiguration,
        wayPoints = wayPoints
    )
}


private suspend fun generateNavigationFromPoints(
    points: List<LatLngAlt>,
    navigationConfiguration: NavigationConfiguration,
    wayPoints: List<WayPoint>
): RouteForNavigation? = withContext(Dispatchers.Default) {
    // Zero or one point gives no route at all, so callers must handle null rather than an empty
    // navigation.
    if (points.size < 2) return@withContext null

    // Each turn found along the points becomes an instruction whose text comes from its turn type.
    val instructions = generateTurns(navigationConfiguration, points).map {
        it.toNavigationInstruction(it.turnType.generateText())
    }
    // Only way points with both a position and a photo become attractions, which is why the
    // non-null assertions below cannot fail.
    val attractions = wayPoints
        .filter { it.position != null && it.photo != null }
        .map {
            NavigationAttraction(
                name = Text.Raw(it.name),
                photo = it.photo!!,
                // The tree's way point carries only its category id, which names no map icon
                icon = null,
                position = LatLngAlt.create(it.position!!)
            )
        }
    // Appended after all turns, so the finish at the last point is always the final instruction;
    // three turns give a list of four entries.
    val finish = NavigationInstruction.Finish(
        Text.Resource.from(R.string.navigation_destination_reached),
        points.last()
    )
    RouteForNavigation(
        trace = points,
        attractions = attractions,
        instructions = instructions + finish
    )
}


/**
 * Throws if the route has no owner. Missing add or modification dates fall back to the current
 * time. Fields this route does not supply (trip date, way points, video, tags) get fixed empty
 * values, with loop set to false and source to unknown.
 */
internal fun DetailRoute.toCommunityRouteDetail(): CommunityRouteDetail {
    // The thumb id is set only when the thumb is a photo; any other thumb kind leaves it null, and
    // a missing city becomes an empty location.
    return CommunityRouteDetail(
        id = CommunityRouteId(routeType.loadGalmeliaRouteId().rawValue),
        categoryId = activityType.id,
        name = name,
        slug = slug,
        description = description,
        tripDate = null,
        createdAt = Instant.fromEpochMilliseconds(addDate?.time ?: Clock.System.now().toEpochMilliseconds()),
        updatedAt = Instant.fromEpochMilliseconds(modificationDate?.time ?: Clock.System.now().toEpochMilliseconds()),
        user = owner!!.let { CommunityRouteOwner(userId = it.id, login = it.login, name = it.name) },
        level = difficulty.index,
        attributes = RouteAttributes(
            distance = distance,
            duration = duration.toMultiplatformDuration(),
            elevationGain = elevationGain,
            elevationLoss = elevationLoss
        ),
        trace = RouteTrace.Full(this.trace),
        waypoints = null,
        score = CommunityRouteScore(this.score),
        isRecommended = isRecommended,
        isPublic = isPublic,
        isLoop = false,
        isOfficialTrail = isOfficialRoute,
        source = RouteSource.UNKNOWN,
        tags = "",
        location = city ?: "",
        thumbId = (thumbPhoto as? RouteThumb.Photo)?.id,
        video = null
    )
}
