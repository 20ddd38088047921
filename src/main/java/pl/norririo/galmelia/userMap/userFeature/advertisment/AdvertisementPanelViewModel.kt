package pl.norririo.galmelia.userMap.userFeature.advertisment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.userFeature.advertisment.data.AdvertisementViewEvent
import pl.norririo.galmelia.userMap.userFeature.advertisment.data.AdvertismentViewResult
import pl.norririo.galmelia.userMap.userFeature.advertisment.data.AdvertismentViewState
import pl.norririo.library.latLngAlt.bounds.MapBounds

/**
 * The map's bottom advertisement panel: whether it is open, the recording it shows, and route
 * searches by category within the part of the map on screen.
 */
class AdvertisementPanelViewModel : ViewModel() {

    private val mutableViewState = MutableStateFlow(AdvertismentViewState())
    internal val viewState: StateFlow<AdvertismentViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<AdvertisementViewEvent>()
    val viewEvent = mutableViewEvent.asFlow()

    private var mapBounds: MapBounds? = null

    /** The part of the map on screen, kept for the next category search. */
    fun onMapIdle(bounds: MapBounds) {
        mapBounds = bounds
    }

    /** Searches routes with the modifier within the map's bounds; nothing before the map showed. */
    fun loadMapBounds(modifier: RouteRequestModifier) {
        val bounds = mapBounds ?: return
        viewModelScope.launch { mutableViewEvent.emitEvent(AdvertisementViewEvent.MapBoundsLoaded(modifier, bounds)) }
    }

    fun changeBottomPanelState() = apply(AdvertismentViewResult.ChangeBottomPanelState)

    fun onRecordingStateChanged(state: RecordingState) = apply(AdvertismentViewResult.RecordingStateChanged(state))

    fun onRecordingTimeChanged(time: Duration) = apply(AdvertismentViewResult.RecordingTimeChanged(time))

    private fun apply(result: AdvertismentViewResult) {
        mutableViewState.value = result.toViewState(mutableViewState.value)
    }
}
