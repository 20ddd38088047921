/*
 * Serializable region holding its id, name, optional tiles package and icon, and a list of
 * subregions.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable

@Serializable
class RegionDTO (
    val id: Int,
    val name: String,
    val tiles: TilesPackageDTO?,
    val regions: List<SubregionDTO>,
    val icon: String?
)
