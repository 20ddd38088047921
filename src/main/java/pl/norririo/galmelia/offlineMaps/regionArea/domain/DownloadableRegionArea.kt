/*
 * Pairs region areas with download, removal, extraction and error flags. Each wrapper implements
 * its area interface by delegating to the wrapped area, and a country derives its error state from
 * its wrapped provinces.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

sealed class DownloadableRegionArea : RegionArea {


    data class DownloadableProvince(
        val province: RegionArea.Province,
        val isDownloading: Boolean = false,
        val isError: Boolean = false,
        val isRemoving: Boolean = false,
        val isExtracting: Boolean = false,
    ) : DownloadableRegionArea(), RegionArea.Province by province

    data class DownloadableOneProvinceCountry(
        val country: RegionArea.OneProvinceCountry,
        val isDownloading: Boolean = false,
        val isError: Boolean = false,
        val isRemoving: Boolean = false,
        val isExtracting: Boolean = false,
    ) : DownloadableRegionArea(), RegionArea.OneProvinceCountry by country

    data class DownloadableCountry(
        val country: RegionArea.Country,
        val areas: List<DownloadableProvince>,
    ) : DownloadableRegionArea(), RegionArea.Country by country {
        /**
         * True if any province has an error; false when the province list is empty.
         */
        val isError get() = areas.any { it.isError }

        /**
         * Checks only the wrapped provinces' ids, never the country's own id.
         */
        fun hasRegion(regionId: RegionId) =
            areas.any { it.province.id == regionId }
    }
}
