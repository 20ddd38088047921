/*
 * Reads offline map data through the DAO and turns each row into a domain model using one shared
 * converter, while visited-map tracking is handed to a separate repository. Most lookups run on
 * the IO dispatcher. Single-item lookups either return null or throw when the row is missing.
 * Saving first rewrites one map code, then writes maps, publishers and countries, in that order.
 */
package pl.norririo.galmelia.offlineMapsRepository.map

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapDetail
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsRepository.FullMapInfoStructure
import pl.norririo.galmelia.offlineMapsRepository.color.ColorCreator
import pl.norririo.galmelia.offlineMapsRepository.map.converter.RoomMapRepositoryConverter
import pl.norririo.galmelia.offlineMapsRepository.viewedMaps.ViewedMapsRepository

class RoomMapRepository(
    private val mapInfoDao: MapInfoDao,
    private val viewedMapsRepository: ViewedMapsRepository,
    shapeConverter: ShapeConverter,
    colorCreator: ColorCreator
) : MapRepository, MapStorage {

    /**
     * Built once from the two injected helpers and reused by every conversion below.
     */
    private val converter = RoomMapRepositoryConverter(shapeConverter, colorCreator)

    override suspend fun getMapAreas(): List<MapArea> {
        return mapInfoDao.getMapAreas().map(converter::convert)
    }

    override suspend fun getMapAreas(mapIds: List<MapId>): List<MapArea> {
        return mapInfoDao.getMapAreas(mapIds.map { it.id }).map(converter::convert)
    }

    override suspend fun findMapArea(mapId: MapId): MapArea? = withContext(Dispatchers.IO) {
        mapInfoDao.findMapArea(mapId.id)?.let(converter::convert)
    }

    override suspend fun findMapDetailInfo(mapId: MapId): OfflineMapDetail = withContext(Dispatchers.IO) {
        // A missing detail raises IllegalArgumentException. The countries are then loaded by the
        // detail's own country list, so each call makes a second DAO query.
        val mapDetail = mapInfoDao.findMapDetail(mapId.id) ?: throw IllegalArgumentException("Couldn't find map")
        converter.convert(
            model = mapDetail,
            countryStructures = mapInfoDao.getCountries(
                mapDetail.countries
            )
        )
    }

    override suspend fun getOfflineMaps(): List<OfflineMap> {
        return mapInfoDao.getOfflineMaps().let(converter::convertOfflineMaps)
    }

    override suspend fun findOfflineMap(mapId: MapId): OfflineMap = withContext(Dispatchers.IO) {
        // A missing row raises IllegalStateException with no message, unlike the detail lookup,
        // which gives one.
        mapInfoDao.findOfflineMap(mapId.id)?.let(converter::convert)
            ?: throw IllegalStateException()
    }

    override suspend fun findMapName(mapId: MapId): String? = withContext(Dispatchers.IO) {
        mapInfoDao.findMapName(mapId.id)
    }

    override suspend fun getMapListElements(): List<OfflineMapListElement> = withContext(Dispatchers.IO) {
        // Every country is loaded whatever maps are listed, and the converter matches them to the
        // elements.
        val countries = mapInfoDao.getCountries()
        converter.convertListElements(
            mapInfoDao.getMapListElements(),
            countries
        )
    }

    override suspend fun getMapListElements(mapIds: List<MapId>): List<OfflineMapListElement> = withContext(Dispatchers.IO) {
        val ids = mapIds.map(MapId::id)
        val countries = mapInfoDao.getCountries()
        converter.convertListElements(
            mapInfoDao.getMapListElements(ids),
            countries
        )
    }

    override suspend fun getPreviewMaps(mapIds: List<MapId>, ignoreVisited: Boolean): List<OfflineMapListElement> = withContext(Dispatchers.IO) {
        // When ignoreVisited is true the list is empty and nothing is filtered out. When it is
        // false, visited maps are removed. For example, ids 1, 2 and 3 with 2 visited give 1 and
        // 3.
        val visitedMapIds = if (ignoreVisited.not()) viewedMapsRepository.getVisitedMapIds() else emptyList()
        // The id goes through toInt so it can be compared with the stored visited ids.
        getMapListElements(mapIds).filterNot { visitedMapIds.contains(it.mapId.id.toInt()) }
    }

    override suspend fun addViewedMap(id: MapId) {
        withContext(Dispatchers.IO) {
            // The id is stored as an Int, the same form getPreviewMaps compares against.
            viewedMapsRepository.addVisitedMap(id.id.toInt())
        }
    }

    override suspend fun save(structure: FullMapInfoStructure) {
        // The rewrite runs before any write, so the saved map list holds the corrected code.
        val fixedStructure = fixIncorrectMapCode(structure)
        mapInfoDao.save(fixedStructure.list)
        mapInfoDao.savePublishers(fixedStructure.publishers)
        mapInfoDao.saveCountries(fixedStructure.countries)
    }

    private fun fixIncorrectMapCode(structure: FullMapInfoStructure): FullMapInfoStructure {
        val fixedMaps = structure.list.map { map ->
            if (map.code.lowercase(Locale.getDefault()) == "beskniski") {
                map.copy(code = "besniski")
            } else {
                map
            }
        }
        // Only the map list is replaced. Publishers and countries are carried over unchanged.
        return structure.copy(list = fixedMaps)
    }
}
