package pl.solletia.introView.vectorTilesUpdateAvailable

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

/** The home's banner of new vector tiles: whether it shows, for which regions, of how many MB. */
data class TilesUpdateViewState(
    val isVisible: Boolean = false,
    val regionAreas: List<RegionArea> = emptyList(),
    val sizeInMb: Int = 0,
)

sealed class TilesUpdateResult : ViewResult<TilesUpdateViewState> {
    class ShowView(private val regionAreas: List<RegionArea>, private val sizeInMb: Int) : TilesUpdateResult() {
        override fun toViewState(previousState: TilesUpdateViewState) =
            TilesUpdateViewState(isVisible = true, regionAreas = regionAreas, sizeInMb = sizeInMb)
    }

    /** Hides the banner and keeps the regions, so a download started from it still has them. */
    object HideView : TilesUpdateResult() {
        override fun toViewState(previousState: TilesUpdateViewState) = previousState.copy(isVisible = false)
    }
}

sealed class TilesUpdateEvent {
    object ShowSettingsPrompt : TilesUpdateEvent()
    object ShowDownloadingStartedPrompt : TilesUpdateEvent()
    class StartDownloadService(val regionId: RegionId) : TilesUpdateEvent()
}
