package pl.norririo.galmelia.userMap.userFeature.advertisment

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

/** The offline maps whose area reaches into the part of the map on screen, offered on the map. */
class AdvertisementController(private val mapRepository: MapRepository) {

    suspend fun getAdvertisementForBounds(bounds: MapBounds): List<MapAdvertisement> =
        mapRepository.getMapAreas()
            .filter { area -> area.mapShape.shape.any { bounds.contains(it) } }
            .map { MapAdvertisement(it.id) }
}
