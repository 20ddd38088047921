/*
 * Suspending block that, when invoked, passes its stored list of provinces to the view model's
 * startDownloadSessions, ignoring the scope argument it receives.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea

internal class StartDownloadSessionsBlock(
    private val viewModel: AreaMapViewModel,
    private val regionsToDownload: List<DownloadableRegionArea.DownloadableProvince>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startDownloadSessions(regionsToDownload)
    }
}
