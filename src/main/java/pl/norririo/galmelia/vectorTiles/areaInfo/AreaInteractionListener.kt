/*
 * Callbacks for actions on a region; every method has an empty default body, so implementers
 * override only what they use.
 */
package pl.norririo.galmelia.vectorTiles.areaInfo

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

interface AreaInteractionListener {
    fun onAreaShow(regionId: RegionId) {}

    fun onAreaDownloaded(regionId: RegionId) {}

    fun onAreaDownloadCanceled(regionId: RegionId) {}

    fun onAreaRemoved(regionName: String, regionId: RegionId) {}
}
