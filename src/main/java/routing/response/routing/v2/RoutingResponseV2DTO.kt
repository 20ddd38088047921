package routing.response.routing.v2

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer
import routing.response.AttributesDTO
import routing.response.navigationInstruction.v1.NavigationInstructionV1DTO
import routing.response.predictions.PredictionsDTO

/**
 * One found route of a v2 answer; type is the routing profile's text value it was found for.
 */
@Serializable
data class RoutingResponseV2DTO(
    val type: String,
    val foundRoute: RoutingResultV2DTO,
)

/**
 * A v2 route: trace points as objects, v1 instructions.
 */
@Serializable
data class RoutingResultV2DTO(
    val trace: List<@Serializable(LatLngAltSerializer::class) LatLngAlt>,
    val attributes: AttributesDTO,
    val instructions: List<NavigationInstructionV1DTO>,
    val predictions: PredictionsDTO?,
)
