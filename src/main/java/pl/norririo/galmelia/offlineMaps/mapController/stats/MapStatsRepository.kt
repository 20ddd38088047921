/*
 * Contract for reporting map purchases to a backend, each call returning whether it succeeded.
 */
package pl.norririo.galmelia.offlineMaps.mapController.stats

import pl.norririo.galmelia.mapDomain.MapId

interface MapStatsRepository {
    suspend fun sendMap(mapId: MapId): Boolean
    suspend fun sendAlreadyBoughtMaps(mapIds: List<MapId>): Boolean
}
