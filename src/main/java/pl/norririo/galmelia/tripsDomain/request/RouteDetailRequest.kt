package pl.norririo.galmelia.tripsDomain.request

/** Asks the server for one community route by its id. */
data class RouteDetailRequest(
    val routeId: Int
)
