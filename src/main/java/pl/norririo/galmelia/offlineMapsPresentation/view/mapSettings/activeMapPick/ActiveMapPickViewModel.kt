/*
 * Drives the active-map picker screen by turning saved settings into view state. load() shows
 * loading, then collects the active map and reacts to each value. A picked map starts a repository
 * lookup in its own job and cancels the previous lookup. An unpicked map cancels any lookup and
 * emits NotPicked. Every result goes through a shared flow that the init collector reduces into
 * the state flow exposed to the view.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.data.ActiveMapPickResult
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.data.ActiveMapPickViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository

internal class ActiveMapPickViewModel(
    private val mapSettings: MapSettings,
    private val mapRepository: MapRepository,
    private val eventsLogger: EventsLogger,
) : ViewModel() {

    private val block = LoggingFunctionBlock()

    private val viewResult = MutableSharedFlow<ActiveMapPickResult>()
    private val mutableViewState = MutableStateFlow(ActiveMapPickViewState())
    val viewState: StateFlow<ActiveMapPickViewState> = mutableViewState

    /**
     * Latest lookup job, cancelled whenever a newer active-map value arrives.
     */
    private var loadMapJob: Job? = null

    init {
        // Each result is reduced against the current state value, and this collector runs from
        // construction until viewModelScope ends.
        viewResult
            .onEach { result -> mutableViewState.emit(result.toViewState(viewState.value)) }
            .launchIn(viewModelScope)
    }

    fun load() {
        block.executeOnce("loadActiveMap") {
            viewModelScope.launch {
                viewResult.emit(ActiveMapPickResult.ShowLoading)
                mapSettings.observeActiveMap().collect { onMapPicked(it) }
            }
        }
    }

    private suspend fun onMapPicked(activeMap: ActiveMap) {
        when (activeMap) {
            is ActiveMap.Picked -> {
                loadMapJob?.cancel()
                loadMapJob = loadMap(activeMap)
            }
            ActiveMap.NotPicked -> {
                // Stops a pending lookup so it does not later emit Picked over NotPicked.
                loadMapJob?.cancel()
                viewResult.emit(ActiveMapPickResult.NotPicked)
            }
        }
    }

    private fun loadMap(activeMap: ActiveMap.Picked) = viewModelScope.launch {
        runCatching {
            // The !! turns a missing map into a NullPointerException, which onFailure below
            // reports as ShowError.
            val map = mapRepository.findMapDetailInfo(activeMap.mapId)!!
            viewResult.emit(
                ActiveMapPickResult.Picked(
                    name = map.name,
                    cover = map.coverPhoto,
                    publisher = map.publisher.logoPhoto,
                    isActive = activeMap.isEnabled,
                    legendPhoto = map.legendPhoto.takeIf { it.isValid() }
                )
            )
        }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation from a newer value is rethrown above, so it never shows an error;
                // other failures show the error state and are logged.
                viewResult.emit(ActiveMapPickResult.ShowError)
                eventsLogger.sendNonFatal(throwable)
            }
    }


    /**
     * Saves the value read from get() back unchanged.
     */
    fun reselectMap() = viewModelScope.launch {
        mapSettings.save(mapSettings.get())
    }
}
