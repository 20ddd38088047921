/*
 * Carries one routing result, a point trace with attributes, instructions and optional extra
 * details, as a kotlinx.serialization data class that is converted whole.
 */
package routing.response.routing.v3

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListDoubleArraySerializer
import routing.response.AttributesDTO
import routing.response.details.RoadDescriptionsDTO
import routing.response.navigationInstruction.v3.NavigationInstructionV3DTO
import routing.response.predictions.PredictionsDTO

/**
 * The trace is encoded by its own custom serializer rather than the default list encoding. Input
 * without isHikeRoute decodes as false.
 */
@Serializable
data class RoutingResultV3DTO(
    @Serializable(with = LatLngAltListDoubleArraySerializer::class)
    val trace: List<LatLngAlt>,
    val attributes: AttributesDTO,
    val instructions: List<NavigationInstructionV3DTO>,
    val predictions: PredictionsDTO?,
    val roadDescriptions : RoadDescriptionsDTO?,
    val isHikeRoute: Boolean = false
)
