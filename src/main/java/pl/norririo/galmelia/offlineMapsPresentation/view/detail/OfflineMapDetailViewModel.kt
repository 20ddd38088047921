/*
 * Drives a map detail screen by turning a map id into a stream of results that are folded into one
 * view state. Calling load or restart emits a loading result and then pushes the id, which
 * switches observation to that map's state. Each non-null state triggers a detail lookup, and the
 * loaded result also carries the current free disk space. Failures in observing or loading become
 * error results.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.coreAndroid.diskSpace.DiskSpaceProvider
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.data.OfflineMapDetailResult
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.data.OfflineMapDetailViewState
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

class OfflineMapDetailViewModel(
    private val mapRepository: MapRepository,
    private val mapStateRepository: MapStateRepository,
    private val diskSpaceProvider: DiskSpaceProvider
) : ViewModel() {

    /**
     * Has no replay, so an id reaches only collectors already subscribed when it is emitted.
     */
    private val mutableIdData = MutableSharedFlow<MapId>()

    private val viewResult = MutableSharedFlow<OfflineMapDetailResult>()
    private val mutableViewState = MutableStateFlow(OfflineMapDetailViewState())
    val viewState: StateFlow<OfflineMapDetailViewState> = mutableViewState


    init {
        // Results are reduced one by one against the latest state, so later results build on
        // earlier ones.
        viewResult
            .onEach { result ->
                val newState = result.toViewState(viewState.value)
                mutableViewState.emit(newState)
            }.launchIn(viewModelScope)

        // flatMapLatest cancels the previous map's observation when a new id arrives; the inner
        // catch ends only that observation, so later ids are still handled.
        mutableIdData
            .flatMapLatest { id ->
                mapStateRepository.observe(id).map { it to id }
                    .catch { viewResult.emit(OfflineMapDetailResult.ShowError) }
            }
            .onEach { (mapState, mapId) ->
                if (mapState != null)
                    onNewMapState(mapState, mapId)
            }
            .catch { viewResult.emit(OfflineMapDetailResult.ShowError) }
            .launchIn(viewModelScope)
    }

    fun load(argument: MapId?): Job = viewModelScope.launch {
        // A null id does nothing, and no loading state is shown.
        argument ?: return@launch
        viewResult.emit(OfflineMapDetailResult.ShowLoading)
        mutableIdData.emit(argument)
    }

    fun restart(mapId: MapId): Job = viewModelScope.launch {
        viewResult.emit(OfflineMapDetailResult.ShowLoading)
        // The shared flow does not drop repeated values, so emitting the same id starts a fresh
        // observation.
        mutableIdData.emit(mapId)
    }

    private suspend fun onNewMapState(mapStateInfo: OfflineMapState, mapId: MapId) {
        // Any failure while loading or publishing the detail ends in an error result
        runCatching {
            // A missing detail throws here and ends up as ShowError.
            val detail = mapRepository.findMapDetailInfo(mapId)!!
            viewResult.emit(
                OfflineMapDetailResult.MapDetailLoaded(
                    mapDetail = detail,
                    mapState = mapStateInfo,
                    freeSpaceMB = diskSpaceProvider.freeSpaceMB
                )
            )
        }
            .onFailure {
                viewResult.emit(OfflineMapDetailResult.ShowError)
            }
    }

}
