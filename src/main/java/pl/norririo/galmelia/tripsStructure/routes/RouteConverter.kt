/*
 * Maps routes, way points and track points between database rows and the trips models, in both
 * directions. convertToDbType flattens a Route and its RouteType into one RouteDb row.
 * RouteDb.convert rebuilds the type from the routeType index and the stored ids, then returns an
 * anonymous Route over the row's values. Missing values are written as 0 or empty text and read
 * back as null, so a zero timestamp, a zero user id, an empty city or a 0,0 start all come back as
 * missing. Dates are stored in whole seconds and lose their milliseconds.
 */
package pl.norririo.galmelia.tripsStructure.routes

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.RouteTypeIndex
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.MapRouteId
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.Difficulty
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsStructure.routes.model.TrackPoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

// Conversions between the stored routes' rows and the trips models. The row keeps the server id in
// trackId (the map's id for map routes), distance in meters and track point times in milliseconds.

class RouteConverter {
    fun convertToDbType(route: Route, wayPoints: List<WayPointDb>): RouteDb {
        val type = route.routeType
        val online = type as? RouteType.Online
        val saved = type as? RouteType.SavedFromGalmelia
        val sent = type as? RouteType.RecordedSent
        // With no start on the route, the first way point's position is used. With neither, the
        // row gets 0,0, which convert reads back as no start.
        val start = route.startLatLngAlt ?: wayPoints.firstOrNull()?.let { LatLngAlt.create(it.latitude, it.longitude) }
        // trackId takes the server id when the type has one, otherwise the offline map's or the
        // attachment's map id, otherwise 0. convert reads it back according to the type.
        return RouteDb(
            id = type.saveLoadRouteId().rawValue,
            trackId = type.loadGalmeliaRouteIdOrNull()?.rawValue
                ?: (type as? RouteType.SavedFromOfflineMap)?.mapRouteId?.rawValue
                ?: (type as? RouteType.MapAttachment)?.mapRouteId?.rawValue ?: 0,
            recordedRouteId = type.loadRecordedRouteIdOrNull()?.rawValue ?: 0,
            activityId = route.activityType.id,
            name = route.name,
            slug = route.slug,
            description = route.description,
            rating = online?.rating ?: saved?.rating ?: sent?.rating ?: 0.0,
            score = route.score,
            recommended = route.recommended,
            isOfficialRoute = route.isOfficialTrail,
            thumbId = (route.thumbId as? RouteThumb.Photo)?.id ?: 0,
            country = online?.country ?: saved?.country ?: sent?.country ?: "",
            province = online?.province ?: saved?.province ?: sent?.province ?: "",
            city = route.location ?: "",
            isPublic = route.isPublic,
            distance = route.distance.inMeters,
            durationInSec = route.duration.inWholeSeconds.toInt(),
            level = route.difficulty.index,
            userId = route.owner?.id ?: type.loadUserIdOrNull() ?: 0,
            userName = route.owner?.name,
            userLogin = route.owner?.login ?: "",
            addDateTimestampSec = route.addDate.time / 1000,
            modificationDateTimestampSec = (route.lastUpdateDate?.time ?: 0L) / 1000,
            latitude = start?.latitude ?: 0.0,
            longitude = start?.longitude ?: 0.0,
            speedAvg = route.avgSpeed,
            elevationUp = route.elevationGain.inMeters,
            elevationDown = route.elevationLoss.inMeters,
            elevationDelta = route.elevationGain.inMeters - route.elevationLoss.inMeters,
            startTimestampInSec = (route.creationDate?.time ?: 0L) / 1000,
            routeType = type.index,
        )
    }
}

fun RouteDb.convert(userStorage: CurrentUserStorage): Route {
    val row = this
    val startDate = startTimestampInSec.takeIf { it > 0 }?.let { Date(it * 1000) }
    val difficulty = Difficulty.findByIndex(level)
    // Any index without its own branch is read as RecordedLocal.
    val type = when (routeType) {
        RouteTypeIndex.RecordedSent -> RouteType.RecordedSent(
            RouteId(id), GalmeliaRouteId(trackId), RecordedRouteId(recordedRouteId), rating, country, province,
            city, difficulty, userId, userName, userLogin, startDate
        )
        RouteTypeIndex.SavedFromGalmelia -> RouteType.SavedFromGalmelia(
            RouteId(id), GalmeliaRouteId(trackId), rating, country, province, city, difficulty, userId, userName,
            userLogin, startDate
        )
        RouteTypeIndex.Online -> RouteType.Online(
            GalmeliaRouteId(trackId), rating, country, province, city, difficulty, userId, userName, userLogin,
            startDate, isMyRoute = userId == userStorage.currentUserSession.userIdOrNull
        )
        RouteTypeIndex.SavedFromFile -> RouteType.SavedFromFile(RouteId(id))
        RouteTypeIndex.SavedFromOfflineMap -> RouteType.SavedFromOfflineMap(RouteId(id), MapRouteId(trackId))
        RouteTypeIndex.MapAttachment -> RouteType.MapAttachment(MapRouteId(trackId))
        RouteTypeIndex.LoadedFromFile -> RouteType.LoadedFromFile()
        RouteTypeIndex.SavedFromRoutePlanner -> RouteType.SavedFromRoutePlanner(RouteId(id))
        RouteTypeIndex.LoadedFromRoutePlanner -> RouteType.LoadedFromRoutePlanner()
        else -> RouteType.RecordedLocal(RouteId(id), RecordedRouteId(recordedRouteId), userId, userLogin, startDate)
    }
    // Every property is computed once, when the object is built, from the row's values at that
    // moment.
    return object : Route {
        override val addDate = Date(addDateTimestampSec * 1000)
        override val avgSpeed = speedAvg
        override val description = row.description
        override val elevationGain: Distance = elevationUp.meters
        override val elevationLoss: Distance = elevationDown.meters
        /**
         * A user id of 0 yields no owner, matching how convertToDbType stores a missing owner.
         */
        override val owner = userId.takeIf { it != 0 }?.let { GalmeliaUser(it, userLogin, userName) }
        override val slug = row.slug
        override val isPublic = row.isPublic
        override val activityType = ActivityType.findById(activityId)
        /**
         * Exactly 0,0 is read as no start, which is how convertToDbType stores a missing one.
         */
        override val startLatLngAlt = if (latitude == 0.0 && longitude == 0.0) null else LatLngAlt.create(latitude, longitude)
        override val name = row.name
        override val thumbId = RouteThumb.fromInt(row.thumbId)
        override val score = row.score
        override val recommended = row.recommended
        override val isOfficialTrail = isOfficialRoute
        override val distance: Distance = row.distance.meters
        override val duration: Duration = durationInSec.seconds
        override val creationDate = startDate
        override val lastUpdateDate = modificationDateTimestampSec.takeIf { it > 0 }?.let { Date(it * 1000) }
        override val routeType = type
        override val location = city.ifEmpty { null }
    }
}

/**
 * An empty photoPath means no photo. Otherwise localPhoto chooses between a file path and a URL.
 */
fun WayPointDb.convert() = WayPoint(
    id = id,
    wayPointId = wayPointId,
    position = LatLngAlt.create(latitude, longitude),
    name = name,
    description = description,
    category = categoryId,
    photo = photoPath.takeIf { it.isNotEmpty() }?.let { if (localPhoto) Photo.File(it) else Photo.Url(it) },
    tripId = tripId,
)

fun WayPoint.convertToDbType() = WayPointDb(
    id = id,
    wayPointId = wayPointId,
    latitude = position.latitude,
    longitude = position.longitude,
    name = name,
    description = description ?: "",
    categoryId = category,
    photoPath = when (val photo = photo) {
        is Photo.File -> photo.path
        is Photo.Url -> photo.url
        else -> ""
    },
    localPhoto = photo !is Photo.Url,
    tripId = tripId,
)

fun TrackPointDb.convert() = TrackPoint(
    position = LatLngAlt.create(latitude, longitude, elevation),
    time = time.milliseconds,
    serverId = id,
)

fun TrackPoint.convertToDbType() = TrackPointDb(
    id = serverId,
    latitude = position.latitude,
    longitude = position.longitude,
    elevation = position.altitude,
    time = time.inWholeMilliseconds.toInt(),
)
