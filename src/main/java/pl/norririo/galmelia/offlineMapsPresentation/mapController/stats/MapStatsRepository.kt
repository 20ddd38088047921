/*
 * Contract for reporting map purchases and restored purchases, each returning a Boolean success.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.stats

import pl.norririo.galmelia.mapDomain.MapId

interface MapStatsRepository {
    suspend fun sendMap(mapId: MapId): Boolean
    suspend fun sendAlreadyBoughtMaps(mapIds: List<MapId>): Boolean
}
