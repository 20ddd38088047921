/*
 * Lists every ActivityType entry, and mirrors and persists the last pick through the recording
 * settings provider.
 */
package pl.norririo.galmelia.recordTrack.saveTrack.activityList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

/** The activity types a recorded track can take, and the one picked last. */
class TypeListViewModel(private val typeProvider: RecordingSettingsProvider) : ViewModel() {
    val types: List<ActivityType> = ActivityType.entries
    val lastActivity: StateFlow<ActivityType> = typeProvider.observeLastActivity

    /**
     * The save runs in viewModelScope, so it is cancelled if the view model is cleared first.
     */
    fun select(type: ActivityType) = viewModelScope.launch { typeProvider.saveLastActivityType(type) }
}
