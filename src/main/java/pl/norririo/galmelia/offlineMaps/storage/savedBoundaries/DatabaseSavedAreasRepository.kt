/*
 * Converts Area domain objects to and from flat AreaDb rows kept by a DownloadedAreasRepository.
 * On the way in, the region id is split into its raw value and region type id, and the map bounds
 * into four corner coordinates. On the way out, those columns are put back together into a
 * RegionId and a MapBounds.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedBoundaries

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMaps.area.SavedAreasRepository
import pl.norririo.galmelia.offlineMaps.area.model.Area
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.offlineMaps.storage.areas.AreaDb
import pl.norririo.galmelia.offlineMaps.storage.areas.DownloadedAreasRepository

class DatabaseSavedAreasRepository(
    private val downloadBoundariesRepository: DownloadedAreasRepository
) : SavedAreasRepository {
    override suspend fun addArea(area: Area) {
        with(area) {
            // The row is built inside with(area), so each field reads from the area, and the row
            // is then passed to addItem.
            AreaDb(
                regionId = regionId.rawValue,
                regionTypeId = regionId.regionType.regionTypeId,
                geojson = geojson,
                northEastLat = mapBounds.northEastLatLngAlt.latitude,
                northEastLng = mapBounds.northEastLatLngAlt.longitude,
                southWestLat = mapBounds.southWestLatLngAlt.latitude,
                southWestLng = mapBounds.southWestLatLngAlt.longitude
            )
        }.let { downloadBoundariesRepository.addItem(it) }
    }

    /**
     * Each area is stored by its own addArea call, one after another in list order, so an empty
     * list stores nothing.
     */
    override suspend fun addAreas(areas: List<Area>) = areas.forEach { area -> addArea(area) }

    // Unknown region type ids fall back to a province.
    override suspend fun getAreas(): List<Area> = downloadBoundariesRepository.getItems().map {
        // MapBounds takes the southwest corner first and the northeast corner second, which is the
        // reverse of the order the columns are written in addArea.
        Area(
            regionId = RegionId(it.regionId, RegionType.fromId(it.regionTypeId) ?: RegionType.Province),
            geojson = it.getGeojson(),
            mapBounds = MapBounds(
                LatLng.create(it.southWestLat, it.southWestLng),
                LatLng.create(it.northEastLat, it.northEastLng)
            )
        )
    }

    /**
     * The call goes straight to removeItems with no filter passed.
     */
    override suspend fun removeAreas() {
        downloadBoundariesRepository.removeItems()
    }
}
