/*
 * Keeps the map settings screen's state in sync with stored map settings and the user's session.
 * Results from the settings and the session are pushed into viewResult, and the init collector
 * folds each one into the previous MapSettingsViewState. One-shot navigation and camera moves go
 * out separately through viewEvent. Call start() before relying on viewState.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data.MapSettingsViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data.MapSettingsViewResult
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data.MapSettingsViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MapSettingsViewModel(
    val mapSettings: MapSettings,
    val mapRepository: MapRepository,
    private val currentUserStorage: CurrentUserStorage,
) : ViewModel() {

    private val block = LoggingFunctionBlock()

    /**
     * Single input to the reducer in init, so state changes apply one at a time, in emission
     * order, against the latest state.
     */
    private val viewResult = MutableSharedFlow<MapSettingsViewResult>()

    private val mutableViewState = MutableStateFlow(MapSettingsViewState())
    val viewState: StateFlow<MapSettingsViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<MapSettingsViewEvent>()
    val viewEvent: Flow<MapSettingsViewEvent> = mutableViewEvent.asFlow()

    /**
     * Each result builds the next state from the current value, so a result only changes its own
     * part of the state.
     */
    init {
        viewResult
            .onEach { result -> mutableViewState.emit(result.toViewState(viewState.value)) }
            .launchIn(viewModelScope)
    }

    fun start() {
        // Wraps the subscriptions below in executeOnce under the "initMapSettings" key.
        block.executeOnce("initMapSettings") {
            viewModelScope.launch {
                // The 3D flag is read only once here and not observed, so later changes must be
                // emitted by hand, as setIs3dLayerEnabled does.
                viewResult.emit(MapSettingsViewResult.Set3dLayer(mapSettings.is3dLayerActive()))
            }
            mapSettings
                .observeActiveMap()
                .onEach { activeMap ->
                    val result = when (activeMap) {
                        is ActiveMap.Picked -> MapSettingsViewResult.SetActiveMap(activeMap)
                        // Clearing the active map maps to RemoveActiveMap rather than a result
                        // holding an empty map.
                        ActiveMap.NotPicked -> MapSettingsViewResult.RemoveActiveMap
                    }
                    viewResult.emit(result)
                }
                .launchIn(viewModelScope)

            // Every new session emission updates the pro flag, so the state follows the user's
            // session during the ViewModel's life.
            currentUserStorage.sessionFlow
                .onEach { session ->
                    viewResult.emit(MapSettingsViewResult.SetProEnabled(session.isPro()))
                }
                .launchIn(viewModelScope)
        }
    }

    fun onPickActiveMapClicked(): Job = viewModelScope.launch {
        mutableViewEvent.emitEvent(MapSettingsViewEvent.NavigateToMapToPick)
    }

    fun pickActiveMap(mapId: MapId): Job = viewModelScope.launch {
        mapSettings.save(ActiveMap.Picked(mapId, true))
    }

    fun moveCameraToSelectedMap(mapId: MapId): Job = viewModelScope.launch {
        // An unknown map id ends the job quietly, and no event is emitted.
        val detail = mapRepository.findMapDetailInfo(mapId) ?: return@launch
        val bounds = MapBounds.create(detail.mapShape.shape)
        // The MoveToBounds event goes out one second after the bounds are computed.
        delay(1000L)
        mutableViewEvent.emitEvent(MapSettingsViewEvent.MoveToBounds(bounds, true))
    }

    /**
     * Stores the same map as picked with the flag false, the opposite of pickActiveMap. Neither
     * method emits a result itself.
     */
    fun setActiveMapInvisible(mapId: MapId): Job = viewModelScope.launch {
        mapSettings.save(ActiveMap.Picked(mapId, false))
    }

    fun setIs3dLayerEnabled(enabled: Boolean): Job = viewModelScope.launch {
        // The setting is saved before the state changes, so the view shows the new flag only after
        // set3dLayer returns.
        mapSettings.set3dLayer(enabled)
        viewResult.emit(MapSettingsViewResult.Set3dLayer(enabled))
    }
}
