/*
 * Connects the auto-pause screen to RecordingSettingsProvider by exposing the stored setting as a
 * flow and writing On or Off in viewModelScope coroutines.
 */
package pl.norririo.galmelia.recordTrack.autoPause

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.autoPause.AutoPause
import kotlin.time.Duration

class AutoPauseViewModel(
    private val recordingSettingsProvider : RecordingSettingsProvider
) : ViewModel() {

    val observeAutoPause: Flow<AutoPause> = recordingSettingsProvider.observeAutoPause

    /**
     * Returns the launched Job, and the write runs asynchronously, so observers see the new value
     * only when observeAutoPause emits it.
     */
    fun turnOnAutoPause(delay: Duration) = viewModelScope.launch{
        recordingSettingsProvider.setAutoPause(AutoPause.On(delay))
    }

    fun turnOffAutoPause() = viewModelScope.launch {
        recordingSettingsProvider.setAutoPause(AutoPause.Off)
    }
}
