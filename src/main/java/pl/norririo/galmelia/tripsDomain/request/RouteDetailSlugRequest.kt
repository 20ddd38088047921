package pl.norririo.galmelia.tripsDomain.request

/** Asks the server for one community route by its slug. */
data class RouteDetailSlugRequest(
    val routeSlug: String
)
