/*
 * Builds a saved route from a recorded trip and returns the new route's id, or null when the
 * recording database has no content for the given id. The work runs as an async child of
 * applicationScope and is awaited, so the caller suspends until the route is stored. For each
 * call, a new speed controller and a new elevation controller are started and initialized on the
 * main dispatcher. The code then reads the average speed, ascent and descent from them and clears
 * both on the main dispatcher once the repository has saved the route. Recorded POIs become
 * waypoints, track points are rebased to the first point's timestamp, and the current user session
 * supplies the owner data for the assembled FullGalmeliaRoute.
 */
package pl.norririo.galmelia.recordTrack.saveTrack

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.file
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.elevation.ElevationController
import pl.norririo.galmelia.recordTrackDomain.speed.SpeedController
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

/**
 * Holds no mutable state of its own; every collaborator is injected, and each saveRoute call
 * builds its own speed and elevation controllers.
 */
class SaveRouteController(
    private val applicationScope: CoroutineScope,
    private val recordingDatabase: RecordingDatabase,
    private val savedRoutesRepository: SavedRoutesRepository,
    private val currentUserStorage: CurrentUserStorage
) {
    /**
     * Returns null only when the recording lookup finds nothing; otherwise it returns whatever
     * changeTypeAndSaveFullRoute returns, and any exception thrown inside the async block is
     * rethrown here by await.
     */
    suspend fun saveRoute(recordedRouteId: RecordedRouteId): RouteId? {
        return applicationScope.async {
            val recordedRouteWithContent =
                recordingDatabase.getRecordedRouteWithContent(recordedRouteId)
            // A missing recording ends the async block with null before any controller is created
            // or any user data is read.
            if (recordedRouteWithContent == null)
                return@async null
            else {
                // Brings trip, trackPoints and poiList of the recording into scope; the block's
                // last expression, routeId, becomes the result.
                val savedRouteId = with(recordedRouteWithContent) {
                    // Only NotSend and SentToGalmelia can be public, and only through their own
                    // isPublic flag. LocalOnly and Recording trips are always saved as not public.
                    val connectedWithServer = when (val type = trip.type) {
                        is RecordedTripType.NotSend -> type.isPublic
                        // The value computed here is used only as the route's isPublic flag.
                        RecordedTripType.LocalOnly -> false
                        is RecordedTripType.SentToGalmelia -> type.isPublic
                        is RecordedTripType.Recording -> false
                    }
                    // Null when the recording has no track points, which leaves startLatLngAlt
                    // null on the saved route.
                    val startPosition = trackPoints.firstOrNull()?.position

                    val speedController =
                        SpeedController(applicationScope, recordingDatabase = recordingDatabase)

                    // start is called before initialize, both on the main dispatcher;
                    // totalAverageSpeed is read only after this block has returned.
                    withContext(Dispatchers.Main) {
                        speedController.start(recordedRouteId)
                        speedController.initialize()
                    }
                    val avgSpeed = speedController.totalAverageSpeed

                    val elevationController =
                        ElevationController(applicationScope, recordingDatabase = recordingDatabase)
                    // Same start-then-initialize sequence as the speed controller; ascent and
                    // descent are read as plain numbers and later wrapped as meters.
                    withContext(Dispatchers.Main) {
                        elevationController.start(recordedRouteId)
                        elevationController.initialize()
                    }
                    val ascent = elevationController.ascent
                    val descent = elevationController.descent
                    // Each POI keeps its position, name, description and photo, its category is
                    // stored by id, and its trip by raw id value.
                    val wayPoints =
                        poiList.map { POI ->
                            WayPoint(
                                0,
                                0,
                                POI.position,
                                POI.name,
                                POI.description,
                                POI.category.id,
                                POI.photo,
                                POI.tripId.rawValue
                            )
                        }
                    // When no user is signed in, the id falls back to 0 and the login and name
                    // fall back to empty strings, and these values still go into routeType and
                    // owner.
                    val userServerId: Int = currentUserStorage.currentUserSession.userIdOrNull ?: 0
                    val userLogin =
                        (currentUserStorage.currentUserSession as? CurrentUserSession.OnSignedIn)?.user?.login
                            ?: ""
                    val userName =
                        (currentUserStorage.currentUserSession as? CurrentUserSession.OnSignedIn)?.user?.name
                            ?: ""
                    // Only the first waypoint's photo is considered; for example, a first POI with
                    // a Photo.File gives RouteThumb.File with that file's path. A Resource photo
                    // gives RouteThumb.None, and so does an empty POI list.
                    val thumb: Photo? = wayPoints.firstOrNull()?.photo
                    val thumbUrl: RouteThumb = when (thumb) {
                        is Photo.File -> RouteThumb.File(thumb.file.path)
                        is Photo.Resource -> RouteThumb.None
                        is Photo.Url -> RouteThumb.Url(thumb.url)
                        null -> RouteThumb.None
                    }

                    // The RouteId is taken directly from the recorded trip's raw id.
                    val routeType =
                        RouteType.RecordedLocal(
                            RouteId(trip.id.rawValue),
                            recordedRouteId,
                            userServerId,
                            userLogin,
                            trip.createDate
                        )
                    // Most getters read captured values on every access, while owner is built once
                    // when this object is created. The trip's createDate serves as the add,
                    // creation and last-update date, and slug repeats the trip name.
                    val route = object : Route {
                        override val activityType: ActivityType
                            get() = trip.activityType
                        override val startLatLngAlt: LatLngAlt?
                            get() = startPosition
                        override val addDate: Date
                            get() = trip.createDate
                        override val creationDate: Date
                            get() = trip.createDate
                        override val location: String?
                            get() = null
                        override val description: String
                            get() = trip.description
                        override val distance: Distance
                            get() = trip.distance
                        override val duration: Duration
                            get() = trip.totalDuration
                        override val elevationGain: Distance
                            get() = ascent.meters
                        override val elevationLoss: Distance
                            get() = descent.meters
                        override val isOfficialTrail: Boolean
                            get() = false
                        override val lastUpdateDate: Date
                            get() = trip.createDate
                        override val name: String
                            get() = trip.name
                        override val avgSpeed: Double
                            get() = avgSpeed
                        override val owner: GalmeliaUser? = GalmeliaUser(
                            id = userServerId,
                            login = userLogin,
                            name = userName
                        )
                        override val routeType: RouteType
                            get() = routeType
                        override val score: Double
                            get() = 0.0
                        override val slug: String
                            get() = trip.name
                        override val thumbId: RouteThumb
                            get() = thumbUrl
                        override val isPublic: Boolean get() = connectedWithServer
                        override val recommended: Boolean
                            get() = false
                    }
                    // Track point timestamps are saved relative to the first recorded point
                    val base: Duration = trackPoints.firstOrNull()?.timestamp ?: 0.toDuration(DurationUnit.MILLISECONDS)
                    // Reads the recorded points and shadows them with the converted list, in which
                    // every point gets serverId 0 and the trip's raw id.
                    val trackPoints: List<pl.norririo.galmelia.tripsStructure.routes.model.TrackPoint> =
                        trackPoints.map { trackPoint ->
                            pl.norririo.galmelia.tripsStructure.routes.model.TrackPoint(
                                serverId = 0,
                                position = trackPoint.position,
                                timestamp = trackPoint.timestamp - base,
                                recordedTripServerId = trackPoint.tripId.rawValue,
                            )

                        }
                    val fullRoute = FullGalmeliaRoute(
                        route = route,
                        wayPoints = wayPoints,
                        trackPoints = trackPoints
                    )
                    // The id returned by the repository becomes the result of saveRoute.
                    val routeId = savedRoutesRepository.changeTypeAndSaveFullRoute(
                        fullRoute
                    )
                    // Both controllers are cleared on the main dispatcher only after the
                    // repository call has returned.
                    withContext(Dispatchers.Main) {
                        speedController.clear()
                        elevationController.clear()
                    }
                    routeId
                }
                savedRouteId

            }

        }.await()
    }
}
