/*
 * Defines the read contract for offline map catalogue data: list elements, map areas,
 * synchronization entries, details and names, with the find methods and getOfflineMaps declared
 * nullable. Overloads that take mapIds narrow the full results, and getPreviewMaps defaults
 * ignoreVisited to true.
 */
package pl.norririo.galmelia.offlineMapsRepository.map

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDetail
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap

interface MapRepository {
    suspend fun getMapListElements(): List<OfflineMapListElement>
    suspend fun findOfflineMap(mapId: MapId): OfflineMap?
    suspend fun getOfflineMaps(): List<OfflineMap>?
    suspend fun findMapDetailInfo(mapId: MapId): OfflineMapDetail?
    suspend fun getMapAreas(): List<MapArea>
    suspend fun findMapName(mapId: MapId): String?
    suspend fun getMapListElements(mapIds: List<MapId>): List<OfflineMapListElement>
    suspend fun getPreviewMaps(mapIds: List<MapId>, ignoreVisited: Boolean = true): List<OfflineMapListElement>
    suspend fun addViewedMap(id: MapId)
    suspend fun getMapAreas(mapIds: List<MapId>): List<MapArea>
    suspend fun findMapArea(mapId: MapId): MapArea?
}
