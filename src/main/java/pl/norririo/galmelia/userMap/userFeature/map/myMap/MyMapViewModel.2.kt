package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.MyMapId

internal class MyMapViewModel(
    private val myMapRepository: MyMapRepository,
    private val myMapService: MyMapService,
    private val myMapPreferences: MyMapPreferences
) : ViewModel() {


    private var myMapJob: Job? = null


    private var refreshJob: Job? = null

    /**
     * Read by showTutorial to skip the tutorial while the screen is closed.
     */
    private var screenOpen: Boolean = false

    private val viewResult = MutableSharedFlow<MyMapViewResult>()
    val viewState: StateFlow<MyMapViewState>
    private val mutableViewEvent = EventFlow<MyMapViewEvent>()
    val viewEvent: Flow<MyMapViewEvent> = mutableViewEvent.asFlow()

    private fun loadMap(duration: Long = 0L) {
        viewModelScope.launch {
            // A separate child coroutine, so emitting LoadingMap does not hold back the refresh
            // and observation below.
            launch {
                viewResult.emit(MyMapViewResult.LoadingMap)
            }
            // Runs off the main thread; the delay (0 ms by default) postpones only the refresh,
            // not the observation.
            refreshJob = launch(Dispatchers.IO) {
                delay(duration)
                myMapRepository.refreshMap()
            }
            // Cancel the previous observer first, so only one collector emits MyMapResult after
            // repeated loads.
            myMapJob?.cancel()
            // Collected in viewModelScope, not the enclosing launch, so observation continues
            // after this coroutine finishes until the next load or ViewModel clear.
            myMapJob = myMapRepository
                .observeMap()
                .onEach { maybeUserMapLatestModel ->
                    viewResult.emit(MyMapViewResult.MyMapResult(maybeUserMapLatestModel))
                }
                .launchIn(viewModelScope)
        }
    }


    fun screenOpen() = viewModelScope.launch {
        screenOpen = true
        showTutorial(2000.milliseconds)
    }

    fun screenClosed() = viewModelScope.launch {
        screenOpen = false
    }


    // Shows the swipe tutorial after the given delay, only if it was not seen yet,
    // the screen is open and the map loaded successfully.
    private suspend fun showTutorial(duration: Duration) {
        val tutorialSeen = myMapPreferences.getTutorialSeen()
        if (tutorialSeen) return
        if (screenOpen.not()) return
        if (viewState.value.showSuccess.not()) return

        delay(duration.inWholeMilliseconds)

        viewResult.emit(MyMapViewResult.ShowSwipeLeftTutorial)
    }

    fun openTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectPlannedRoutes)
        // Must run before showTutorial, which returns early while the tutorial is still marked as
        // seen.
        myMapPreferences.resetTutorial()
        showTutorial(500.milliseconds)
    }


    fun refresh() = viewModelScope.launch {
        loadMap(500)
    }


    fun shareMap() = viewModelScope.launch {
        val activeMapName = viewState.value.activeMapName
        val activeMapId: MyMapId? = viewState.value.activeMapId
        // With no active map id the share URL is empty, but the share event is still emitted.
        val shareUrl = activeMapId?.shareUrl.orEmpty()
        mutableViewEvent.emitEvent(MyMapViewEvent.ShareMyMap(shareUrl, activeMapName))
    }

    fun openEditMode() = viewModelScope.launch {
        mutableViewEvent.emitEvent(MyMapViewEvent.OpenEditDialog(viewState.value.activeMapId))
    }

    fun editMyMap(
        name: String,
        description: String,
    ) = viewModelScope.launch {
        myMapService.changeMapAttributes(name, description)
    }


}
