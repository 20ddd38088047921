/*
 * Holds the user's stats and the list of top-level areas, and reads or changes the download,
 * extraction, removal and error flags of one area by RegionId. Lookups and changes search the top
 * level first and then the provinces of each DownloadableCountry. Each change returns a new copy
 * and leaves this state untouched.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel.area

import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.UserStats

/**
 * The regions as the screen shows them, with each downloadable area's running work; a country's
 * provinces are looked up inside it.
 */
data class DownloadableRegionAreasState(
    val userStats: UserStats?,
    val countries: List<DownloadableRegionArea>,
) {
    /**
     * Only provinces and one-province countries carry the flags; a DownloadableCountry itself, or
     * an id that is not found, gives false.
     */
    fun isDownloading(id: RegionId) = when (val area = find(id)) {
        is DownloadableRegionArea.DownloadableProvince -> area.isDownloading
        is DownloadableRegionArea.DownloadableOneProvinceCountry -> area.isDownloading
        else -> false
    }

    fun isRemoving(id: RegionId) = when (val area = find(id)) {
        is DownloadableRegionArea.DownloadableProvince -> area.isRemoving
        is DownloadableRegionArea.DownloadableOneProvinceCountry -> area.isRemoving
        else -> false
    }

    fun isExtracting(id: RegionId) = when (val area = find(id)) {
        is DownloadableRegionArea.DownloadableProvince -> area.isExtracting
        is DownloadableRegionArea.DownloadableOneProvinceCountry -> area.isExtracting
        else -> false
    }

    /**
     * Starting or stopping a download also clears an earlier error, so a retry hides the error
     * mark.
     */
    fun changeDownloadingState(regionId: RegionId, isDownloading: Boolean) = change(regionId,
        { it.copy(isDownloading = isDownloading, isError = false) }, { it.copy(isDownloading = isDownloading, isError = false) })

    /**
     * Extraction follows the download, so it also ends the download, as the view model's extracting
     * effects do: the sessions' StateFlow may skip a region's DownloadingStopped.
     */
    fun changeExtractingState(regionId: RegionId, isExtracting: Boolean) = change(regionId,
        { it.copy(isDownloading = false, isExtracting = isExtracting) }, { it.copy(isDownloading = false, isExtracting = isExtracting) })

    fun changeRemovingState(regionId: RegionId, isRemoving: Boolean) = change(regionId,
        { it.copy(isRemoving = isRemoving, isError = false) }, { it.copy(isRemoving = isRemoving, isError = false) })

    /**
     * A failed download ends both the download and the extraction and marks the error; removing is
     * left as it was.
     */
    fun changeDownloadingErrorState(regionId: RegionId) = change(regionId,
        { it.copy(isDownloading = false, isExtracting = false, isError = true) },
        { it.copy(isDownloading = false, isExtracting = false, isError = true) })

    /**
     * Unlike the download error, this leaves isDownloading and isExtracting untouched.
     */
    fun changeRemovingErrorState(regionId: RegionId) = change(regionId,
        { it.copy(isRemoving = false, isError = true) }, { it.copy(isRemoving = false, isError = true) })

    /** A copy with the one area of [regionId] changed, wherever it stands (a province inside its country). */
    private fun change(
        regionId: RegionId,
        province: (DownloadableRegionArea.DownloadableProvince) -> DownloadableRegionArea.DownloadableProvince,
        country: (DownloadableRegionArea.DownloadableOneProvinceCountry) -> DownloadableRegionArea.DownloadableOneProvinceCountry,
    ) = copy(countries = countries.map { area ->
        when (area) {
            is DownloadableRegionArea.DownloadableProvince -> if (area.id == regionId) province(area) else area
            is DownloadableRegionArea.DownloadableOneProvinceCountry -> if (area.id == regionId) country(area) else area
            is DownloadableRegionArea.DownloadableCountry ->
                area.copy(areas = area.areas.map { if (it.id == regionId) province(it) else it })
        }
    })

    /**
     * The first top-level match wins; otherwise the result is the first DownloadableCountry, in
     * list order, that holds a province with that id. A DownloadableCountry may match the id
     * itself, and find returns it, but change never alters it.
     */
    private fun find(id: RegionId): DownloadableRegionArea? = countries.firstNotNullOfOrNull { area ->
        if (area.id == id) area
        else (area as? DownloadableRegionArea.DownloadableCountry)?.areas?.firstOrNull { it.id == id }
    }
}
