package pl.norririo.galmelia.tripsStructure.routes.model

import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint

/** A stored route with its way points and its track. */
data class FullGalmeliaRoute(
    val route: Route,
    val wayPoints: List<WayPoint>,
    val trackPoints: List<TrackPoint>,
)
