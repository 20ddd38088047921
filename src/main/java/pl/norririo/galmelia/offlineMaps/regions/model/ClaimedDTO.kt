/*
 * Serializable record stating whether the area with this id is claimed and can be claimed.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimedDTO (
    val areaId: Int,
    val isClaimed: Boolean,
    val canBeClaimed: Boolean
)
