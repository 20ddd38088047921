/*
 * Drives the cumulative offline-map screen by loading map areas, either for given ids or all of
 * them, and merging them with the picked tile and active map from settings into one view state.
 * Every change travels as a CumulativeMapResult through one shared flow, and a single collector
 * folds each result into the current state, so updates apply in order. One-off camera and polygon
 * commands go out separately through an event flow and are not kept in state.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapResult
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

class CumulativeOfflineMapsViewModel(
    private val mapRepository: MapRepository,
    mapSettings: MapSettings,
) : ViewModel() {

    private val mutableViewStateData: MutableStateFlow<CumulativeMapViewState> =
        MutableStateFlow(CumulativeMapViewState())
    val viewStateData: StateFlow<CumulativeMapViewState> = mutableViewStateData

    private val mutableViewEvent: EventFlow<CumulativeMapViewEvent> = EventFlow()
    val viewEvent: Flow<CumulativeMapViewEvent> = mutableViewEvent.asFlow()

    /**
     * This flow has no replay or buffer, so an emit with no subscriber is lost; the reducing
     * collector in init is launched before any producer.
     */
    private val mutableResultFlow: MutableSharedFlow<CumulativeMapResult> =
        MutableSharedFlow()

    init {
        viewModelScope.launch {
            mutableResultFlow
                .mapNotNull { it }
                .collect { result ->
                    mutableViewStateData.emit(
                        result.toViewState(
                            viewStateData.value,
                        )
                    )
                }
        }
        // combine emits nothing until both settings flows have produced a value, then re-emits on
        // each later change of either.
        val mapSettingsFlow = combine(mapSettings.observePickedTile(), mapSettings.observeActiveMap()) { type, map ->
            CumulativeMapResult.MapSettingsLoaded(type, map)
        }
        viewModelScope.launch {
            mapSettingsFlow.collect {
                mutableResultFlow.emit(it)
            }
        }
    }

    fun start(argument: List<MapId>): Job = viewModelScope.launch {
        loadMapAreas(argument)
    }

    fun start(): Job = viewModelScope.launch {
        loadAllMapAreas()
    }

    private suspend fun loadMapAreas(argument: List<MapId>) {
        mutableResultFlow.emit(CumulativeMapResult.ShowLoading)
        try {
            val mapAreas = mapRepository.getMapAreas(argument)
            mutableResultFlow.emit(CumulativeMapResult.MapAreaLoaded(mapAreas))

            // All areas' shapes are flattened into one list so the camera can cover every area;
            // for example, two areas with 4 and 3 shape entries give 7.
            val shapes = mapAreas.flatMap { it.mapShape.shape }
            mutableViewEvent.emitEvent(CumulativeMapViewEvent.UpdateCamera(shapes))
        } catch (throwable: Throwable) {
            mutableResultFlow.emit(CumulativeMapResult.ShowError)
        }
    }

    private suspend fun loadAllMapAreas() {
        mutableResultFlow.emit(CumulativeMapResult.ShowLoading)
        try {
            val maps = mapRepository.getMapAreas()
            mutableResultFlow.emit(CumulativeMapResult.MapAreaLoaded(maps))

            val shapes = maps.flatMap { it.mapShape.shape }
            mutableViewEvent.emitEvent(CumulativeMapViewEvent.UpdateCamera(shapes))
        } catch (throwable: Throwable) {
            mutableResultFlow.emit(CumulativeMapResult.ShowError)
        }

    }

    fun onMapSelected(mapId: MapId): Job = viewModelScope.launch {
        // Searches only the areas already held in state, so a call before loading finishes, or
        // with an unknown id, emits nothing.
        val event = viewStateData.value.maps.firstOrNull { it.id == mapId }
            ?.let { CumulativeMapViewEvent.ShowPolygon(it) }
        if (event != null)
            mutableViewEvent.emitEvent(event)

    }

    fun onMapPanelClosed(): Job = viewModelScope.launch {
        mutableViewEvent.emitEvent(CumulativeMapViewEvent.RemoveSelectedPolygon)
    }
}
