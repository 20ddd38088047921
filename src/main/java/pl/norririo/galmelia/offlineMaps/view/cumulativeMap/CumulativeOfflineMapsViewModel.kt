/*
 * Shows many offline map areas on one map. Loading, loaded areas, errors and map settings are all
 * emitted as results into one shared flow, and a collector folds each result into the current view
 * state. The picked tile and active map settings are combined and fed into the same flow. Calling
 * either start overload loads areas and then posts a camera update, while selection and panel
 * closing post one-off polygon effects.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.data.CumulativeMapResult
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.data.CumulativeMapViewEffect
import pl.norririo.galmelia.offlineMaps.view.cumulativeMap.data.CumulativeMapViewState
import pl.norririo.galmelia.repository.map.MapRepository

internal class CumulativeOfflineMapsViewModel(
    private val mapRepository: MapRepository,
    mapSettings: MapSettings,
) : ViewModel() {

    private val mutableViewStateData = MutableStateFlow(CumulativeMapViewState())
    val viewStateData: StateFlow<CumulativeMapViewState> = mutableViewStateData

    /**
     * Camera and polygon commands are posted here as events, not into the state flow.
     */
    private val mutableEffectStateData = MediatorLiveData<LifecycledObject<CumulativeMapViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<CumulativeMapViewEffect>> = mutableEffectStateData

    /**
     * This flow has no replay, so results emitted while nothing collects it are dropped.
     */
    private val mutableResultFlow = MutableSharedFlow<CumulativeMapResult>()

    init {
        // Reduce every result into the current view state
        viewModelScope.launch {
            // Each result builds the next state from the previous one, so results are applied in
            // the order they were emitted.
            mutableResultFlow.mapNotNull { it }.collect { result ->
                mutableViewStateData.emit(result.toViewState(viewStateData.value))
            }
        }

        // Emits only after both settings flows have produced a value, then again on every change
        // of either.
        val mapSettingsFlow = mapSettings.observePickedTile().combine(
            mapSettings.observeActiveMap(),
        ) { type, map -> CumulativeMapResult.MapSettingsLoaded(type, map) }

        viewModelScope.launch {
            mapSettingsFlow.collect { mutableResultFlow.emit(it) }
        }
    }

    /**
     * Each call launches a new load, so calling it again reloads the areas.
     */
    fun start(argument: List<MapId>) = viewModelScope.launch {
        loadMapAreas(argument)
    }

    fun start() = viewModelScope.launch {
        loadAllMapAreas()
    }

    private suspend fun loadMapAreas(argument: List<MapId>) {
        mutableResultFlow.emit(CumulativeMapResult.ShowLoading)
        // Any exception in this block, including one from the repository, turns into ShowError
        // after ShowLoading.
        runCatching {
            val mapAreas = mapRepository.getMapAreas(argument)
            mutableResultFlow.emit(CumulativeMapResult.MapAreaLoaded(mapAreas))
            // Joins every area's shape points into one list, e.g. areas with 4 and 3 points give 7
            // points for the camera.
            val position = mapAreas
                .flatMap { it.mapShape.shape }
            mutableEffectStateData.postEvent(CumulativeMapViewEffect.UpdateCamera(position))
        }
            .onFailure { mutableResultFlow.emit(CumulativeMapResult.ShowError) }
    }

    private suspend fun loadAllMapAreas() {
        mutableResultFlow.emit(CumulativeMapResult.ShowLoading)
        runCatching {
            val mapAreas = mapRepository.getMapAreas()
            mutableResultFlow.emit(CumulativeMapResult.MapAreaLoaded(mapAreas))

            val position = mapAreas.flatMap { it.mapShape.shape }
            mutableEffectStateData.postEvent(CumulativeMapViewEffect.UpdateCamera(position))
        }
            .onFailure {
                mutableResultFlow.emit(CumulativeMapResult.ShowError)
            }
    }

    fun onMapSelected(mapId: MapId) {
        // Looks only in the current state's maps, so nothing is posted before the areas load or
        // for an unknown id.
        val chosenMap = viewStateData.value.maps.firstOrNull { it.id == mapId }
            ?: return
        mutableEffectStateData.postEvent(CumulativeMapViewEffect.ShowPolygon(chosenMap))
    }

    fun onMapPanelClosed() {
        mutableEffectStateData.postEvent(CumulativeMapViewEffect.RemoveSelectedPolygon)
    }
}
