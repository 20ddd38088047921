package pl.norririo.galmelia.tripsRepository

import kotlinx.serialization.Serializable

/** The server's answer to a route's detail (GET route/{id}): the route with its way points and track. */
@Serializable
data class RouteDetailResponse(val route: ApiRoute)
