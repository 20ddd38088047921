/*
 * Plain value holder for two independent claim flags, compared by value.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

data class RegionStatus(
    val isClaimed: Boolean,
    val canBeClaimed: Boolean
)
