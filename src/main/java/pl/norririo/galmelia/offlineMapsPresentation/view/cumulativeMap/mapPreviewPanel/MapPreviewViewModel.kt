/*
 * Drives a map preview panel. An id list passed to load is sent through the state repository, and
 * each batch of map states is turned into loaded preview elements or an error; every result is
 * then folded into one view state. Row actions go through a MapActionController, and their results
 * become one-off view events. The selected position is reset when a different id set arrives or
 * the panel closes.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement
import pl.norririo.galmelia.offlineMapsPresentation.mapController.action.MapActionController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.action.MapActionResult
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase.PurchaseMapController
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.MapPreviewResult
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.MapPreviewViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.data.OfflineMapResponse
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

internal class MapPreviewViewModel(
    internal val mapStateRepository: MapStateRepository,
    internal val mapRepository: MapRepository,
    downloadMapController: DownloadMapController,
    purchaseMapController: PurchaseMapController,
    internal val mapSettings: MapSettings
) : ViewModel() {
    /**
     * Set from the UI by onPositionSelected and reset to 0 by onMapStatesChange (when ids change)
     * and postClosePanelResult.
     */
    var currentPosition = 0
        private set
    private val mapActionController =
        MapActionController(downloadMapController, purchaseMapController, mapRepository)

    /**
     * No replay is configured, so an id list emitted while nothing collects this flow is not kept.
     */
    private val idData = MutableSharedFlow<List<MapId>>()
    internal val viewResult = MutableSharedFlow<MapPreviewResult>()
    private val mutableViewState = MutableStateFlow(MapPreviewViewState())
    val viewState: StateFlow<MapPreviewViewState> = mutableViewState
    private val mutableViewEvent = EventFlow<MapPreviewViewEvent>()
    val viewEvent: Flow<MapPreviewViewEvent> = mutableViewEvent.asFlow()
    /**
     * Passed to getPreviewMaps. Each load call overwrites it before emitting ids, so later state
     * refreshes reuse the last load's value.
     */
    private var ignoreVisited: Boolean = true
    private var mapStatesJob: Job? = null
    /**
     * Ids of the last batch whose first map was recorded as viewed. Null makes the next Correct
     * response record it again and reset the position.
     */
    private var loadedIds: List<MapId>? = null

    init {
        viewResult.onEach {
            // Each result is reduced against the current state, so the order of results matters.
            mutableViewState.emit(it.toViewState(viewState.value))
        }.launchIn(viewModelScope)

        idData
            .flatMapLatest {
                try {
                    mapStateRepository.observe(it)
                        .map { offlineMapListStates ->
                            OfflineMapResponse.Correct(offlineMapListStates) as OfflineMapResponse
                        }
                } catch (e: Throwable) {
                    flowOf(
                        OfflineMapResponse.Failure(e)
                    )
                }
            }.onEach {
                // Cancelling the earlier job stops a slower earlier loadMapElements call from
                // emitting its result after a newer one.
                mapStatesJob?.cancel()
                mapStatesJob = onMapStatesChange(it)
            }.launchIn(viewModelScope)
    }

    fun onPositionSelected(position: Int) {
        currentPosition = position
    }

    fun onActionClicked(mapListRow: OfflineMapListRow, activity: FragmentActivity) =
        viewModelScope.launch {
            mapResultToEvent(
                mapActionController.onAction(
                    mapId = mapListRow.mapId,
                    mapName = mapListRow.name,
                    purchaseDetail = mapListRow.purchaseDetail,
                    activity = activity
                )
            )?.let { mutableViewEvent.emitEvent(it) }
        }

    fun onSecondaryActionClicked(row: OfflineMapListRow) = viewModelScope.launch {
        mapResultToEvent(
            mapActionController.onSecondaryAction(row.mapId, row.purchaseDetail)
        )?.let { mutableViewEvent.emitEvent(it) }
    }

    /**
     * Both purchase outcomes become PurchaseMap and differ only in success. Download failure and
     * None produce no event, so the callers emit nothing for them.
     */
    private fun mapResultToEvent(result: MapActionResult): MapPreviewViewEvent? = when (result) {
        is MapActionResult.MapBought -> MapPreviewViewEvent.PurchaseMap(
            mapId = result.mapId,
            mapName = result.name,
            success = true
        )

        is MapActionResult.MapNotBought -> MapPreviewViewEvent.PurchaseMap(
            mapId = result.mapId,
            mapName = result.name,
            success = false
        )

        is MapActionResult.MapDownloadStart -> MapPreviewViewEvent.DownloadMapStarted(result.mapId)
        is MapActionResult.MapDownloadFailure -> null
        is MapActionResult.ShowVoucherMenu -> MapPreviewViewEvent.ShowVoucherMenu(result.mapId)
        MapActionResult.None -> null
    }

    /**
     * Returns the launched Job so the collector in init can cancel it when the next response
     * arrives.
     */
    private fun onMapStatesChange(offlineMapResponse: OfflineMapResponse) = viewModelScope.launch {
        try {
            val result = when (offlineMapResponse) {
                is OfflineMapResponse.Correct -> {
                    val states = offlineMapResponse.states
                    val ids = states.map { it.mapId }
                    val mapData = loadMapElements(ids)
                    // Example: states for [A, B] and then a refresh for [A, B] keep the position
                    // and do not record A again. A later [C] records the first loaded element as
                    // viewed and sets the position to 0.
                    if (ids != loadedIds) {
                        mapData.firstOrNull()?.let {
                            mapRepository.addViewedMap(it.mapId)
                        }
                        currentPosition = 0
                        loadedIds = ids
                    }
                    MapPreviewResult.MapsLoaded(
                        elements = mapData,
                        states = states
                    )
                }

                is OfflineMapResponse.Failure -> {
                    MapPreviewResult.ShowError
                }
            }
            viewResult.emit(result)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling through mapStatesJob ends quietly instead of being
            // reported as ShowError by the catch below.
            throw e
        } catch (e: Throwable) {
            viewResult.emit(MapPreviewResult.ShowError)
        }
    }

    internal suspend fun loadMapElements(ids: List<MapId>): List<OfflineMapListElement> {
        return mapRepository.getPreviewMaps(mapIds = ids, ignoreVisited = ignoreVisited)
    }

    fun load(list: List<MapId>, ignoreVisited: Boolean = true) = viewModelScope.launch {
        this@MapPreviewViewModel.ignoreVisited = ignoreVisited
        // An empty list closes the panel instead of starting an observation.
        if (list.isNotEmpty()) {
            // Clearing this first means that reloading the same list still records a viewed map
            // and resets the position.
            loadedIds = null
            idData.emit(list)
        } else {
            postClosePanelResult()
        }
    }

    fun onCloseClicked() = viewModelScope.launch {
        postClosePanelResult()
    }

    fun onMapSelected(selectedMap: OfflineMapListRow) = viewModelScope.launch {
        // Stores the picked map as the active map with isEnabled set to true.
        mapSettings.save(ActiveMap.Picked(mapId = selectedMap.mapId, isEnabled = true))
    }

    private suspend fun postClosePanelResult() {
        // Reset before the result is emitted, so the next opening starts at the first element.
        currentPosition = 0
        viewResult.emit(MapPreviewResult.ClosePanelCalled)
    }
}
