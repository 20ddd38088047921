package pl.norririo.galmelia.settings.zoomInFollowLocation

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** Whether the map zooms in when it starts following the user's location. */
class ZoomInFollowLocationViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var isOn: Boolean
        get() = configuration.zoomInOnFollowLocation
        set(value) {
            configuration.zoomInOnFollowLocation = value
        }
}
