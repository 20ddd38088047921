/*
 * Transport form of one route point: a LatLng encoded by LatLngSerializer, plus a name that
 * defaults to empty when absent.
 */
package pl.norririo.galmelia.shared.plannedRoute.dto

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

@Serializable
data class PlannedRoutePointDTO(
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
    val name: String = ""
)
