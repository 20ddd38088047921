/*
 * Holds a routing response's road description values, grouped into one list per category, and is
 * converted to and from the serialized format through kotlinx.serialization.
 */
package routing.response.details

import kotlinx.serialization.Serializable

/**
 * Surfaces, environments, classes and names are required, while the other six lists default to
 * empty, so input may leave them out when decoding.
 */
@Serializable
data class RoadDescriptionsDTO(
    val surfaces: List<RoadDescriptionValueDTO>,
    val environments: List<RoadDescriptionValueDTO>,
    val classes: List<RoadDescriptionValueDTO>,
    val names: List<RoadDescriptionValueDTO>,
    val osmIds: List<RoadDescriptionValueDTO> = emptyList(),
    val footNetworks: List<RoadDescriptionValueDTO> = emptyList(),
    val footTemporalAccesses: List<RoadDescriptionValueDTO> = emptyList(),
    val routeColors: List<RoadDescriptionValueDTO> = emptyList(),
    val slope: List<RoadDescriptionValueDTO> = emptyList(),
    val wayTypes: List<RoadDescriptionValueDTO> = emptyList()
)
