/*
 * Turns active-map changes and user taps on map attachments into screen state and one-off
 * navigation events. Every state change is emitted as a MapAttachmentViewResult into viewResult. A
 * collector started in init folds each result into the current MapAttachmentViewState in arrival
 * order. Attachments are fetched only after load() starts observing the active map. Each map
 * change cancels the previous fetch through loadJob. Navigation requests go through a separate
 * event flow and never touch the state.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewResult
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewState
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.SelectedAttachment
import pl.norririo.galmelia.offlineMapsRepository.attachments.MapAttachmentsRepository
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

class MapAttachmentViewModel(
    private val mapSettings: MapSettings,
    private val attachmentsRepository: MapAttachmentsRepository,
    private val eventsLogger: EventsLogger,
) : ViewModel() {

    /**
     * Set on every picked map, enabled or not. It is read later so that route detail navigation
     * knows which map the route belongs to.
     */
    private var mapId: MapId? = null
    /**
     * Holds only the in-flight repository fetch, so that a slow result for an earlier map can be
     * cancelled before it overwrites the state of a newer one.
     */
    private var loadJob: Job? = null
    private val block = LoggingFunctionBlock()
    /**
     * Single entry point for state changes; a new kind of change needs a new result type that
     * toViewState can reduce.
     */
    internal val viewResult = MutableSharedFlow<MapAttachmentViewResult>()
    private val mutableViewState = MutableStateFlow(MapAttachmentViewState())
    val viewState: StateFlow<MapAttachmentViewState> = mutableViewState
    private val mutableViewEvent = EventFlow<MapAttachmentViewEvent>()
    val viewEvent: Flow<MapAttachmentViewEvent> = mutableViewEvent.asFlow()

    init {
        // Each result is reduced against viewState.value at the moment it is collected. Results
        // therefore apply one after another, and each starts from the state left by the previous
        // one.
        viewResult.mapNotNull { it }
            .onEach { viewResult ->
                mutableViewState.emit(viewResult.toViewState(viewState.value))
            }
            .launchIn(viewModelScope)
    }

    fun load() {
        block.executeOnce("loadMapAttachments") {
            // Runs in viewModelScope, so the subscription lasts until the ViewModel is cleared.
            mapSettings.observeActiveMap()
                .onEach { activeMap -> onNewActiveMap(activeMap) }
                .launchIn(viewModelScope)
        }
    }

    private fun onNewActiveMap(activeMap: ActiveMap) {
        // Cancels before branching, so a fetch still running is dropped both when another map is
        // picked and when none is.
        loadJob?.cancel()
        when (activeMap) {
            is ActiveMap.Picked -> {
                onNewPickedMap(
                    mapId = activeMap.mapId,
                    enabled = activeMap.isEnabled,
                )
            }

            ActiveMap.NotPicked -> clearAttachments()
        }
    }

    private fun onNewPickedMap(mapId: MapId, enabled: Boolean) {
        this.mapId = mapId
        if (enabled) {
            loadJob = loadMapAttachments(mapId)
        } else {
            clearAttachments()
        }
    }

    private fun clearAttachments() = viewModelScope.launch {
        viewResult.emit(MapAttachmentViewResult.ClearAttachments)
    }

    /**
     * The returned Job is stored in loadJob by the caller so that the next map change can cancel
     * it.
     */
    private fun loadMapAttachments(mapId: MapId) = viewModelScope.launch {
        try {
            val attachments = attachmentsRepository.get(mapId)
            viewResult.emit(MapAttachmentViewResult.AttachmentsLoaded(attachments))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            eventsLogger.sendNonFatal(e, "Couldn't load attachments for ${mapId.code}")
            // A failed fetch empties the attachments instead of leaving the previous map's items
            // on screen.
            clearAttachments()
        }
    }

    fun onRouteClicked(
        route: RouteWithPoints,
        point: LatLng,
    ) = viewModelScope.launch(Dispatchers.Default) {
        // Finds the route position nearest to the tapped point off the main thread. The selection
        // then marks that position rather than the raw tap.
        val closestPointOnRoute = point.closestPointTo(route.points.map { it.position })?.point!!
        // The result is emitted back on Main.
        withContext(Dispatchers.Main) {
            viewResult.emit(
                MapAttachmentViewResult.RouteSelected(
                    routeWithPoints = route,
                    point = closestPointOnRoute,
                )
            )
        }
    }

    fun isRouteSelected(): Boolean {
        // Reads the current state synchronously, so it reflects only results that have already
        // been reduced.
        return viewState.value.selectedAttachment is SelectedAttachment.Route
    }


    fun onCloudHidden() = viewModelScope.launch {
        viewResult.emit(MapAttachmentViewResult.DeselectAttachment)
    }

    fun onRouteCloudClicked(route: Route) = viewModelScope.launch {
        // When no map has been picked yet, the tap does nothing.
        mapId?.let { mapId ->
            mutableViewEvent.emitEvent(
                MapAttachmentViewEvent.NavigateToDetailRoute(route, mapId)
            )
        }
    }

    fun onPoiClicked(poi: MapPoiWithLayer) = viewModelScope.launch {
        viewResult.emit(MapAttachmentViewResult.PoiSelected(poi))
    }

    fun onPoiCloudClicked(poi: MapPoiWithLayer) = viewModelScope.launch {
        // Unlike route navigation, this does not depend on mapId.
        mutableViewEvent.emitEvent(
            MapAttachmentViewEvent.NavigateToPoiDetail(poi)
        )
    }

    fun onPoiCategoryChanged(changedCategory: MapPoiCategory) = viewModelScope.launch {
        viewResult.emit(
            MapAttachmentViewResult.PoiCategoryChanged(changedCategory)
        )
    }

    fun onRouteCategoryChanged(changedCategory: MapRouteCategory) = viewModelScope.launch {
        viewResult.emit(
            MapAttachmentViewResult.RouteCategoryChanged(changedCategory)
        )
    }
}
