/*
 * Serializable payload pairing the region list with an optional, nullable user state.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable

@Serializable
class OfflineMapsDTO (
    val regions: List<RegionDTO>,
    val userOfflineMapsState: UserOfflineMapsStateDTO?
)
