/*
 * Holds a region's geojson text and its map bounds as one record that kotlinx.serialization can
 * encode and decode.
 */
package pl.norririo.galmelia.offlineMaps.area.model

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

@Serializable
data class Area(
    val regionId: RegionId,
    val geojson: String,
    val mapBounds: MapBounds
)
