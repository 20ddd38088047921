/*
 * Suspending block that, when invoked, starts a download session for one stored area through the
 * view model; the scope argument is unused.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea

internal class StartDownloadSessionBlock(
    private val viewModel: AreaMapViewModel,
    private val regionArea: DownloadableRegionArea,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The area must also be a RegionArea, or this cast throws ClassCastException.
        viewModel.startDownloadSession(regionArea as RegionArea)
    }
}
