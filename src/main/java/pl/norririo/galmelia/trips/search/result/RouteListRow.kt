package pl.norririo.galmelia.trips.search.result

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

/** One route in a route list; rows are the same route when their server ids are. */
data class RouteListRow(val route: RouteHeader) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) =
        other is RouteListRow &&
            other.route.routeType.saveLoadGalmeliaRouteId() == route.routeType.saveLoadGalmeliaRouteId()
}
