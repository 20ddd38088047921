/*
 * Backs the map detail screen: it holds the selected map id, tracks that map's download session
 * and stored state, and turns both into view state. An id from doStart or restart drives the init
 * pipeline, which attaches stateResultBuilder to the map's running session and observes the
 * repository state. The builder's results and all action errors go through viewResult and are
 * folded into viewState. currentSession is shared by the pipeline, the download actions,
 * cancelDownload and onCleared.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.offlineMapsPresentation.mapController.MapController
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapDownloadProgress
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateResult
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

internal class MapStateViewModel(
    private val mapController: MapController,
    mapStateRepository: MapStateRepository,
    private val mapRepository: MapRepository,
    private val mapSettings: MapSettings,
) : ViewModel() {

    /**
     * Stays null until doStart or restart. filterNotNull keeps the pipeline idle until then.
     * StateFlow skips a value equal to the current one, so emitting the same id again does not
     * re-run it.
     */
    private val mutableIdData: MutableStateFlow<MapId?> = MutableStateFlow(null)
    /**
     * The session that stateResultBuilder listens to. Each replacement removes the listener from
     * the old session first, so at most one session feeds the builder.
     */
    private var currentSession: DownloadMapSession? = null
    private val viewResult = MutableSharedFlow<MapStateResult>()

    private val mutableViewState = MutableStateFlow(MapStateViewState())
    val viewState: StateFlow<MapStateViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<MapStateViewEvent>()
    val viewEvent: Flow<MapStateViewEvent> = mutableViewEvent.asFlow()

    /**
     * Throws IllegalStateException before any id is set. Every caller runs inside a try, so this
     * ends as a ShowError result.
     */
    private fun getMapId(): MapId = checkNotNull(mutableIdData.value)

    private val stateResultBuilder =
        MapStateResultBuilder(
            scope = viewModelScope,
            onNewResult = viewResult::emit,
            onError = { viewResult.emit(MapStateResult.ShowError(it.throwable)) },
        )

    init {
        // A single collector reduces each result against the current state value, so results apply
        // in emission order.
        viewResult
            .onEach { mutableViewState.emit(it.toViewState(viewState.value)) }
            .launchIn(viewModelScope)

        // For every new map id, attach to its running download session and observe its state
        mutableIdData
            .filterNotNull()
            .flatMapLatest { id ->
                val session = mapController.findSession(id)
                // The listener moves to the new id's session before that id's state is observed.
                // flatMapLatest cancels the previous id's repository observation.
                switchSessions(session)
                // Null states from the repository are skipped below.
                mapStateRepository.observe(id)
            }
            .onEach { state ->
                state?.let { stateResultBuilder.onNewOfflineMapState(it) }
            }
            .launchIn(viewModelScope)
    }

    fun doStart(argument: MapId) = viewModelScope.launch {
        mutableIdData.emit(argument)
    }

    /**
     * The new session always replaces the current one. When the new id has no running session,
     * the listener is detached, no session stays attached and the old progress is cleared.
     */
    private fun switchSessions(newSession: DownloadMapSession?) {
        currentSession?.removeListener(stateResultBuilder)
        currentSession = newSession
        if (newSession == null) {
            stateResultBuilder.onNewDownloadProgress(MapDownloadProgress(false, false, 0, -1))
        }
        newSession?.addListener(stateResultBuilder)
    }

    fun downloadMap() = viewModelScope.launch {
        try {
            // Both a missing id and a missing offline map throw here and are reported as
            // ShowError.
            executeDownload(getMapId())
        } catch (e: Throwable) {
            viewResult.emit(MapStateResult.ShowError(e))
        }
    }

    private suspend fun executeDownload(mapId: MapId) {
        val map = mapRepository.findOfflineMap(mapId)
        // Throws IllegalStateException when the repository has no offline map for the id.
        check(map != null)

        val session = mapController.createDownloadSession(map)

        // The new session becomes currentSession, so cancelDownload targets it.
        observeNewSession(session)
    }

    fun removeMap() = viewModelScope.launch {
        try {
            mapController.removeMap(getMapId())
        } catch (e: Throwable) {
            viewResult.emit(MapStateResult.ShowError(e))
        }
    }

    fun updateMap() = viewModelScope.launch {
        try {
            mapController.removeMap(getMapId())
        } catch (e: Throwable) {
            viewResult.emit(MapStateResult.ShowError(e))
            // A failed removal skips the re-download.
            return@launch
        }

        try {
            executeDownload(getMapId())
        } catch (e: Throwable) {
            viewResult.emit(MapStateResult.ShowError(e))
        }
    }

    fun cancelDownload() {
        // Does nothing when no session is attached.
        currentSession?.cancel()
    }

    private fun observeNewSession(newSession: DownloadMapSession) {
        // Detaching first keeps the builder from receiving updates from two sessions.
        currentSession?.removeListener(stateResultBuilder)

        newSession.addListener(stateResultBuilder)
        currentSession = newSession
    }

    override fun onCleared() {
        // Stops the session from delivering updates to the builder once the view model is cleared.
        currentSession?.removeListener(stateResultBuilder)

        super.onCleared()
    }

    fun purchaseMap(activity: Activity) = viewModelScope.launch {
        try {
            mapController.purchaseMap(activity, getMapId())
        } catch (e: Throwable) {
            viewResult.emit(MapStateResult.ShowError(e))
        }
    }

    fun restart(mapId: MapId) = viewModelScope.launch {
        // Handled like doStart: the pipeline re-attaches to the session for this id.
        mutableIdData.emit(mapId)
    }

    fun onMapShowClicked(clickedMap: MapId) = viewModelScope.launch {
        // The clicked map is saved as the picked, enabled map before the navigation event.
        mapSettings.save(ActiveMap.Picked(clickedMap, isEnabled = true))

        val area = mapRepository.findMapArea(clickedMap)
        // A missing area or shape gives an empty shape. The bounds may then be null, and the event
        // carries that value.
        val shape = area?.mapShape?.shape.orEmpty()

        val bounds = MapBounds.fromOrNull(shape)
        mutableViewEvent.emitEvent(MapStateViewEvent.NavigateToUserMap(bounds))
    }
}
