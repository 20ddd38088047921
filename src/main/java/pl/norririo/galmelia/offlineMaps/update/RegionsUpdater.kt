package pl.norririo.galmelia.offlineMaps.update

import com.github.michaelbull.result.get
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository

/** Finds the downloaded regions whose tiles the server has in a newer version. */
class RegionsUpdater(private val regionAreasRepository: RegionAreasRepository) {

    suspend fun findRegionsToUpdate(): List<RegionArea> =
        regionAreasRepository.getAreasState().get()?.regionAreas.orEmpty()
            .flatMap { if (it is RegionArea.Country) it.provinces else listOf(it) }
            .filter { it.isDownloaded && it.updateAvailable }
}
