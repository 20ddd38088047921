package pl.norririo.galmelia.settings.mapRecordingAddPlaceButtons

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** Whether the main map shows the add-place button while recording. */
class MapRecordingAddPlaceButtonsViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var isOn: Boolean
        get() = configuration.mapAddRecordingPhotoButtonsVisibility
        set(value) {
            configuration.mapAddRecordingPhotoButtonsVisibility = value
        }
}
