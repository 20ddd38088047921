/*
 * Holds the loaded user stats and region areas and converts them into the view model's
 * downloadable state. Each area is mapped to its downloadable form, and the downloading, removing
 * and extracting flags for the same id are copied from the previous state. This keeps in-progress
 * operations visible across a reload.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.area.DownloadableRegionAreasState

class RegionAreasState(
    val userStats: UserStats?,
    val regionAreas: List<RegionArea>
) {
    /**
     * With a null prevState, all three flags are false for every area.
     */
    fun convertToDownloadable(prevState: DownloadableRegionAreasState?): DownloadableRegionAreasState {
        val areas: List<DownloadableRegionArea> = regionAreas.map { area ->
            when (area) {
                is RegionArea.Country -> {
                    // Flags are looked up by each province's id, so a country's own id is never
                    // queried.
                    val provinces = area.provinces.map {
                        it.toDownloadable(
                            isDownloading = prevState?.isDownloading(it.id) ?: false,
                            isRemoving = prevState?.isRemoving(it.id) ?: false,
                            isExtracting = prevState?.isExtracting(it.id) ?: false,
                        )
                    }
                    DownloadableRegionArea.DownloadableCountry(area, provinces)
                }

                is RegionArea.OneProvinceCountry -> {
                    area.toDownloadable(
                        isDownloading = prevState?.isDownloading(area.id) ?: false,
                        isRemoving = prevState?.isRemoving(area.id) ?: false,
                        isExtracting = prevState?.isExtracting(area.id) ?: false
                    )
                }

                is RegionArea.Province -> {
                    area.toDownloadable(
                        isDownloading = prevState?.isDownloading(area.id) ?: false,
                        isRemoving = prevState?.isRemoving(area.id) ?: false,
                        isExtracting = prevState?.isExtracting(area.id) ?: false
                    )
                }

                is DownloadableRegionArea.DownloadableCountry -> area
                is DownloadableRegionArea.DownloadableOneProvinceCountry -> area
                is DownloadableRegionArea.DownloadableProvince -> area
            }
        }
        // User stats pass through as they are, and the areas keep their original order.
        return DownloadableRegionAreasState(userStats, areas)
    }
}
