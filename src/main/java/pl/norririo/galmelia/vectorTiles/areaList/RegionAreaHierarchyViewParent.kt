package pl.norririo.galmelia.vectorTiles.areaList

import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea

/**
 * One country of the region list; a country of several provinces lists them below itself while
 * expanded.
 */
class RegionAreaHierarchyViewParent(val regionArea: DownloadableRegionArea) {
    val children: List<DownloadableRegionArea.DownloadableProvince>
        get() = (regionArea as? DownloadableRegionArea.DownloadableCountry)?.areas.orEmpty()
}
