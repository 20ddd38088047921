/*
 * Effects the region map emits once each: screens to open, errors to show, and the start and end
 * of a region's download, extraction or removal, each carrying the area it concerns.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.library.latLngAlt.bounds.MapBounds

/** One-shot things the region map does: start or show a download, a screen to open, an error. */
sealed class AreaMapViewEffect {
    object ShowSignInScreen : AreaMapViewEffect()
    object ShowJoinProScreen : AreaMapViewEffect()
    object AllFreeMapUsed : AreaMapViewEffect()
    object DownloadingError : AreaMapViewEffect()
    object ShowErrorScreen : AreaMapViewEffect()
    class DownloadingAreaStarted(val regionArea: RegionArea) : AreaMapViewEffect()
    /**
     * Carries every area started together, unlike DownloadingAreaStarted, which carries one.
     */
    class DownloadingAreasStarted(val regionAreas: List<RegionArea>) : AreaMapViewEffect()
    class DownloadingAreaCancelled(val regionAreaCancelled: RegionArea) : AreaMapViewEffect()
    class DownloadingFinished(val regionArea: RegionArea) : AreaMapViewEffect()
    class ExtractingAreaStarted(val regionArea: RegionArea) : AreaMapViewEffect()
    class ExtractingAreaFinished(val regionArea: RegionArea) : AreaMapViewEffect()
    class RemovingAreaStarted(val regionArea: RegionArea) : AreaMapViewEffect()
    class RemovingAreaFinished(val regionArea: RegionArea) : AreaMapViewEffect()
    /**
     * Carries only the region's bounds, not its id.
     */
    class OpenRegionMap(val regionBounds: MapBounds) : AreaMapViewEffect()
    class ShowAreaInfo(val regionId: RegionId) : AreaMapViewEffect()
}
