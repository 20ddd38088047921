package pl.norririo.galmelia.userMap.userFeature.advertisment

import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.mapboxEngine.converter.toMapboxLatLng

/** The offline maps whose area reaches into the part of the map on screen, offered on the map. */
class AdvertisementController(private val mapRepository: MapRepository) {

    suspend fun getAdvertisementForBounds(bounds: MapBounds): List<MapAdvertisement> =
        mapRepository.getMapAreas()
            .filter { area ->
                area.mapShape.shape.any { bounds.contains(it) } ||
                    TurfJoins.inside(bounds.southWest.toMapboxLatLng(), Polygon.fromLngLats(listOf(area.mapShape.shape.map { it.toMapboxLatLng() })))
            }
            .map { MapAdvertisement(it.id) }
}
