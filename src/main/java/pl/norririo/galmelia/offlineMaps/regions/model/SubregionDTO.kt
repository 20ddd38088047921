/*
 * Serializable record attaching an id and name to one nested tiles package.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable

@Serializable
class SubregionDTO (
    val id: Int,
    val name: String,
    val tiles: TilesPackageDTO,
)
