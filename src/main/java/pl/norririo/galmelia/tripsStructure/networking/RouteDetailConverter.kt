/*
 * Turns the server's route detail into a FullGalmeliaRoute made of base fields, way points and
 * track points. The two public converters differ only in the RouteType they build. One builds an
 * Online type for browsing, the other a RecordedSent type tied to local ids. Both pass that type
 * to toFullRoute, which does the shared mapping. Missing numbers fall back to zero, missing text
 * to empty strings, and a date that is 0 or less becomes null.
 */
package pl.norririo.galmelia.tripsStructure.networking

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.BaseRoute
import pl.norririo.galmelia.tripsCommon.route.Difficulty
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsRepository.ApiRoute
import pl.norririo.galmelia.tripsRepository.RouteDetailResponse
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute
import pl.norririo.galmelia.tripsStructure.routes.model.TrackPoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

/**
 * The server's route detail as a route that is not on the phone: an online route, marked as the
 * signed-in user's own when they own it, with its way points and track. Dates arrive in epoch
 * milliseconds, distance in kilometres, duration in seconds; the track carries no times.
 */
fun RouteDetailResponse.convertToOnlineRoute(userStorage: CurrentUserStorage): FullGalmeliaRoute {
    val api = route
    // A create_date of 0 or less means no date, so startDate stays null instead of becoming the
    // 1970 epoch.
    val created = api.create_date.takeIf { it > 0 }?.let(::Date)
    val routeType = RouteType.Online(
        galmeliaRouteId = GalmeliaRouteId(api.id),
        rating = api.rating,
        country = api.country.orEmpty(),
        province = api.province.orEmpty(),
        city = api.city.orEmpty(),
        difficulty = Difficulty.findByIndex(api.level),
        userId = api.user.id,
        userName = api.user.name,
        userLogin = api.user.login,
        startDate = created,
        isMyRoute = api.user.id == userStorage.currentUserSession.userIdOrNull,
    )
    return toFullRoute(routeType)
}

/**
 * The server's detail of a track the user recorded and sent, as a route on the phone under
 * [routeId] and [recordedRouteId] (0: not on the phone yet).
 */
fun RouteDetailResponse.convertToRecordedSentRoute(routeId: RouteId, recordedRouteId: RecordedRouteId): FullGalmeliaRoute {
    val api = route
    return toFullRoute(
        RouteType.RecordedSent(
            routeId = routeId,
            galmeliaRouteId = GalmeliaRouteId(api.id),
            recordedRouteId = recordedRouteId,
            rating = api.rating,
            country = api.country.orEmpty(),
            province = api.province.orEmpty(),
            city = api.city.orEmpty(),
            difficulty = Difficulty.findByIndex(api.level),
            userId = api.user.id,
            userName = api.user.name,
            userLogin = api.user.login,
            startDate = api.create_date.takeIf { it > 0 }?.let(::Date),
        )
    )
}

private fun RouteDetailResponse.toFullRoute(routeType: RouteType): FullGalmeliaRoute {
    val api = route
    val created = api.create_date.takeIf { it > 0 }?.let(::Date)
    // The distance comes in kilometres and the elevation in metres. A distance of 12.5 becomes
    // 12.5 km, which RouteConverter later stores as 12500 metres.
    val baseRoute = BaseRoute(
        addDate = Date(api.add_date),
        avgSpeed = api.speed_avg ?: 0.0,
        description = api.description.orEmpty(),
        elevationGain = (api.elevation_up ?: 0.0).meters,
        elevationLoss = (api.elevation_down ?: 0.0).meters,
        owner = GalmeliaUser(api.user.id, api.user.login, api.user.name),
        slug = api.slug.orEmpty(),
        isPublic = api.`public` == 1,
        activityType = ActivityType.findById(api.activity_id),
        startLatLngAlt = LatLngAlt.create(api.latitude, api.longitude),
        name = api.name.orEmpty(),
        thumbId = RouteThumb.fromInt(api.thumb_id),
        score = api.score,
        recommended = api.recommended == 1,
        isOfficialTrail = api.is_official == 1,
        distance = api.distance.kilometers,
        duration = api.duration.seconds,
        creationDate = created,
        lastUpdateDate = api.modification_date.takeIf { it > 0 }?.let(::Date),
        routeType = routeType,
        location = api.city,
    )
    // Each way point gets a local id of 0, keeps the server's id in wayPointId and takes the
    // route's server id as tripId. Its photo, if any, is always a URL here.
    val wayPoints = api.waypoints.map {
        WayPoint(
            id = 0,
            wayPointId = it.id,
            position = LatLngAlt.create(it.latitude, it.longitude),
            name = it.name,
            description = it.description,
            category = it.category_id,
            photo = it.photo?.let(Photo::Url),
            tripId = api.id,
        )
    }
    return FullGalmeliaRoute(baseRoute, wayPoints, api.track.toTrackPoints())
}

private fun ApiRoute.Track.toTrackPoints(): List<TrackPoint> {
    // The elevation is an optional list of heights separated by spaces, matched to points by
    // position. A point with no height at its index gets no altitude.
    val heights = elevation?.split(' ')?.filter(String::isNotBlank)?.map(String::toDouble)
    // The points are "lat,lng" pairs separated by spaces, so "50.1,19.9 50.2,20.0" gives two
    // points. Blank pieces from repeated spaces are skipped. A piece that does not hold two
    // numbers throws.
    return points.split(' ').filter(String::isNotBlank).mapIndexed { index, pair ->
        val (latitude, longitude) = pair.split(',').map(String::toDouble)
        val position = heights?.getOrNull(index)?.let { LatLngAlt.create(latitude, longitude, it) } ?: LatLngAlt.create(latitude, longitude)
        TrackPoint(position, Duration.ZERO)
    }
}
