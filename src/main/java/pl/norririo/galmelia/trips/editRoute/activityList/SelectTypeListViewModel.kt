/*
 * Relays the chosen activity type's id to SelectTypeListActivity as an event.
 */
package pl.norririo.galmelia.trips.editRoute.activityList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

class SelectTypeListViewModel : ViewModel() {

    private val mutableActivitySavedViewEvent = EventFlow<Int>()
    val activitySavedViewEvent: Flow<Int> = mutableActivitySavedViewEvent.asFlow()

    /**
     * The emission runs in viewModelScope, so it is cancelled along with the ViewModel, and the
     * returned Job lets a caller wait for it or cancel it.
     */
    fun setActivityType(activityType: ActivityType): Job =
        viewModelScope.launch {
            mutableActivitySavedViewEvent.emitEvent(activityType.id)
        }
}
