package routing.response.routing.v3

import kotlinx.serialization.Serializable

/**
 * One found route of a v3 answer; type is the routing profile's text value it was found for.
 */
@Serializable
data class RoutingResponseV3DTO(
    val type: String,
    val foundRoute: RoutingResultV3DTO,
)
