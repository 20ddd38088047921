/*
 * Drives the tile-type picker screen. Every change is sent as a TilePickResult into viewResult,
 * and the collector started in init folds each one into viewState through toViewState. start loads
 * the offered tile types, the picked type, pro status and whether any regions are saved, and
 * repeats this on each session emission. Picks are saved to mapSettings, and one-off notices for
 * the view go out through viewEvent.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data.TilePickEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data.TilePickResult
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data.TilePickViewState
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class TilePickViewModel(
    private val mapSettings: MapSettings,
    private val savedRegionsDbRepository: SavedRegionsDbRepository,
    private val currentUserStorage: CurrentUserStorage,
) : ViewModel() {

    private val block = LoggingFunctionBlock()

    /**
     * This flow has no replay, so a result emitted while nothing collects is dropped; only the
     * init collector reads it.
     */
    private val viewResult = MutableSharedFlow<TilePickResult>()

    private val _viewState = MutableStateFlow(TilePickViewState())
    val viewState: StateFlow<TilePickViewState> = _viewState

    private val _viewEvent = EventFlow<TilePickEvent>()
    val viewEvent: Flow<TilePickEvent> = _viewEvent.asFlow()

    var moreOptionsVisible: Boolean = false

    init {
        viewResult
            .onEach {
                // Each result is applied to the latest state, so results reduce in the order they
                // are emitted.
                val newViewState = it.toViewState(viewState.value)
                _viewState.emit(newViewState)
            }
            .launchIn(viewModelScope)
    }

    fun start() {
        block.executeOnce("loadTileScreen") {
            viewModelScope.launch {
                viewResult.emit(TilePickResult.ShowLoading)
            }
            // Each sessionFlow emission reruns the whole load, so a change in pro status refreshes
            // the screen.
            currentUserStorage.sessionFlow.onEach { session: CurrentUserSession ->
                val isProUser = session.isPro
                try {
                    val possibleTileTypes = mapSettings.getPossibleTiles()
                    val pickedTileType = mapSettings.getPickedTile()
                    // Without a user id, regions are looked up for user 0.
                    val userId = currentUserStorage.currentUserSession.userIdOrNull ?: 0
                    val downloadedRegions = savedRegionsDbRepository.getItems(userId)
                    // Only whether the region list is non-empty reaches the state; for example,
                    // one saved region gives hasUserDownloadedAreas true.
                    TilePickResult.TilePickLoaded(
                        isPro = isProUser,
                        tileTypes = possibleTileTypes,
                        pickedTileType = pickedTileType,
                        hasUserDownloadedAreas = downloadedRegions.isNotEmpty(),
                    ).let { viewResult.emit(it) }
                } catch (error: Throwable) {
                    // A throw from any of the reads replaces this emission's load with the error
                    // result.
                    viewResult.emit(TilePickResult.ShowError)
                }

            }.launchIn(viewModelScope)
        }
    }

    fun onTilePicked(buttonTileType: MapTileType): Job = viewModelScope.launch {
        // The tile is stored before the Changed event and state update go out.
        mapSettings.save(buttonTileType)
        _viewEvent.emitEvent(TilePickEvent.Changed(buttonTileType))
        viewResult.emit(TilePickResult.TileChanged(pickedTileType = buttonTileType))
    }

    fun onInternetAvailable(): Job = viewModelScope.launch {
        // This reads a snapshot of the current state, so before a load completes the event carries
        // TilePickViewState defaults.
        viewState.value.let { currentState ->
            _viewEvent.emitEvent(
                TilePickEvent.OnInternetAvailable(
                    pickedTileType = currentState.pickedTileType,
                    isPro = currentState.isPro,
                ),
            )
        }
    }

    fun onInternetLost(): Job = viewModelScope.launch {
        // Only the saved-region flag from the current state is passed on.
        viewState.value.let { currentState ->
            _viewEvent.emitEvent(TilePickEvent.OnInternetLost(currentState.hasUserDownloadedAreas))
        }
    }
}
