package pl.norririo.galmelia.settings.keepScreenOn

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** Whether the screen stays on while recording or navigating. */
class KeepScreenOnViewModel(private val configuration: ApplicationConfiguration) : ViewModel() {
    var isOn: Boolean
        get() = configuration.keepScreenOn
        set(value) {
            configuration.keepScreenOn = value
        }
}
