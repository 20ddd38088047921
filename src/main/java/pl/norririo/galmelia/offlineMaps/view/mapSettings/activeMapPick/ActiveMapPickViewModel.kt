/*
 * Turns the user's active offline map setting into a screen view state. Starting posts Loading and
 * then observes the active map: a picked map starts a repository lookup in a coroutine, while no
 * pick posts a NotPicked result. Every outcome is posted to resultData, and scanMap folds each one
 * into the previous view state through mapResultToViewState. As a result, viewStateData is the
 * only output the screen sees.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.data.ActiveMapPickResult
import pl.norririo.galmelia.offlinemaps.view.mapSettings.activeMapPick.data.ActiveMapPickViewState
import pl.norririo.galmelia.repository.map.MapRepository

internal class ActiveMapPickViewModel(
    private val mapSettings: MapSettings,
    private val mapRepository: MapRepository,
    private val eventsLogger: EventsLogger,
) : CoroutineViewModel() {

    /**
     * MediatorLiveData lets this state follow resultData through scanMap, while outside callers
     * only get the read-only viewStateData.
     */
    private val mutableViewStateData = MediatorLiveData<ActiveMapPickViewState>()
    val viewStateData: LiveData<ActiveMapPickViewState> = mutableViewStateData

    private val resultData = MutableLiveData<Lce<ActiveMapPickResult>>()

    /**
     * Holds the lookup in flight so that a newer pick can cancel it.
     */
    private var loadMapJob: Job? = null

    init {
        // Each new result is combined with the last state, starting from a default
        // ActiveMapPickViewState.
        mutableViewStateData.scanMap(ActiveMapPickViewState(), resultData, ::mapResultToViewState)
    }

    override fun doStart() {
        // Loading is posted first, so the loading state shows until the first active map arrives;
        // null emissions of the active map are skipped.
        resultData.postValue(Lce.Loading())
        mapSettings.observeActiveMap().observeSkipNull(this, ::onMapPicked)
    }

    private fun onMapPicked(activeMap: ActiveMap) {
        when (activeMap) {
            is ActiveMap.Picked -> loadMap(activeMap)
            ActiveMap.NotPicked -> resultData.postValue(Lce.Content(ActiveMapPickResult.NotPicked))
        }
    }

    private fun loadMap(activeMap: ActiveMap.Picked) {
        // Each Picked emission starts its own load and cancels the previous one, so the latest
        // pick sets the shown map.
        loadMapJob?.cancel()
        loadMapJob = launch {
            try {
                val offlineMap = mapRepository.findMapDetailInfo(activeMap.mapId)
                // If a newer pick cancelled this job during the lookup, this stops here and the
                // stale map is never posted.
                ensureActive()
                resultData.postValue(
                    Lce.Content(
                        ActiveMapPickResult.Picked(
                            mapName = offlineMap.name,
                            mapPhotoUrl = offlineMap.coverPhoto,
                            publisherPhotoUrl = offlineMap.publisher.logoPhoto,
                            isEnabled = activeMap.isEnabled,
                        )
                    )
                )
            } catch (error: CancellationException) {
                // Rethrown so cancellation is not caught by the Throwable branch, shown as an
                // error and logged.
                throw error
            } catch (error: Throwable) {
                // A failed lookup shows the error state and is reported as non-fatal.
                resultData.postValue(Lce.Error(RequestFailure(error)))
                eventsLogger.sendNonFatal(error)
            }
        }
    }

    private fun mapResultToViewState(
        lastViewState: ActiveMapPickViewState,
        lce: Lce<ActiveMapPickResult>,
    ) = when (lce) {
        is Lce.Loading -> {
            // Loading and Error only change the three flags and keep every other field of the last
            // state; Content builds its state through the result's own mapToViewState.
            lastViewState.copy(
                isError = false,
                isContentVisible = false,
                isLoading = true,
            )
        }
        is Lce.Content -> lce.content.mapToViewState(lastViewState = lastViewState)
        is Lce.Error -> lastViewState.copy(
            isError = true,
            isContentVisible = false,
            isLoading = false
        )
    }

    fun reselectMap() {
        launch {
            // Reads the current settings and saves them back unchanged; the screen only changes if
            // that save makes observeActiveMap emit again.
            mapSettings.save(mapSettings.get())
        }
    }

}
