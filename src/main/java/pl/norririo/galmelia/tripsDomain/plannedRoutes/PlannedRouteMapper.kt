/*
 * Adapts a route planner's stored route to the app's Route interface as an anonymous object, so
 * planned routes can show where other routes do. Fields the planner lacks take fixed neutral
 * values (no rating, slug or thumbnail, not public), and each value is computed once when the
 * object is created.
 */
package pl.norririo.galmelia.tripsDomain.plannedRoutes

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

/**
 * A planned route of the user's maps as a route row: loaded from the route planner by its id,
 * owned by the signed-in user (none when signed out), its activity from its icon.
 */
fun mapToRoute(plannedRoute: PlannedRouteDetailDTO, currentUserSession: CurrentUserSession): Route = object : Route {
    override val addDate = Date(plannedRoute.createdAt.toEpochMilliseconds())
    override val avgSpeed = 0.0
    override val description = plannedRoute.description
    // Missing elevation becomes zero metres.
    override val elevationGain = plannedRoute.attributes.elevationGain ?: 0.meters
    override val elevationLoss = plannedRoute.attributes.elevationLoss ?: 0.meters
    // Owner is null unless the session is OnSignedIn; then the session user's id, login and name
    // are copied into a GalmeliaUser.
    override val owner = (currentUserSession as? CurrentUserSession.OnSignedIn)?.user?.let { GalmeliaUser(it.id, it.login, it.name) }
    override val slug = ""
    override val isPublic = false
    // The when has no else, so a new PlannedRouteIcon value will not compile here until it is
    // mapped; keep it in step with getIconResource.
    override val activityType = when (plannedRoute.icon) {
        PlannedRouteIcon.Hike, PlannedRouteIcon.Foot -> ActivityType.FOOT
        PlannedRouteIcon.CityBike, PlannedRouteIcon.Gravel -> ActivityType.BIKE
        PlannedRouteIcon.MtbBike -> ActivityType.MOUNTAIN_BIKE
        PlannedRouteIcon.RoadBike -> ActivityType.ROAD_BIKE
        PlannedRouteIcon.TrekkingBike -> ActivityType.TREKKING_BIKE
        PlannedRouteIcon.Piste -> ActivityType.SNOWBOARD
        PlannedRouteIcon.Unknown -> ActivityType.OTHER
    }
    override val startLatLngAlt = plannedRoute.trace.firstOrNull()
    override val name = plannedRoute.name
    override val thumbId: RouteThumb = RouteThumb.None
    override val score = 0.0
    override val recommended = false
    override val isOfficialTrail = false
    override val distance = plannedRoute.attributes.distance
    override val duration = plannedRoute.attributes.duration?.toKotlinDuration() ?: Duration.ZERO
    // This relies on addDate being declared first; if it were moved below, it would still be null
    // when read here.
    override val creationDate = addDate
    override val lastUpdateDate = Date(plannedRoute.updatedAt.toEpochMilliseconds())
    // The planner's id as a UUID marks this route as one loaded from the route planner.
    override val routeType: RouteType = RouteType.LoadedFromRoutePlanner(plannedRoute.id.asUuid())
    override val location: String? = null
}
