/*
 * Defines a file-private serializable routing result that pairs a point trace, encoded as double
 * arrays, with its navigation instructions.
 */
package pl.norririo.library.navigationEngine.extensionsForTesting

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltListDoubleArraySerializer

@Serializable
private data class RoutingResultDTO(
    @Serializable(with = LatLngAltListDoubleArraySerializer::class)
    val trace: List<LatLngAlt>,
    val instructions: List<NavigationInstructionDTO>
)
