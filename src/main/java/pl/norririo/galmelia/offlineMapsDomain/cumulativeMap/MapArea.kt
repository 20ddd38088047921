/*
 * Ties a map identifier and name to its outline and color.
 */
package pl.norririo.galmelia.offlineMapsDomain.cumulativeMap

import pl.norririo.galmelia.mapDomain.MapId

data class MapArea(
    val id: MapId,
    val name: String,
    val mapShape: MapShape,
)
