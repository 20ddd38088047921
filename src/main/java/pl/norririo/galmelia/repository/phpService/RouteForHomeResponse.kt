/*
 * Holds the route entries decoded from a response's routes array.
 */
package pl.norririo.galmelia.repository.phpService

import kotlinx.serialization.Serializable

@Serializable
internal class RouteForHomeResponse(
    val routes: List<RouteForHome>
)
