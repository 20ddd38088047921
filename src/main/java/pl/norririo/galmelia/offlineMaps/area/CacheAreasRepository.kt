/*
 * Loads every region outline from the server, countries first and provinces after, and mirrors the
 * list into SavedAreasRepository. Any exception on the way is logged and the saved list is
 * returned instead.
 */
package pl.norririo.galmelia.offlineMaps.area

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.offlineMaps.area.model.Area
import pl.norririo.galmelia.offlineMaps.area.model.AreaResponseDTO
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType

/**
 * The region outlines from the server (countries, then provinces), kept on the device; when the
 * server cannot be reached the kept ones are used.
 */
class CacheAreasRepository(
    private val client: HttpClient,
    private val savedAreasRepository: SavedAreasRepository,
    private val logger: GalmeliaLogger,
) : AreaRepository {

    override suspend fun getAllAreas(): List<Area> = try {
        // Both requests must succeed before the saved copy is touched, so a failed province fetch
        // leaves the earlier cache as it was.
        val areas = fetch("countries", RegionType.Country) + fetch("provinces", RegionType.Province)
        savedAreasRepository.removeAreas()
        savedAreasRepository.addAreas(areas)
        areas
    } catch (e: Exception) {
        logger.sendError("VectorTiles", e)
        savedAreasRepository.getAreas()
    }

    /**
     * expectSuccess makes a non-2xx status throw, which getAllAreas catches; each DTO's id is
     * paired with the level it was fetched for.
     */
    private suspend fun fetch(level: String, type: RegionType): List<Area> =
        client.get(ConstantUrls.serviceUrl("offlineMaps/areas/$level")) { expectSuccess = true }
            .body<List<AreaResponseDTO>>()
            .map { Area(RegionId(it.id, type), it.geojson, it.mapBounds) }
}
