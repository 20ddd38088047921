/*
 * Serializable record that pairs a plain Int id, rather than a RegionId, with geojson text and map
 * bounds.
 */
package pl.norririo.galmelia.offlineMaps.area.model

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.bounds.MapBounds

@Serializable
data class AreaResponseDTO(
    val id: Int,
    val geojson: String,
    val mapBounds: MapBounds
)
