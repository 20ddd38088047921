/*
 * Reads offline map data through a DAO and turns the rows into domain objects with one converter
 * built from the shape converter and color creator. Detail and list reads fetch countries first,
 * so the converter can attach them to each map. Preview lists also drop maps already recorded as
 * viewed in the viewed-maps repository, unless told to ignore that. Saving corrects one map code,
 * then writes map info, publishers and countries.
 */
package pl.norririo.galmelia.repository.map

import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.database.offlineMaps.info.MapInfoDao
import pl.norririo.galmelia.domain.cumulativeMap.MapArea
import pl.norririo.galmelia.domain.detail.OfflineMapDetail
import pl.norririo.galmelia.domain.list.OfflineMapListElement
import pl.norririo.galmelia.domain.state.synchronization.OfflineMap
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.repository.FullMapInfoStructure
import pl.norririo.galmelia.repository.color.ColorCreator
import pl.norririo.galmelia.repository.map.converter.RoomMapRepositoryConverter
import pl.norririo.galmelia.repository.viewedMaps.ViewedMapsRepository

class RoomMapRepository(
    private val mapInfoDao: MapInfoDao,
    private val viewedMapsRepository: ViewedMapsRepository,
    shapeConverter: ShapeConverter,
    colorCreator: ColorCreator
) : MapRepository, MapStorage {

    /**
     * A single converter instance is shared by every read method.
     */
    private val converter = RoomMapRepositoryConverter(shapeConverter, colorCreator)


    override suspend fun getMapAreas(): List<MapArea> = mapInfoDao.getMapAreas()
        .map { converter.convert(it) }

    override suspend fun getMapAreas(mapIds: List<MapId>): List<MapArea> =
        mapInfoDao.getMapAreas(mapIds.map { it.id })
            .map { converter.convert(it) }

    override suspend fun findMapArea(mapId: MapId): MapArea? = mapInfoDao.findMapArea(mapId.id)
        ?.run { converter.convert(this) }

    override suspend fun findMapDetailInfo(mapId: MapId): OfflineMapDetail {
        // A missing detail throws IllegalArgumentException, while findOfflineMap throws
        // IllegalStateException and findMapArea returns null instead.
        val detail = mapInfoDao.findMapDetail(mapId.id) ?: throw IllegalArgumentException("Couldn't find map")
        // Only the countries referenced by this detail are fetched.
        val countries = mapInfoDao.getCountries(detail.countries)

        return converter.convert(detail, countries)
    }

    override suspend fun getOfflineMaps(): List<OfflineMap> = mapInfoDao.getOfflineMaps()
        .let { converter.convertOfflineMaps(it) }

    override suspend fun findOfflineMap(mapId: MapId): OfflineMap =
        mapInfoDao.findOfflineMap(mapId.id)
            ?.run { converter.convert(this) }
            ?: throw IllegalStateException()

    override suspend fun findMapName(mapId: MapId): String =
        mapInfoDao.findMapName(mapId.id)

    override suspend fun getMapListElements(): List<OfflineMapListElement> {
        // All countries are loaded, whichever maps end up in the list.
        val countries = mapInfoDao.getCountries()
        val listElements = mapInfoDao.getMapListElements()

        return converter.convertListElements(listElements, countries)
    }

    override suspend fun getMapListElements(mapIds: List<MapId>): List<OfflineMapListElement> {
        val countries = mapInfoDao.getCountries()
        val listElements = mapInfoDao.getMapListElements(mapIds.map { it.id })

        return converter.convertListElements(listElements, countries)
    }

    override suspend fun getPreviewMaps(
        mapIds: List<MapId>,
        ignoreVisited: Boolean
    ): List<OfflineMapListElement> {
        // With ignoreVisited set, the empty list makes the filter below keep every element.
        val visitedMaps = if (!ignoreVisited) viewedMapsRepository.getVisitedMapIds() else listOf()

        // Visited ids are compared after toInt(); for example, visited [3] with requested ids 3
        // and 5 leaves only map 5.
        return getMapListElements(mapIds)
            .filter { visitedMaps.contains(it.mapId.id.toInt()).not() }
    }

    override suspend fun addViewedMap(id: MapId) {
        // Stored with toInt(), matching the comparison in getPreviewMaps.
        viewedMapsRepository.addVisitedMap(id.id.toInt())
    }

    override suspend fun save(structure: FullMapInfoStructure) {
        // The correction runs before any write, so no uncorrected code reaches the DAO.
        val correctedStructure = fixIncorrectMapCode(structure)

        mapInfoDao.save(correctedStructure.list)
        mapInfoDao.savePublishers(correctedStructure.publishers)
        mapInfoDao.saveCountries(correctedStructure.countries)
    }

    // Replaces the misspelled map code "beskniski" with "besniski" before saving
    private fun fixIncorrectMapCode(structure: FullMapInfoStructure): FullMapInfoStructure {
        val correctedList = structure.list.map { data ->
            if (data.code.lowercase() == "beskniski") data.copy(code = "besniski") else data
        }

        // Only the map list changes; publishers and countries pass through unchanged.
        return structure.copy(list = correctedList)
    }
}
