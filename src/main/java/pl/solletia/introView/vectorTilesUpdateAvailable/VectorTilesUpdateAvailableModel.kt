/*
 * Decides whether to offer an update of downloaded vector tile regions and drives that prompt.
 * loadTilesForUpdate asks the updater once per process, then publishes either ShowView with the
 * regions and their total size or HideView. startDownloading reads the region list back from the
 * current view state. blockUpdateMessage turns the preference off, so later loads skip the check.
 */
package pl.solletia.introView.vectorTilesUpdateAvailable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaSessions
import pl.norririo.galmelia.offlineMaps.update.RegionsUpdater

class VectorTilesUpdateAvailableModel(
    private val configuration: ApplicationConfiguration,
    private val regionsUpdater: RegionsUpdater,
    private val areaSessions: AreaSessions
) : StateModel<TilesUpdateViewState, TilesUpdateResult, TilesUpdateEvent>(TilesUpdateViewState()) {
    fun loadTilesForUpdate(): Job = launch {
        // The flag is static, so a second model instance in the same process skips the lookup.
        if (wasLoaded.not() && configuration.showNewVectorTilesInfo) {
            val regionAreas = regionsUpdater.findRegionsToUpdate()
            if (regionAreas.isNotEmpty()) {
                val mb = regionAreas.sumOf { it.size.inMegabytes }
                sendResult(TilesUpdateResult.ShowView(regionAreas, mb.toInt()))
            } else {
                sendResult(TilesUpdateResult.HideView)
            }
            // Set only when the check actually ran, so a load made while the preference is off
            // leaves a later check possible.
            wasLoaded = true
        }
    }

    fun blockUpdateMessage(): Job = launch {
        configuration.showNewVectorTilesInfo = false
        sendResult(TilesUpdateResult.HideView)
        sendEvent(TilesUpdateEvent.ShowSettingsPrompt)
    }

    fun startDownloading(): Job = launch {
        sendResult(TilesUpdateResult.HideView)
        sendEvent(TilesUpdateEvent.ShowDownloadingStartedPrompt)
        startDownloadSessions(stateFlow.value.regionAreas)
    }

    private suspend fun startDownloadSessions(regionAreas: List<RegionArea>) {
        areaSessions.startDownloadSessions(regionAreas)
        // Per-region service events are sent only after this pause following session start.
        delay(500)
        regionAreas.forEach {
            sendEvent(TilesUpdateEvent.StartDownloadService(it.id))
        }
    }

    companion object {
        // Shared across instances so the update check runs once per process
        private var wasLoaded = false
    }
}
