package pl.norririo.galmelia.trips.editRoute.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.EventFlow

/**
 * Turns the point picked on the map into a one-shot event carrying its position (for
 * EditWaypointPositionMapActivity).
 */
class EditWaypointPositionMapViewModel : ViewModel() {

    private val mutablePositionViewEvent = EventFlow<LatLngAlt>()
    val positionViewEvent: Flow<LatLngAlt> = mutablePositionViewEvent.asFlow()

    fun addPoint(position: LatLngAlt): Job =
        viewModelScope.launch {
            mutablePositionViewEvent.emitEvent(position)
        }
}
