/*
 * Gives the statistics screen the controller's statistics LiveData and the auto-pause StateFlow.
 * It tells the controller that an observer exists for as long as this view model lives:
 * observerAdded is called on creation and observerRemoved in onCleared, so each add is matched by
 * exactly one remove.
 */
package pl.norririo.galmelia.recordTrack.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.Statistics

/** The statistics screen: the recording's figures each second while observed, and the auto-pause setting. */
class StatisticsViewModel(
    private val recordTrackController: RecordTrackController,
    progressStateProvider: RecordingSettingsProvider,
) : ViewModel() {

    val statistics: LiveData<Statistics> = recordTrackController.statisticsLiveData
    val autoPause: StateFlow<AutoPause> = progressStateProvider.observeAutoPause

    /**
     * Runs once per view model, not once per activity, so a configuration change that keeps the
     * view model does not add a second observer.
     */
    init {
        recordTrackController.observerAdded()
    }

    override fun onCleared() {
        recordTrackController.observerRemoved()
    }
}
